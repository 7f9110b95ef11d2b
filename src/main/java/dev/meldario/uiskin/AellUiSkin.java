/*
 * Client entry point. It loads the config from disk first, then starts SkinSelfTest, and registers
 * a listener that calls IconRebuild.reset() each time a client resource reload ends.
 */
package dev.meldario.uiskin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.dev.SkinSelfTest;
import dev.meldario.uiskin.skin.IconRebuild;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.resource.v1.ClientResourceReloadEvents;

/** Кастомный скин интерфейса Minecraft. */
public class AellUiSkin implements ClientModInitializer {
    public static final String MOD_ID = "aellskin";

    @Override
    public void onInitializeClient() {
        Cfg.load();
        SkinSelfTest.init();
        ClientResourceReloadEvents.END_RELOAD.register(manager -> IconRebuild.reset());
    }
}
