/** Stand-in for Minecraft's AdvancementHolder: plain, holds only what the aellskin mod uses. */
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, Advancement value) {
}
