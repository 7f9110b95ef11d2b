/** Stand-in for Minecraft's EnchantmentMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Item and lapis, player inventory. */
public class EnchantmentMenu extends AbstractContainerMenu {
    public EnchantmentMenu(int containerId, Inventory inventory) {
        super(containerId);
        addSlots(2, new int[][]{{15, 47}, {35, 47}});
        addPlayerInventory(inventory, 8, 84);
    }
}
