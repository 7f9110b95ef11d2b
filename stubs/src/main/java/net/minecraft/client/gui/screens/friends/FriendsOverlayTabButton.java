/** Stand-in for Minecraft's FriendsOverlayTabButton: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.friends;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A tab of the friends overlay: the tab sprite, its title, and an underline while selected. */
public class FriendsOverlayTabButton extends AbstractButton {
    private final Runnable onPress;
    private boolean selected;

    public FriendsOverlayTabButton(int x, int y, int width, int height, Component title, Runnable onPress) {
        super(x, y, width, height, title);
        this.onPress = onPress;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void onPress() {
        onPress.run();
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        String sprite = "widget/tab" + (selected ? "_selected" : "") + (isHoveredOrFocused() ? "_highlighted" : "");
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(sprite), getX(), getY(), getWidth(), getHeight(), -1);
        Font font = Minecraft.getInstance().font;
        int textWidth = font.width(getMessage());
        int textX = getX() + (getWidth() - textWidth) / 2;
        int textY = getY() + (getHeight() - 8) / 2;
        graphics.text(font, getMessage(), textX, textY, 0xFFFFFFFF, true);
        if (selected) renderFocusUnderline(graphics, textX, textY + 10, textWidth);
    }

    private void renderFocusUnderline(GuiGraphicsExtractor graphics, int x, int y, int width) {
        graphics.fill(x - 1, y, x + width + 1, y + 1, 0xFFFFFFFF);
    }
}
