/** Stand-in for Minecraft's Slot: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import java.util.function.IntFunction;

import net.minecraft.world.item.ItemStack;

/** One cell of a menu; x and y are relative to the screen's leftPos/topPos. */
public class Slot {
    private final IntFunction<ItemStack> items;
    public final int index;
    public final int x;
    public final int y;

    public Slot(IntFunction<ItemStack> items, int index, int x, int y) {
        this.items = items;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() {
        return items.apply(index);
    }

    public boolean isActive() {
        return true;
    }
}
