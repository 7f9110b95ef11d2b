/** Stand-in for Minecraft's WorldDataConfiguration: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.level;

import java.util.List;

public record WorldDataConfiguration(List<String> enabledPacks) {
    public static final WorldDataConfiguration DEFAULT = new WorldDataConfiguration(List.of("vanilla"));
}
