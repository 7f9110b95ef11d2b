package dev.meldario.uiskin.paint;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Built glyphs: a glyph is a pixel bitmap, one string per row from top to bottom, where '#' marks a
 * lit pixel and any other character an empty one. It is drawn in horizontal runs of {@link Draw#rect},
 * like the rest of this package.
 */
public final class Glyph {
    private Glyph() {
    }

    /**
     * Draws the glyph centred in the box x,y,w,h in the given (already faded) colour, scaled up by
     * the largest whole factor the box holds. A null or empty glyph draws nothing.
     */
    public static void centered(GuiGraphicsExtractor ctx, String[] glyph, int x, int y, int w, int h, int color) {
        if (glyph == null || glyph.length == 0) return;
        int glyphW = 0;
        for (String row : glyph) glyphW = Math.max(glyphW, row.length());
        if (glyphW == 0) return;
        int scale = Math.max(1, Math.min(w / glyphW, h / glyph.length));
        // Integer centring, as IconRebuild.paint: a 4x7 glyph in a 20x20 box at scale 2 starts at (6, 3).
        int originX = x + (w - glyphW * scale) / 2, originY = y + (h - glyph.length * scale) / 2;
        for (int row = 0; row < glyph.length; row++) {
            String line = glyph[row];
            int col = 0;
            while (col < line.length()) {
                if (line.charAt(col) != '#') { col++; continue; }
                int start = col;
                while (col < line.length() && line.charAt(col) == '#') col++;
                Draw.rect(ctx, originX + start * scale, originY + row * scale, (col - start) * scale, scale, color);
            }
        }
    }
}
