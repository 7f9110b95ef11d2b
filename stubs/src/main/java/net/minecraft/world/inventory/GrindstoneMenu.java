/** Stand-in for Minecraft's GrindstoneMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Two inputs, result, player inventory. */
public class GrindstoneMenu extends AbstractContainerMenu {
    public GrindstoneMenu(int containerId, Inventory inventory) {
        super(containerId);
        addSlots(3, new int[][]{{49, 19}, {49, 40}, {129, 34}});
        addPlayerInventory(inventory, 8, 84);
    }
}
