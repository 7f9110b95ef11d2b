/** Stand-in for Fabric Loader's FabricLoader: plain, holds only what the aellskin mod and the host use. */
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.PlainFabricLoader;

public interface FabricLoader {
    /** One loaded mod as its fabric.mod.json describes it: entrypoint key -> class names. */
    record Mod(String id, String name, String description, Map<String, List<String>> entrypoints) { }

    static FabricLoader getInstance() {
        return PlainFabricLoader.INSTANCE;
    }

    /** The run directory (system property stub.runDir, default "run"). */
    Path getGameDir();

    /** &lt;run dir&gt;/config, created on first use. */
    Path getConfigDir();

    List<Mod> getMods();

    /** The instances of every mod's entrypoints under key, in class-path order; one instance per class. */
    <T> List<T> getEntrypoints(String key, Class<T> type);

    /** The instances of one mod's entrypoints under key. */
    <T> List<T> getEntrypoints(Mod mod, String key, Class<T> type);
}
