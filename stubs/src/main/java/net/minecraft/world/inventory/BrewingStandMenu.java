/** Stand-in for Minecraft's BrewingStandMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Three bottles, ingredient, fuel, player inventory. */
public class BrewingStandMenu extends AbstractContainerMenu {
    public BrewingStandMenu(int containerId, Inventory inventory) {
        super(containerId);
        addSlots(5, new int[][]{{56, 51}, {79, 58}, {102, 51}, {79, 17}, {17, 17}});
        addPlayerInventory(inventory, 8, 84);
    }
}
