/** Stand-in for Fabric's knot class loader: plain, child-first through the Mixin transformer. */
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.List;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Loads the game, the mod and the tests itself, passing every class through Mixin. Left to the parent: the JDK,
 * ASM and Mixin (one copy of their state; Mixin's generated synthetic classes excepted), this boot package (the
 * service must be ServiceLoader's instance) and the test framework (the runner's own annotations and assertions).
 */
public class MixinClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
        "org.objectweb.asm.", "org.spongepowered.", "net.fabricmc.loader.impl.launch.",
        "org.junit.", "org.opentest4j.", "org.apiguardian.");

    private final IMixinTransformer transformer;

    public MixinClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("mixin", parent);
        this.transformer = transformer;
    }

    private static boolean parentFirst(String name) {
        if (name.startsWith("org.spongepowered.asm.synthetic.")) return false;
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (parentFirst(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                URL url = getParent().getResource(name.replace('.', '/') + ".class");
                // Classes of JDK modules (org.w3c.dom, ...) stay the platform's.
                if (url != null && "jrt".equals(url.getProtocol())) return getParent().loadClass(name);
                // Null bytes let Mixin generate a synthetic class; null back means there is none.
                byte[] bytes = transformer.transformClassBytes(name, name, url == null ? null : read(url));
                if (bytes == null) return getParent().loadClass(name);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private static byte[] read(URL url) {
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + url, e);
        }
    }
}
