package com.example.othermod;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Another mod's screen (outside vanilla and aellskin): one widget of its own and 13 dark 64x48 panels in a row. */
public class OtherModScreen extends Screen {
    public OtherModScreen() {
        super(Component.literal("Other mod"));
    }

    @Override
    protected void init() {
        addRenderableWidget(new Tile(20, 20, 60, 20));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        for (int i = 0; i < 13; i++) graphics.fill(i * 30, 100, i * 30 + 64, 148, 0xC0101010);
    }

    /** A widget with a full-size grey background of its own. */
    static final class Tile extends AbstractWidget {
        Tile(int x, int y, int w, int h) {
            super(x, y, w, h, Component.literal("tile"));
        }

        @Override
        protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            graphics.fill(getX(), getY(), getRight(), getBottom(), 0xFF404040);
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput output) {}
    }
}
