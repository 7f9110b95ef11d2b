/** Stand-in for Minecraft's level storage source: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** One directory per world under the saves directory. */
public class LevelSource {
    private final Path savesDir;

    public LevelSource(Path savesDir) {
        this.savesDir = savesDir;
    }

    public Path savesDir() {
        return savesDir;
    }

    public boolean levelExists(String name) {
        return Files.isDirectory(savesDir.resolve(name));
    }

    /** Creates the world's directory (with a level.dat marker) if it is missing. */
    public Path createLevel(String name, String description) {
        Path dir = savesDir.resolve(name);
        try {
            Files.createDirectories(dir);
            Files.writeString(dir.resolve("level.dat"), description + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }
}
