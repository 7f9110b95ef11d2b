/** Stand-in for Minecraft's ResourceManager: plain, holds only what the aellskin mod uses. */
package net.minecraft.server.packs.resources;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.resources.Identifier;

/** Serves ns:path from assets/ns/path: first in the resource pack folder (setting stub.resourcePack), then on the class path. */
public class ResourceManager {
    private final ClassLoader loader;
    private Path pack;

    public ResourceManager() {
        this(ResourceManager.class.getClassLoader());
    }

    public ResourceManager(ClassLoader loader) {
        this.loader = loader;
        reload();
    }

    /** Reads the pack setting again. */
    public void reload() {
        String dir = System.getProperty("stub.resourcePack", "");
        pack = dir.isEmpty() ? null : Path.of(dir);
    }

    public Optional<Resource> getResource(Identifier id) {
        String name = "assets/" + id.getNamespace() + "/" + id.getPath();
        Path file = pack == null ? null : pack.resolve(name);
        if (file != null && Files.isRegularFile(file)) {
            try {
                return Optional.of(new Resource(file.toUri().toURL()));
            } catch (MalformedURLException e) {
                return Optional.empty();
            }
        }
        URL url = loader.getResource(name);
        if (url == null) {
            ClassLoader context = Thread.currentThread().getContextClassLoader();
            if (context != null && context != loader) {
                url = context.getResource(name);
            }
        }
        return url == null ? Optional.empty() : Optional.of(new Resource(url));
    }
}
