/** Stand-in for Minecraft's client recipe book: plain, remembers which books are open. */
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.inventory.RecipeBookType;

public class RecipeBook {
    private final Map<RecipeBookType, Boolean> open = new HashMap<>();

    public void setOpen(RecipeBookType type, boolean isOpen) {
        open.put(type, isOpen);
    }

    public boolean isOpen(RecipeBookType type) {
        return open.getOrDefault(type, false);
    }
}
