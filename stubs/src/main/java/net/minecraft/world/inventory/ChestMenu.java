/** Stand-in for Minecraft's ChestMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/** rows x 9 container slots, then the player inventory below them. */
public class ChestMenu extends AbstractContainerMenu {
    private final int rows;

    public ChestMenu(int containerId, Inventory inventory, int rows) {
        super(containerId);
        this.rows = rows;
        addGrid(new SimpleContainer(rows * 9)::getItem, 0, 9, rows, 8, 18);
        addPlayerInventory(inventory, 8, 18 + rows * 18 + 13);
    }

    public static ChestMenu threeRows(int containerId, Inventory inventory) {
        return new ChestMenu(containerId, inventory, 3);
    }

    public int getRowCount() {
        return rows;
    }
}
