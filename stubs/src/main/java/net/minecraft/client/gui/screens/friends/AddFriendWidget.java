/** Stand-in for Minecraft's AddFriendWidget: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.friends;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A name field and the add button beside it, spacing px apart. */
public class AddFriendWidget extends AbstractWidget {
    private final int spacing;
    private String name = "";

    public AddFriendWidget(int x, int y, int width) {
        super(x, y, width, 20, Component.literal("Add Friend"));
        this.spacing = 3;
    }

    public int spacing() {
        return spacing;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int fieldWidth = getWidth() - 20 - spacing;
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("widget/text_field"),
            getX(), getY(), fieldWidth, getHeight(), -1);
        String shown = name.isEmpty() ? "Player name..." : name;
        graphics.text(Minecraft.getInstance().font, shown, getX() + 4, getY() + 6, name.isEmpty() ? 0xFF707070 : 0xFFE0E0E0, true);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(isHovered() ? "friends/button_highlighted" : "friends/button"),
            getX() + fieldWidth + spacing, getY(), 20, 20, -1);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        output.add("title", getMessage());
    }
}
