package dev.meldario.uiskin.config;

import dev.meldario.uiskin.paint.Palette;

/** Настройки мода: тумблеры скина. Сериализуется Gson в {@code config/aellskin.json}. */
public class SkinOptions {
    /** Версия формата конфига (см. {@link Cfg}). 0 — файл без версии; миграция дотягивает его до текущей. */
    public int version = 0;

    /** Мастер-переключатель — выключает скин целиком. */
    public boolean modEnabled = true;

    /** Кастомные кнопки и поля ввода. */
    public boolean widgets = true;

    /** Фоны экранов. */
    public boolean backgrounds = true;

    /** Тултипы в тон палитре. */
    public boolean tooltips = true;

    /** Оформление контейнеров и инвентаря. */
    public boolean containers = true;

    /** Анимации. */
    public boolean animations = true;

    /** Скруглённые углы. */
    public boolean rounded = true;

    /**
     * Цвет акцента как hex RGB без альфы, можно с «#». Пустое или нечитаемое
     * поле — стандартный 4FA3FF ({@link #accentColor()}).
     */
    public String accent = "";

    /** Режим высокого качества. */
    public boolean hiRes = true;

    /** Стиль углов, 0–3 (см. {@link #cornerStyle()}). */
    public int cornerStyle = 0;

    /** Квадратность углов, %. */
    public int squircle = 100;

    /** Скругление форм, %: 50 ближе к квадрату, 300 ближе к эллипсу. */
    public int roundness = 100;

    /** Высота области захвата под стеклом; 0 — значение по умолчанию. */
    public int glassCaptureHeight = 0;

    /** Масштаб размываемого кадра: 1, 2 или 4 (см. {@link #blurScale()}). */
    public int glassBlurScale = 2;

    /** Приглушение мира под экраном, %. */
    public int dim = 69;

    /** Непрозрачность панелей, %. */
    public int panelOpacity = 90;

    /** Непрозрачность кнопок и ползунков, %. */
    public int widgetOpacity = 100;

    /** Непрозрачность глубоких подложек, %. */
    public int deepOpacity = 100;

    /** Стеклянные плашки и полосы меню. */
    public boolean glass = true;

    /** Кнопки и ползунки на стекле. */
    public boolean glassWidgets = true;

    /** Тултипы на стекле. */
    public boolean glassTooltips = true;

    /** Стекло только у тултипов под курсором. */
    public boolean glassTooltipsCursorOnly = true;

    /** Стекло у голограмм. */
    public boolean glassHolograms = false;

    /** Большие окна — инвентарь, экран паузы — на стекле. */
    public boolean glassContainers = true;

    /** Стекло в HUD. */
    public boolean glassHud = true;

    /** Линзы просвета у чужих окон. */
    public boolean glassForeign = true;

    /** Просвечивать и чужие панели. */
    public boolean glassForeignPanels = true;

    /** Просвечивать иконки слотов. */
    public boolean glassForeignIcons = true;

    /** Профиль линз, 0–5 (см. {@link #lensProfile()}). */
    public int lensProfile = 1;

    /** Видимое «тело» линзы. */
    public int glassLensBody = 35;

    /** Утолщение линзы. */
    public int glassLensReach = 50;

    /** Показатель преломления. */
    public int glassIor = 152;

    /** Сила преломления, %. */
    public int glassRefraction = 100;

    /** Хроматическая аберрация, %. */
    public int glassAberration = 100;

    /** Радиус размытия, %. */
    public int glassBlur = 100;

    /** Радиус матовой заморозки, %. */
    public int glassFrostRadius = 100;

    /** Зерно матовой заморозки, %. */
    public int glassFrostGrain = 35;

    /** Блик, %. */
    public int glassSpecular = 100;

    /** Кант, %. */
    public int glassEdge = 100;

    /** Тень, %. */
    public int glassShadow = 60;

    /** Френель, %: усиление блика на скользящем взгляде. */
    public int glassFresnel = 100;

    /** Сила тонировки, %. */
    public int glassTint = 18;

    /** Цвет тонировки: 0 тёмный · 1 акцент · 2 чёрный · 3 белый. */
    public int glassTintColor = 0;

    /** Контраст, %. */
    public int glassContrast = 80;

    /** Динамика, %. */
    public int glassDynamic = 40;

    /** Насыщенность, %. */
    public int glassSaturation = 10;

    /** Яркость, %. */
    public int glassBrightness = 5;

    /** Шум, %. */
    public int glassNoise = 12;

    /** Движение, %. */
    public int glassMotion = 55;

    /** Реакция на курсор, %. */
    public int glassPointer = 70;

    /** Непрозрачность стеклянных панелей, %. */
    public int glassPanelOpacity = 96;

