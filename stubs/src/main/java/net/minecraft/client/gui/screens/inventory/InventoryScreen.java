/** Stand-in for Minecraft's InventoryScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.RecipeBookType;

/** The player's own inventory: armour, 2x2 crafting, offhand, the grid and the hotbar. */
public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    private final Player player;

    public InventoryScreen(Player player) {
        super(new InventoryMenu(player.getInventory()), Component.literal("Crafting"), "inventory");
        this.player = player;
        titleLabelX = 97;
    }

    public Player player() {
        return player;
    }

    @Override
    protected RecipeBookType recipeBookType() {
        return RecipeBookType.CRAFTING;
    }

    /** Only the crafting label; the inventory label is not shown here. */
    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, title, leftPos + titleLabelX, topPos + titleLabelY, 0xFF404040, false);
    }
}
