/** Stand-in for Minecraft's CartographyTableMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Map, paper, result, player inventory. */
public class CartographyTableMenu extends AbstractContainerMenu {
    public CartographyTableMenu(int containerId, Inventory inventory) {
        super(containerId);
        addSlots(3, new int[][]{{15, 15}, {15, 52}, {145, 39}});
        addPlayerInventory(inventory, 8, 84);
    }
}
