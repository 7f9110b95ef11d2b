/** Stand-in for Minecraft's KeyMapping: plain, a set of held keys. */
package net.minecraft.client;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private static final Set<InputConstants.Key> HELD = ConcurrentHashMap.newKeySet();

    private KeyMapping() {}

    /** Marks a key held or released, as the host's key input would. */
    public static void set(InputConstants.Key key, boolean down) {
        if (down) HELD.add(key); else HELD.remove(key);
    }

    public static boolean isHeld(InputConstants.Key key) {
        return HELD.contains(key);
    }
}
