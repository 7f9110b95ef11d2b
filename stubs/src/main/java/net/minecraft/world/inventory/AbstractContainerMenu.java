/** Stand-in for Minecraft's AbstractContainerMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    /** Slots of the menu's own container (a fresh SimpleContainer), in order. */
    protected SimpleContainer addSlots(int size, int[][] positions) {
        SimpleContainer container = new SimpleContainer(size);
        for (int i = 0; i < positions.length; i++) {
            addSlot(new Slot(container::getItem, i, positions[i][0], positions[i][1]));
        }
        return container;
    }

    /** A cols x rows grid of 18 px cells starting at x, y. */
    protected void addGrid(IntFunction<ItemStack> items, int firstIndex, int cols, int rows, int x, int y) {
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                addSlot(new Slot(items, firstIndex + r * cols + c, x + c * 18, y + r * 18));
            }
        }
    }

    /** The player's 27-slot grid at x, y and the hotbar 58 px below it. */
    protected void addPlayerInventory(Inventory inventory, int x, int y) {
        addGrid(inventory::getItem, 9, 9, 3, x, y);
        addGrid(inventory::getItem, 0, 9, 1, x, y + 58);
    }
}
