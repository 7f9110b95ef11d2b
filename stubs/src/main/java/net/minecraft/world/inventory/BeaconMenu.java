/** Stand-in for Minecraft's BeaconMenu: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

/** The payment slot, then a player-inventory-shaped grid (this menu is given no Inventory). */
public class BeaconMenu extends AbstractContainerMenu {
    public BeaconMenu(int containerId, SimpleContainer payment) {
        super(containerId);
        addSlot(new Slot(payment::getItem, 0, 136, 110));
        SimpleContainer inventory = new SimpleContainer(36);
        addGrid(inventory::getItem, 9, 9, 3, 36, 137);
        addGrid(inventory::getItem, 0, 9, 1, 36, 195);
    }
}
