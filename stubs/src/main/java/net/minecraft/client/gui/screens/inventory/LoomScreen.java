/** Stand-in for Minecraft's LoomScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.LoomMenu;

public class LoomScreen extends AbstractContainerScreen<LoomMenu> {
    public LoomScreen(LoomMenu menu, Inventory inventory, Component title) {
        super(menu, title, "loom");
        titleLabelY = 4;
    }

    /** The sheet, the scroller and a 4x4 grid of pattern buttons. */
    @Override
    protected void extractBg(GuiGraphicsExtractor graphics, float partialTick, int mouseX, int mouseY) {
        super.extractBg(graphics, partialTick, mouseX, mouseY);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/loom/scroller"),
            leftPos + 119, topPos + 13, 12, 15, -1);
        // Minecraft draws this grid only while a banner and dye are in the slots; this stub always
        // draws sixteen empty buttons.
        for (int i = 0; i < 16; i++) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/loom/pattern"),
                leftPos + 60 + (i % 4) * 14, topPos + 13 + (i / 4) * 14, 14, 14, -1);
        }
    }
}
