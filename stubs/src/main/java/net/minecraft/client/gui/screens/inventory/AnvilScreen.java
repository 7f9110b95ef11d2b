/** Stand-in for Minecraft's AnvilScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;

public class AnvilScreen extends AbstractContainerScreen<AnvilMenu> {
    public AnvilScreen(AnvilMenu menu, Inventory inventory, Component title) {
        super(menu, title, "anvil");
        titleLabelX = 60;
    }

    /** The sheet, then the name field. */
    @Override
    protected void extractBg(GuiGraphicsExtractor graphics, float partialTick, int mouseX, int mouseY) {
        super.extractBg(graphics, partialTick, mouseX, mouseY);
        // Only the field's sprite is drawn; the game's anvil screen has an editable name field
        // here that renames the item.
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/anvil/text_field"),
            leftPos + 59, topPos + 20, 110, 16, -1);
    }
}
