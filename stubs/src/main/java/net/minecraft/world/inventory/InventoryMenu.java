/** Stand-in for Minecraft's player InventoryMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Armour column, 2x2 crafting grid and result, offhand, then the player inventory. */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(0);
        addSlots(10, new int[][]{{154, 28}, {98, 18}, {116, 18}, {98, 36}, {116, 36},
            {8, 8}, {8, 26}, {8, 44}, {8, 62}, {77, 62}});
        addPlayerInventory(inventory, 8, 84);
    }
}