    /** Непрозрачность стеклянных кнопок и ползунков, %. */
    public int glassWidgetOpacity = 88;

    /** Затемнение под стеклом, %. */
    public int glassDim = 22;

    /** Игровой HUD. */
    public boolean hud = true;

    /** Хотбар. */
    public boolean hudHotbar = true;

    /** Нижняя пластина под хотбаром. */
    public boolean hudHotbarPlate = false;

    /** Сетка ячеек хотбара. */
    public boolean hudHotbarCells = true;

    /** Выделение активного слота. */
    public boolean hudSelection = true;

    /** Анимация смены активного слота. */
    public boolean hudSlide = true;

    /** Слот второй руки. */
    public boolean hudOffhand = true;

    /** Индикатор удара. */
    public boolean hudAttackIndicator = true;

    /** Сердца, еда, броня и воздух. */
    public boolean hudBars = false;

    /** Боссбары. */
    public boolean hudBossBar = false;

    /** Эффекты. */
    public boolean hudEffects = true;

    /** Чат. */
    public boolean hudChat = true;

    /** Список игроков Tab. */
    public boolean hudTabList = true;
    /** Строки списка Tab. */
    public boolean hudTabRows = false;
    /** Сайдбар со счётом. */
    public boolean hudScoreboard = true;

    /** Имя предмета при смене слота. */
    public boolean hudItemName = true;

    /** Непрозрачность HUD, %. */
    public int hudOpacity = 74;

    /** ARGB-цвет акцента: hex RGB из конфига с полной альфой. */
    public int accentColor() {
        // A null or blank accent falls back to the same default as unparseable text.
        if (accent == null || accent.isBlank()) return Palette.ACCENT;
        String raw = accent.trim();
        if (raw.startsWith("#")) raw = raw.substring(1);
        try {
            // Only the low 24 bits are kept, and alpha is forced to FF. "12ABCDEF" gives
            // 0xFFABCDEF. Eight digits above the int range, such as "80FF0000", throw and give the
            // default.
            return 0xFF000000 | (Integer.parseInt(raw, 16) & 0xFFFFFF);
        } catch (NumberFormatException e) {
            return Palette.ACCENT;
        }
    }

    /** ARGB-цвет затемнения — чёрный с альфой из {@link #dim}. */
    public int dimColor() {
        // dim 69 gives round(0.69 * 255) = 176, which is 0xB0000000. Values outside 0..100 are
        // clamped first.
        int alpha = Math.round(clampPercent(dim) / 100f * 255);
        return alpha << 24;
    }

    /**
     * Percent fields are clamped to 0..100 and then mapped to 0..1.
     */
    public float panelAlpha() { return clampPercent(panelOpacity) / 100f; }

    public float widgetAlpha() { return clampPercent(widgetOpacity) / 100f; }

    public float deepAlpha() { return clampPercent(deepOpacity) / 100f; }

    /** ARGB-цвет тонировки. */
    public int tintColor() {
        // Any value other than 1 to 3, negative ones included, gives the dark default.
        return switch (glassTintColor) {
            case 1 -> accentColor();
            case 2 -> 0xFF000000;
            case 3 -> 0xFFFFFFFF;
            default -> 0xFF1B1B1F;
        };
    }

    /** Сила тонировки как доля 0..1. */
    public float tintAmount() { return clampPercent(glassTint) / 100f; }

    /** Множитель радиуса скруглений: 0.5 ближе к квадрату, 3.0 ближе к эллипсу. */
    public float roundnessScale() {
        // Clamped to 50..300 before scaling: 20 becomes 0.5, 100 becomes 1.0, 500 becomes 3.0.
        return Math.min(Math.max(roundness, 50), 300) / 100f;
    }

    public int cornerStyle() {
        // Out-of-range stored values are clamped when read, for example 7 becomes 3. The field
        // itself is left unchanged.
        return cornerStyle < 0 ? 0 : cornerStyle > 3 ? 3 : cornerStyle;
    }

    public int lensProfile() {
        // Same clamp as cornerStyle, over 0..5.
        return lensProfile < 0 ? 0 : lensProfile > 5 ? 5 : lensProfile;
    }

    /** Масштаб размытия: 1, 2 или 4; прочие значения дают 2. */
    public int blurScale() {
        // Values such as 0 or 3 fall back to 2.
        return switch (glassBlurScale) {
            case 1 -> 1;
            case 4 -> 4;
            default -> 2;
        };
    }

    /**
     * The shared 0..100 clamp for every percent field.
     */
    private static int clampPercent(int value) {
        return value < 0 ? 0 : value > 100 ? 100 : value;
    }
}
