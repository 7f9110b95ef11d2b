/** Stand-in for Fabric's launcher: plain, boots Mixin in this JVM and starts the client through its loader. */
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.service.MixinService;

/** Parent-loaded: it must not name game classes; they are reached by name through {@link #boot()}'s loader. */
public final class Boot {
    private Boot() {}

    private static ClassLoader loader;
    /** Mixins.getConfigs() only lists configs not yet taken up by the transformer, so they are kept here. */
    private static List<Config> configs = List.of();

    /**
     * Once per JVM (Mixin allows one transformer): starts Mixin, adds every mixin config named by a
     * fabric.mod.json on the class path, selects the client side and the DEFAULT phase, and returns the
     * transforming class loader.
     */
    public static synchronized ClassLoader boot() {
        if (loader != null) return loader;
        ClassLoader parent = Boot.class.getClassLoader();
        MixinBootstrap.init();
        try {
            for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                    if (!mod.has("mixins")) continue;
                    for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                        // An entry is a config name or {"config": name, ...}.
                        Mixins.addConfiguration(entry.isJsonObject()
                            ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read fabric.mod.json", e);
        }
        configs = List.copyOf(Mixins.getConfigs());
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        StubMixinService service = (StubMixinService) MixinService.getService();
        service.gotoDefaultPhase();
        loader = new MixinClassLoader(parent, service.createTransformer());
        service.loader = loader;
        return loader;
    }

    /**
     * Loads (without initialising) every class some mixin targets, so each mixin is applied now and a failing
     * one stops the start with Mixin's own error. Targets that are absent (@Pseudo ones) are skipped.
     * Call after the first class went through the transformer, which prepares the configs.
     */
    public static void applyAllMixins() {
        ClassLoader l = boot();
        for (Config config : configs) {
            for (String target : List.copyOf(config.getConfig().getTargets())) {
                String name = target.replace('/', '.');
                if (l.getResource(name.replace('.', '/') + ".class") == null) continue;
                try {
                    Class.forName(name, false, l);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("mixin target " + name, e);
                }
            }
        }
    }

    /** The mixin configs boot() added. */
    public static List<Config> mixinConfigs() {
        return configs;
    }

    /** Boots, then runs net.minecraft.client.main.Main through the Mixin loader. */
    public static void main(String[] args) throws Throwable {
        ClassLoader l = boot();
        Thread.currentThread().setContextClassLoader(l);
        try {
            Class.forName("net.minecraft.client.main.Main", true, l)
                .getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
