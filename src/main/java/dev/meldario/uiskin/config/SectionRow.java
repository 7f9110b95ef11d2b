/*
 * Section heading drawn between groups of settings rows. It is inactive and reports the mouse as
 * never over it, so it takes no hover or clicks. It only draws its message in the muted TEXT_3
 * colour.
 */
package dev.meldario.uiskin.config;

import dev.meldario.uiskin.paint.Palette;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Заголовок раздела настроек: приглушённая подпись-разделитель между группами
 * строк. Неактивен и наведения мыши не принимает.
 */
public class SectionRow extends AbstractWidget {

    private static final int ROW_H = 14;
    private static final int GLYPH_H = 8;
    private static final int PAD = 8;

    public SectionRow(int x, int y, int w, Component label) {
        super(x, y, w, ROW_H, label);
        this.active = false;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY();
        graphics.text(Minecraft.getInstance().font, getMessage(),
                x + PAD, y + (ROW_H - GLYPH_H) / 2 + 1, Palette.TEXT_3, true);
    }
}
