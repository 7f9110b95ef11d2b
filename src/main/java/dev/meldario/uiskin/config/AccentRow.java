/*
 * Settings row that picks the accent from a fixed list of six tones. swatchX and swatchY supply
 * swatch positions to both click hit-testing and drawing, so the clickable and visible squares
 * always match. A click on a swatch stores its colour as six hex digits in the config's accent
 * field and saves at once. Drawing rings the swatch whose RGB equals Skin.accent().
 */
package dev.meldario.uiskin.config;

import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Motion;
import dev.meldario.uiskin.paint.Palette;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Строка выбора цвета акцента: ряд цветных квадратов в правой части, выбранный
 * обведён кольцом.
 */
public class AccentRow extends AbstractWidget {

    private static final int ROW_H = 20;
    private static final int SWATCH = 8;
    private static final int SWATCH_GAP = 4;
    private static final int GLYPH_H = 8;

    /** Палитра акцента (ARGB). */
    private static final int[] TONES = {
            0xFF4FA3FF, 0xFF57C97A, 0xFFE0B341, 0xFFE05B4A, 0xFF9B7FE0, 0xFF67E8F9
    };

    public AccentRow(int x, int y, int w, Component label) {
        super(x, y, w, ROW_H, label);
    }

    private int swatchX(int index) {
        int step = SWATCH + SWATCH_GAP;
        // Swatches are right-aligned against an inner edge 8 px from the row's right side, 12 px
        // apart. With six tones, index 5 gives right - 12 + 4 = right - 8, so the last swatch ends
        // exactly at that edge, and index 0 starts at right - 68.
        int right = getX() + getWidth() - 8;
        return right - (TONES.length - index) * step + SWATCH_GAP;
    }

    private int swatchY() {
        // Centres the swatch vertically: (20 - 8) / 2 = 6 px from the top.
        return getY() + (getHeight() - SWATCH) / 2;
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        int y = swatchY();
        for (int i = 0; i < TONES.length; i++) {
            int x = swatchX(i);
            // The hit box extends 2 px past each side and 4 px above and below. Neighbouring boxes
            // therefore touch across the 4 px gap without overlapping.
            if (event.x() >= x - 2 && event.x() < x + SWATCH + 2
                    && event.y() >= y - 4 && event.y() < y + SWATCH + 4) {
                // Masking drops the alpha, so 0xFF4FA3FF is stored as "4FA3FF".
                // SkinOptions.accentColor parses that back with full alpha.
                Cfg.get().accent = String.format("%06X", TONES[i] & 0xFFFFFF);
                Cfg.save();
                playDownSound(Minecraft.getInstance().getSoundManager());
                return;
            }
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY(), w = getWidth(), h = getHeight();
        float hv = Motion.hover(x, y, w, h, isHoveredOrFocused());
        Draw.round(graphics, x, y, w, h, 3, Draw.mix(0x00FFFFFF, Palette.ROW_HOVER, hv));

        graphics.text(Minecraft.getInstance().font, getMessage(),
                x + 8, y + (h - GLYPH_H) / 2, Palette.TEXT, true);

        int current = Skin.accent();
        int sy = swatchY();
        for (int i = 0; i < TONES.length; i++) {
            int sx = swatchX(i);
            // Only RGB is compared because the stored accent has no alpha. If the current accent
            // is not in TONES, no ring is drawn.
            boolean chosen = (TONES[i] & 0xFFFFFF) == (current & 0xFFFFFF);
            Draw.round(graphics, sx, sy, SWATCH, SWATCH, 2, TONES[i]);
            if (chosen) Draw.roundBorder(graphics, sx - 2, sy - 2, SWATCH + 4, SWATCH + 4, 3, 0xFFE8E8EC);
        }
    }
}
