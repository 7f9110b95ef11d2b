/** Stand-in for Minecraft's FurnaceMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Input, fuel, result, player inventory. */
public class FurnaceMenu extends AbstractContainerMenu {
    public FurnaceMenu(int containerId, Inventory inventory) {
        super(containerId);
        addSlots(3, new int[][]{{56, 17}, {56, 53}, {116, 35}});
        addPlayerInventory(inventory, 8, 84);
    }
}
