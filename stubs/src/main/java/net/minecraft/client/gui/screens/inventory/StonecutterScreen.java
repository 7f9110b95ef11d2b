/** Stand-in for Minecraft's StonecutterScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.StonecutterMenu;

public class StonecutterScreen extends AbstractContainerScreen<StonecutterMenu> {
    public StonecutterScreen(StonecutterMenu menu, Inventory inventory, Component title) {
        super(menu, title, "stonecutter");
    }

    /** The sheet, the scroller and a 4x3 grid of recipe buttons. */
    @Override
    protected void extractBg(GuiGraphicsExtractor graphics, float partialTick, int mouseX, int mouseY) {
        super.extractBg(graphics, partialTick, mouseX, mouseY);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/stonecutter/scroller"),
            leftPos + 119, topPos + 15, 12, 15, -1);
        // Minecraft draws one button per recipe matching the input item; this stub always draws
        // twelve empty ones.
        for (int i = 0; i < 12; i++) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/stonecutter/recipe"),
                leftPos + 52 + (i % 4) * 16, topPos + 14 + (i / 4) * 18, 16, 18, -1);
        }
    }
}
