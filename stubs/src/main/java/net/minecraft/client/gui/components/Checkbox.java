/** Stand-in for Minecraft's Checkbox: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A 17 px box, widget/checkbox[_selected][_highlighted], with its label to the right; a press flips it. */
public class Checkbox extends AbstractButton {
    private static final int BOX = 17;
    private boolean selected;

    public Checkbox(int x, int y, int width, Component message, boolean selected) {
        super(x, y, width, BOX, message);
        this.selected = selected;
    }

    public boolean selected() { return selected; }

    @Override
    public void onPress() { selected = !selected; }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        String sprite = "widget/checkbox" + (selected ? "_selected" : "") + (isHoveredOrFocused() ? "_highlighted" : "");
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(sprite), getX(), getY(), BOX, BOX, -1);
        graphics.text(Minecraft.getInstance().font, getMessage(), getX() + BOX + 4, getY() + (BOX - 8) / 2, 0xFFE0E0E0, true);
    }
}
