/** Stand-in for Minecraft's BeaconScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.BeaconMenu;

public class BeaconScreen extends AbstractContainerScreen<BeaconMenu> {
    public BeaconScreen(BeaconMenu menu, Inventory inventory, Component title) {
        super(menu, title, "beacon");
        setImageSize(230, 219);
    }

    /** The sheet, then the power buttons. */
    @Override
    protected void extractBg(GuiGraphicsExtractor graphics, float partialTick, int mouseX, int mouseY) {
        super.extractBg(graphics, partialTick, mouseX, mouseY);
        Identifier button = Identifier.withDefaultNamespace("container/beacon/button");
        // Bare button sprites with no effect icons and no click handling; in the game each button
        // shows its power's effect and pressing it picks that power.
        for (int i = 0; i < 3; i++) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, button, leftPos + 53 + i * 24 - (i == 2 ? 12 : 0), topPos + 22 + (i == 2 ? 25 : 0), 22, 22, -1);
        }
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, button, leftPos + 164, topPos + 107, 22, 22, -1);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, button, leftPos + 190, topPos + 107, 22, 22, -1);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, "Primary Power", leftPos + 62 - font.width("Primary Power") / 2, topPos + 10, 0xFFE0E0E0, false);
        graphics.text(font, "Secondary Power", leftPos + 169 - font.width("Secondary Power") / 2, topPos + 10, 0xFFE0E0E0, false);
    }
}
