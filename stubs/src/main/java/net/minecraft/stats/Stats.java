/** Stand-in for Minecraft's player statistics: plain, holds only what the aellskin mod uses. */
package net.minecraft.stats;

import java.util.LinkedHashMap;
import java.util.Map;

public class Stats {
    private final Map<String, Integer> values = new LinkedHashMap<>();

    public Stats() {
        values.put("minecraft:play_time", 0);
        values.put("minecraft:jump", 0);
        values.put("minecraft:walk_one_cm", 0);
    }

    /** Stat id -> value, in display order. */
    public Map<String, Integer> values() {
        return values;
    }
}
