/** Stand-in for Minecraft's CraftingScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.RecipeBookType;

public class CraftingScreen extends AbstractContainerScreen<CraftingMenu> {
    public CraftingScreen(CraftingMenu menu, Inventory inventory, Component title) {
        super(menu, title, "crafting_table");
        titleLabelX = 29;
    }

    @Override
    protected RecipeBookType recipeBookType() {
        return RecipeBookType.CRAFTING;
    }
}
