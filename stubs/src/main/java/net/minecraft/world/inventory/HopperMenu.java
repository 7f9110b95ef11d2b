/** Stand-in for Minecraft's HopperMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Five slots in a row, player inventory (short screen). */
public class HopperMenu extends AbstractContainerMenu {
    public HopperMenu(int containerId, Inventory inventory) {
        super(containerId);
        addGrid(new net.minecraft.world.SimpleContainer(5)::getItem, 0, 5, 1, 44, 20);
        addPlayerInventory(inventory, 8, 51);
    }
}
