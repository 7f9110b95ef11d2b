/** Stand-in for Minecraft's AnvilMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Two inputs, result, player inventory. */
public class AnvilMenu extends AbstractContainerMenu {
    public AnvilMenu(int containerId, Inventory inventory) {
        super(containerId);
        addSlots(3, new int[][]{{27, 47}, {76, 47}, {134, 47}});
        addPlayerInventory(inventory, 8, 84);
    }
}
