/** Stand-in for Minecraft's LoomMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Banner, dye, pattern, result, player inventory. */
public class LoomMenu extends AbstractContainerMenu {
    public LoomMenu(int containerId, Inventory inventory) {
        super(containerId);
        addSlots(4, new int[][]{{13, 26}, {33, 26}, {23, 45}, {143, 57}});
        addPlayerInventory(inventory, 8, 84);
    }
}
