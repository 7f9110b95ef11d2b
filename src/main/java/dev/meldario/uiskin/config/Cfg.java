package dev.meldario.uiskin.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.loader.api.FabricLoader;

/** Файл конфига {@code config/aellskin.json} и его загрузка/сохранение. */
public final class Cfg {
    private Cfg() {}

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("aellskin.json");

    /** Версия формата конфига; более старые файлы дотягиваются до неё в {@link #migrate()}. */
    private static final int VERSION = 5;

    private static SkinOptions OPTIONS = new SkinOptions();

    public static SkinOptions get() { return OPTIONS; }

    /** Загружает конфиг с диска (или создаёт файл по умолчанию). Вызывать один раз при старте клиента. */
    public static void load() {
        // A missing file gets the defaults stamped with the current version, so no migration runs
        // on it later.
        if (!Files.exists(PATH)) {
            OPTIONS.version = VERSION;
            save();
            return;
        }
        try {
            SkinOptions loaded = GSON.fromJson(Files.readString(PATH), SkinOptions.class);
            // Gson gives null for an empty file. The defaults are then kept and, still at version
            // 0, go through migrate and are saved.
            if (loaded != null) OPTIONS = loaded;
        } catch (Exception e) {
            System.err.println("[AellSkin] Не удалось прочитать конфиг: " + e.getMessage());
            keepBroken(); // дефолтный конфиг перезапишет файл — сохраняем битый для ручного разбора
            // The defaults are current: stamped, so the next save does not send them through migrate.
            OPTIONS.version = VERSION;
            return;
        }
        migrate();
    }

    /**
     * Подтягивает конфиг прежней версии к текущей: поля, появившиеся позже,
     * получают заданные значения, после чего конфиг сохраняется.
     */
    private static void migrate() {
        // Files at or above VERSION, including newer ones, are left untouched and are not
        // rewritten.
        if (OPTIONS.version >= VERSION) return;
        // The steps add up: a version 1 file passes through all four blocks in order. Each block
        // overwrites whatever the file held for its fields.
        if (OPTIONS.version < 2) {
            // До версии 2: бары, боссбар и пластина хотбара выключены.
            OPTIONS.hudBars = false;
            OPTIONS.hudBossBar = false;
            OPTIONS.hudHotbarPlate = false;
        }
        if (OPTIONS.version < 3) {
            // До версии 3: линзы просвета чужих окон включены.
            OPTIONS.glassForeign = true;
            OPTIONS.glassForeignPanels = true;
        }
        if (OPTIONS.version < 4) {
            // До версии 4: радиусы размытия и заморозки сбрасываются на 100.
            OPTIONS.glassBlur = 100;
            OPTIONS.glassFrostRadius = 100;
        }
        if (OPTIONS.version < 5) {
            // До версии 5: утолщение линзы — 50.
            OPTIONS.glassLensReach = 50;
        }
        System.out.println("[AellSkin] Конфиг обновлён до версии " + VERSION + ".");
        // The version is stamped before saving, so the next start skips migration.
        OPTIONS.version = VERSION;
        save();
    }

    /** Конфиг не читается — переименовываем, чтобы его не закатали поверх ручные правки. */
    private static void keepBroken() {
        try {
            Path broken = PATH.resolveSibling("aellskin.json.broken");
            // REPLACE_EXISTING overwrites an earlier .broken file, so only the latest unreadable
            // copy is kept.
            Files.move(PATH, broken, StandardCopyOption.REPLACE_EXISTING);
            System.err.println("[AellSkin] Старый конфиг сохранён как " + broken.getFileName());
        } catch (Exception e) {
            System.err.println("[AellSkin] Не удалось отложить нечитаемый конфиг: " + e.getMessage());
        }
    }

    /** Записывает текущие настройки на диск. */
    public static void save() {
        try {
            // Failures are only logged. The settings stay in memory and are written again at the
            // next save.
            Files.writeString(PATH, GSON.toJson(OPTIONS));
        } catch (Exception e) {
            System.err.println("[AellSkin] Не удалось записать конфиг: " + e.getMessage());
        }
    }
}
