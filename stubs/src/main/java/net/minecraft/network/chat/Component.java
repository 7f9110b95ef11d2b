/** Stand-in for Minecraft's Component: plain, holds only what the aellskin mod uses. */
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import net.minecraft.util.FormattedCharSequence;

/**
 * Chat text. Translatable keys resolve from assets/&lt;ns&gt;/lang/en_us.json on the context class
 * loader, where &lt;ns&gt; is the key's first dot segment, then "minecraft"; an unknown key shows
 * its fallback, or the key itself.
 */
public interface Component {
    String getString();

    default FormattedCharSequence getVisualOrderText() {
        String s = getString();
        return () -> s;
    }

    static Component literal(String text) { return new Literal(text); }

    static Component translatable(String key) { return new Translatable(key, null); }

    static Component translatableWithFallback(String key, String fallback) { return new Translatable(key, fallback); }

    record Literal(String text) implements Component {
        @Override
        public String getString() { return text; }

        /**
         * Gives the plain text here, while Minecraft's components print their structure from
         * toString.
         */
        @Override
        public String toString() { return getString(); }
    }

    record Translatable(String key, String fallback) implements Component {
        @Override
        public String getString() {
            // Reads only en_us files, whatever language is selected, and only the key's first
            // segment namespace then minecraft, unlike Minecraft, which loads the selected
            // language from every namespace.
            String found = Language.lookup(key);
            return found != null ? found : Objects.requireNonNullElse(fallback, key);
        }

        @Override
        public String toString() { return getString(); }
    }

    /** en_us tables, loaded per class loader and namespace on first use. */
    final class Language {
        private static final Map<ClassLoader, Map<String, Map<String, String>>> TABLES = new WeakHashMap<>();

        private Language() {}

        static synchronized String lookup(String key) {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = Component.class.getClassLoader();
            Map<String, Map<String, String>> byNs = TABLES.computeIfAbsent(loader, l -> new HashMap<>());
            int dot = key.indexOf('.');
            String first = dot > 0 ? key.substring(0, dot) : key;
            for (String ns : new String[] {first, "minecraft"}) {
                final ClassLoader l = loader;
                String v = byNs.computeIfAbsent(ns, n -> load(l, n)).get(key);
                if (v != null) return v;
            }
            return null;
        }

        private static Map<String, String> load(ClassLoader loader, String ns) {
            Map<String, String> table = new HashMap<>();
            if (!ns.matches("[a-z0-9_.-]+")) return table;
            try (InputStream in = loader.getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                if (in == null) return table;
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                json.entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
            } catch (Exception e) {
                System.err.println("[stand-in] cannot read lang of " + ns + ": " + e);
            }
            return table;
        }
    }
}
