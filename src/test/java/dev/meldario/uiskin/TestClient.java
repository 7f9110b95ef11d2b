package dev.meldario.uiskin;

import com.google.gson.Gson;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.config.SkinOptions;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/** The one client all tests share: started as the program starts it, driven by its input commands. */
public final class TestClient {
    private TestClient() {}

    public static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("aellskin.json");

    /** Starts the client once, with the default settings, and closes any open screen. */
    public static Minecraft fresh() {
        Main.start();
        resetOptions();
        Main.command("open none");
        return Minecraft.getInstance();
    }

    /** Runs input commands in order; returns the last one's output. */
    public static String run(String... commands) {
        String out = "";
        for (String c : commands) out = Main.command(c);
        return out;
    }

    /** Extracts a frame and returns its lines. */
    public static List<String> frame() {
        return List.of(Main.command("frame").split("\n"));
    }

    /** Writes the default settings at the current version and loads them. */
    public static void resetOptions() {
        SkinOptions defaults = new SkinOptions();
        defaults.version = 5;
        write(new Gson().toJson(defaults));
        Cfg.load();
    }

    public static void write(String configText) {
        try {
            Files.writeString(CONFIG, configText);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
