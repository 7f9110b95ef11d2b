/** Stand-in for Minecraft's MerchantMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Two payments, result, player inventory (wide screen). */
public class MerchantMenu extends AbstractContainerMenu {
    public MerchantMenu(int containerId, Inventory inventory) {
        super(containerId);
        addSlots(3, new int[][]{{136, 37}, {162, 37}, {220, 37}});
        addPlayerInventory(inventory, 108, 84);
    }
}
