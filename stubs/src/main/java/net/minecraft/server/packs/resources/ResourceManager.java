/** Stand-in for Minecraft's ResourceManager: plain, holds only what the aellskin mod uses. */
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.Identifier;

/** Serves class-path files: ns:path -> assets/ns/path. */
public class ResourceManager {
    private final ClassLoader loader;

    public ResourceManager() {
        this(ResourceManager.class.getClassLoader());
    }

    public ResourceManager(ClassLoader loader) {
        this.loader = loader;
    }

    public Optional<Resource> getResource(Identifier id) {
        URL url = loader.getResource("assets/" + id.getNamespace() + "/" + id.getPath());
        if (url == null) {
            ClassLoader context = Thread.currentThread().getContextClassLoader();
            if (context != null && context != loader) {
                url = context.getResource("assets/" + id.getNamespace() + "/" + id.getPath());
            }
        }
        return url == null ? Optional.empty() : Optional.of(new Resource(url));
    }
}
