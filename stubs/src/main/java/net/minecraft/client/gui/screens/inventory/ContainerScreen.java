/** Stand-in for Minecraft's ContainerScreen (chests): plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

/** A chest of 1-6 rows: the rows' top part of generic_54 and its inventory part below. */
public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    private final int rows;

    public ContainerScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, title, "generic_54");
        rows = menu.getRowCount();
        setImageSize(176, 114 + rows * 18);
    }

    @Override
    protected void extractBg(GuiGraphicsExtractor graphics, float partialTick, int mouseX, int mouseY) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture, leftPos, topPos, 0, 0, imageWidth, rows * 18 + 17, 256, 256);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture, leftPos, topPos + rows * 18 + 17, 0, 126, imageWidth, 96, 256, 256);
    }
}
