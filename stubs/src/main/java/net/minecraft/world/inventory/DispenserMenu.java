/** Stand-in for Minecraft's DispenserMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** A 3x3 grid, player inventory. */
public class DispenserMenu extends AbstractContainerMenu {
    public DispenserMenu(int containerId, Inventory inventory) {
        super(containerId);
        addGrid(new net.minecraft.world.SimpleContainer(9)::getItem, 0, 3, 3, 62, 17);
        addPlayerInventory(inventory, 8, 84);
    }
}
