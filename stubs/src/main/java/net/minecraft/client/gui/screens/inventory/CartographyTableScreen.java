/** Stand-in for Minecraft's CartographyTableScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CartographyTableMenu;

public class CartographyTableScreen extends AbstractContainerScreen<CartographyTableMenu> {
    public CartographyTableScreen(CartographyTableMenu menu, Inventory inventory, Component title) {
        super(menu, title, "cartography_table");
        titleLabelY = 4;
    }
}
