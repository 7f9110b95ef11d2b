package dev.meldario.uiskin.hud;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Palette;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Shared HUD painting: tiles, slot cells, bar tracks, notches and fills.
 *
 * tile:                 panel tile (glass, or a flat card at the HUD opacity)
 * cell/glassCell:       recessed slot (flat / glass); empty glass slots get a dark wash
 * track + notches:      bar background and segment marks
 * fillBar:              flat value fill
 */
public final class HudPaint {

    private HudPaint() {}

    /**
     * Glass slot cell, falling back to a flat card when glass is unavailable. The empty
     * marking is drawn only over the glass cell.
     */
    public static void glassCell(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int radius,
            float backdropA, boolean empty) {
        int r = Skin.radius(w, h, radius);
        // A false result means glass is unavailable. The flat card then replaces it, and no empty
        // marking is drawn.
        boolean lensed = Glass.card(ctx, x, y, w, h, r, Palette.PANEL_SOFT, Glass.Kind.HUD, backdropA);
        if (!lensed) {
            Draw.card(ctx, x, y, w, h, r, Draw.alpha(Skin.deep(Palette.DEEP), backdropA), Draw.alpha(Palette.EDGE_SOFT, backdropA));
            return;
        }
        if (empty) Draw.round(ctx, x, y, w, h, r, Draw.alpha(0x40000000, backdropA * 0.7f));
    }

    public static void tile(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int radius, float a) {
        // Empty sizes and an opacity of 0.01 or less draw nothing.
        if (w <= 0 || h <= 0 || a <= 0.01f) return;
        int r = Skin.radius(w, h, radius);
        // Glass reaches full strength at a = 0.5, so a of 0.3 gives 0.6. The flat card scales its
        // fill by the HUD opacity percent; 80 and a = 0.5 give 0.4. Its border uses a alone.
        if (Glass.card(ctx, x, y, w, h, r, Palette.PANEL_SOFT, Glass.Kind.HUD, Math.min(a / 0.5f, 1f))) return;
        float ba = Cfg.get().hudOpacity / 100f * a;
        Draw.card(ctx, x, y, w, h, r, Draw.alpha(Palette.PANEL_SOFT, ba), Draw.alpha(Palette.EDGE, a));
    }

    public static void cell(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int radius, float ba) {
        Draw.card(ctx, x, y, w, h, Skin.radius(w, h, radius), Draw.alpha(Skin.deep(Palette.DEEP), ba),
                Draw.alpha(Palette.EDGE_SOFT, ba));
    }

    /** Bar track — a dark recessed ground with a faint light layer. */
    public static void track(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a) {
        // The radius is half the height, capped at 6 and at least 1. A height of 5 gives 2, and a
        // height of 20 gives 6.
        int r = Math.max(Math.min(h / 2, 6), 1);
        Draw.round(ctx, x, y, w, h, r, Draw.alpha(0xFF000000, 0.55f * a));
        Draw.round(ctx, x, y, w, h, r, Draw.alpha(Palette.TRACK, a));
    }

    /**
     * Segment tick marks on a discrete-value track: thin dark lines between segments.
     */
    public static void notches(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int segments, float a) {
        // Marks need at least two segments and more pixels than segments.
        if (segments < 2 || w <= segments) return;
        for (int i = 1; i < segments; i++) {
            // Mark i sits at w * i / segments, rounded, so w 100 with 4 segments gives marks at
            // 25, 50 and 75.
            int px = x + Math.round(w * (i / (float) segments));
            Draw.rect(ctx, px, y + 1, 1, Math.max(h - 2, 1), Draw.alpha(0x40000000, a));
        }
    }

    /** Value bar fill — a flat rounded bar. */
    public static void fillBar(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int accent, float a) {
        // Only the width is checked; the height is used as given.
        if (w <= 0) return;
        int r = Math.max(Math.min(h / 2, 6), 1);
        Draw.round(ctx, x, y, w, h, r, Draw.alpha(accent, a));
    }
}
