package dev.meldario.uiskin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.dev.SkinSelfTest;

import net.fabricmc.api.ClientModInitializer;

/** Кастомный скин интерфейса Minecraft. */
public class AellUiSkin implements ClientModInitializer {
    public static final String MOD_ID = "aellskin";

    /**
     * Client entry point. Cfg.load is meant to run only once, at client start, and here it runs
     * before SkinSelfTest.init.
     */
    @Override
    public void onInitializeClient() {
        Cfg.load();
        SkinSelfTest.init();
    }
}
