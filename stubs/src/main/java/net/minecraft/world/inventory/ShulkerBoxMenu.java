/** Stand-in for Minecraft's ShulkerBoxMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Three rows of nine, player inventory. */
public class ShulkerBoxMenu extends AbstractContainerMenu {
    public ShulkerBoxMenu(int containerId, Inventory inventory) {
        super(containerId);
        addGrid(new net.minecraft.world.SimpleContainer(27)::getItem, 0, 9, 3, 8, 18);
        addPlayerInventory(inventory, 8, 84);
    }
}
