/** Stand-in for Minecraft's WorldPresets: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.world.level.levelgen.WorldOptions;

public final class WorldPresets {
    private WorldPresets() {
    }

    /** The dimensions of a normal world; here just the preset's name. */
    public static String createNormalWorldDimensions(WorldOptions options) {
        return "minecraft:normal";
    }
}
