/** Stand-in for Minecraft's RecipeBookType: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

public enum RecipeBookType {
    CRAFTING, FURNACE, BLAST_FURNACE, SMOKER
}
