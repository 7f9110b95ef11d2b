/** Stand-in for Minecraft's SmithingMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Template, base, addition, result, player inventory. */
public class SmithingMenu extends AbstractContainerMenu {
    public SmithingMenu(int containerId, Inventory inventory) {
        super(containerId);
        addSlots(4, new int[][]{{8, 48}, {26, 48}, {44, 48}, {98, 48}});
        addPlayerInventory(inventory, 8, 84);
    }
}
