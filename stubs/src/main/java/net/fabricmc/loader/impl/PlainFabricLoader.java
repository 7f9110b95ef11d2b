/** Stand-in for Fabric Loader's implementation: plain, reads every fabric.mod.json on the class path. */
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.loader.api.FabricLoader;

public final class PlainFabricLoader implements FabricLoader {
    public static final PlainFabricLoader INSTANCE = new PlainFabricLoader();

    private List<Mod> mods;
    private final Map<String, Object> instances = new ConcurrentHashMap<>();

    private PlainFabricLoader() {}

    /** Mods and entrypoints are found through the context class loader (the Mixin loader once booted). */
    private static ClassLoader loader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : PlainFabricLoader.class.getClassLoader();
    }

    @Override
    public Path getGameDir() {
        return Path.of(System.getProperty("stub.runDir", "run")).toAbsolutePath();
    }

    @Override
    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }

    @Override
    public synchronized List<Mod> getMods() {
        if (mods == null) {
            List<Mod> found = new ArrayList<>();
            try {
                // Only fabric.mod.json files on the class path count, while Fabric Loader also
                // lists built-in mods such as minecraft and java.
                for (URL url : Collections.list(loader().getResources("fabric.mod.json"))) found.add(read(url));
            } catch (IOException e) {
                throw new UncheckedIOException("cannot list fabric.mod.json", e);
            }
            mods = List.copyOf(found);
        }
        return mods;
    }

    private static Mod read(URL url) throws IOException {
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
            Map<String, List<String>> entrypoints = new LinkedHashMap<>();
            if (json.has("entrypoints")) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
                    List<String> classes = new ArrayList<>();
                    for (JsonElement c : e.getValue().getAsJsonArray()) {
                        // The adapter field of an object entry is ignored, whereas Fabric Loader
                        // passes the value to the named language adapter.
                        classes.add(c.isJsonObject() ? c.getAsJsonObject().get("value").getAsString() : c.getAsString());
                    }
                    entrypoints.put(e.getKey(), List.copyOf(classes));
                }
            }
            String id = json.get("id").getAsString();
            return new Mod(id, text(json, "name", id), text(json, "description", ""), Map.copyOf(entrypoints));
        }
    }

    private static String text(JsonObject json, String key, String fallback) {
        return json.has(key) ? json.get(key).getAsString() : fallback;
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> all = new ArrayList<>();
        for (Mod mod : getMods()) all.addAll(getEntrypoints(mod, key, type));
        return all;
    }

    @Override
    public <T> List<T> getEntrypoints(Mod mod, String key, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (String name : mod.entrypoints().getOrDefault(key, List.of())) {
            list.add(type.cast(instances.computeIfAbsent(name, PlainFabricLoader::create)));
        }
        return list;
    }

    private static Object create(String className) {
        try {
            // Each value must name a class with a no-argument constructor, while Fabric's default
            // adapter also accepts Class::field and Class::method forms.
            return Class.forName(className, true, loader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create entrypoint " + className, e);
        }
    }
}
