/** Stand-in for Minecraft's StonecutterMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Input, result, player inventory. */
public class StonecutterMenu extends AbstractContainerMenu {
    public StonecutterMenu(int containerId, Inventory inventory) {
        super(containerId);
        addSlots(2, new int[][]{{20, 33}, {143, 33}});
        addPlayerInventory(inventory, 8, 84);
    }
}
