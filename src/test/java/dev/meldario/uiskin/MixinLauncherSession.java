package dev.meldario.uiskin;

import net.fabricmc.loader.impl.launch.Boot;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Boots Mixin once and makes its class loader the context loader: JUnit then loads the test classes by name
 * through it, so tests see the transformed game classes.
 */
public class MixinLauncherSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(Boot.boot());
    }
}
