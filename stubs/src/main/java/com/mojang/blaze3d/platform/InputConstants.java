/** Stand-in for Minecraft's InputConstants: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.platform;

import java.util.Locale;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

public final class InputConstants {
    private static final Map<String, Integer> NAMED = Map.ofEntries(
            Map.entry("tab", GLFW.GLFW_KEY_TAB), Map.entry("escape", GLFW.GLFW_KEY_ESCAPE),
            Map.entry("enter", GLFW.GLFW_KEY_ENTER), Map.entry("space", GLFW.GLFW_KEY_SPACE),
            Map.entry("backspace", GLFW.GLFW_KEY_BACKSPACE), Map.entry("left", GLFW.GLFW_KEY_LEFT),
            Map.entry("right", GLFW.GLFW_KEY_RIGHT), Map.entry("up", GLFW.GLFW_KEY_UP),
            Map.entry("down", GLFW.GLFW_KEY_DOWN), Map.entry("left.shift", GLFW.GLFW_KEY_LEFT_SHIFT));

    private InputConstants() {}

    /** Keyboard key by its translation-style name, e.g. "key.keyboard.tab"; unknown names get -1. */
    public static Key getKey(String name) {
        String prefix = "key.keyboard.";
        int code = -1;
        if (name.startsWith(prefix)) {
            String k = name.substring(prefix.length()).toLowerCase(Locale.ROOT);
            if (NAMED.containsKey(k)) code = NAMED.get(k);
            else if (k.length() == 1 && Character.isLetterOrDigit(k.charAt(0))) code = Character.toUpperCase(k.charAt(0));
        }
        return new Key(name, code);
    }

    /** A key: its name and GLFW key code. */
    public record Key(String name, int value) {
        public String getName() { return name; }

        public int getValue() { return value; }
    }
}
