/** Stand-in for Minecraft's CraftingMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/** Result, 3x3 grid, player inventory. */
public class CraftingMenu extends AbstractContainerMenu {
    public CraftingMenu(int containerId, Inventory inventory) {
        super(containerId);
        SimpleContainer craft = new SimpleContainer(10);
        addSlot(new Slot(craft::getItem, 0, 124, 35));
        addGrid(craft::getItem, 1, 3, 3, 30, 17);
        addPlayerInventory(inventory, 8, 84);
    }
}
