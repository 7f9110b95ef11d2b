/*
 * Starts the game client from a JUnit test running inside the Mixin boot loader. It checks that
 * the title screen comes up, that the mod's entrypoint writes its config file, and that mixin
 * targets on the class path were transformed. A target counts as applied when a declared method
 * carries @MixinMerged or the class implements an interface from the config's mixin package.
 */
package dev.meldario.uiskin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import dev.meldario.uiskin.mixin.GuiGraphicsExtractorAccessor;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.Boot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

/** The client starts inside the Mixin loader with the mod's mixins applied and its entrypoint run. */
@Order(1) // first, so it is the one that starts the client
class ClientStartTest {
    @Test
    void clientStartsWithTheModApplied() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        // The check is by identity. A test defined by any other loader would see untransformed
        // game classes.
        assertSame(Boot.boot(), loader, "the test class must be defined by the Mixin loader");

        Path config = FabricLoader.getInstance().getConfigDir().resolve("aellskin.json");
        // The config is deleted only when no client has started yet, so the existence check below
        // shows that this start wrote it.
        if (Minecraft.getInstance() == null) Files.deleteIfExists(config);
        Main.start();
        Minecraft mc = Minecraft.getInstance();
        assertNotNull(mc);
        assertInstanceOf(TitleScreen.class, mc.gui.screen());
        assertTrue(Files.exists(config), "the client entrypoint writes " + config);

        assertTrue(GuiGraphicsExtractorAccessor.class.isAssignableFrom(GuiGraphicsExtractor.class));
        // Every target present on the class path carries merged mixin code or a mixin interface.
        assertFalse(Boot.mixinConfigs().isEmpty());
        for (Config c : Boot.mixinConfigs()) {
            String mixinPackage = c.getConfig().getMixinPackage();
            assertFalse(c.getConfig().getTargets().isEmpty(), c.getName() + " has no targets");
            for (String target : c.getConfig().getTargets()) {
                String name = target.replace('/', '.');
                // Targets whose class file is absent are skipped, since Class.forName would throw
                // for them.
                if (loader.getResource(name.replace('.', '/') + ".class") == null) continue;
                // Passing false for initialize loads the transformed class without running its
                // static initializers.
                Class<?> cls = Class.forName(name, false, loader);
                boolean applied = Arrays.stream(cls.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(MixinMerged.class))
                    || Arrays.stream(cls.getInterfaces()).anyMatch(i -> i.getName().startsWith(mixinPackage));
                assertTrue(applied, c.getName() + " applied nothing to " + name);
            }
        }
    }
}
