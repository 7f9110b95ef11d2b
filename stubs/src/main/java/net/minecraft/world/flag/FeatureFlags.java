/** Stand-in for Minecraft's FeatureFlags: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.flag;

import java.util.Set;

/** In this stand-in the flag set itself; DEFAULT_FLAGS enables only "vanilla". */
public record FeatureFlags(Set<String> enabled) {
    public static final FeatureFlags DEFAULT_FLAGS = new FeatureFlags(Set.of("vanilla"));
}
