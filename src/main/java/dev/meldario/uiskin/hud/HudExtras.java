package dev.meldario.uiskin.hud;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Palette;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;

/**
 * HudExtras — extra HUD surfaces: row backdrops, the tab list and the item name tag.
 *
 * Every entry point reports whether it handled the call; {@code false} means the caller's
 * vanilla fill runs after all.
 */
public final class HudExtras {

    /** Luma at or below which a fill colour counts as dark. */
    private static final int DARK_LUMA = 60;

    /** Rows narrower than this are left to vanilla. */
    private static final int MIN_BACKDROP_W = 24;

    private HudExtras() {}

    /**
     * Replaces a dark, wide enough backdrop fill with a marked tray area, at the fill's own
     * opacity. Gated off, the caller falls through to its vanilla fill.
     */
    public static boolean backdropFill(HudTray.Group group, GuiGraphicsExtractor ctx, int x0, int y0, int x1, int y1, int color) {
        // The gate is checked first; when it is off, vanilla draws the fill.
        if (!HudTray.enabled(group)) return false;
        // Corners are normalised, so a fill given with reversed corners still measures correctly.
        int lx = Math.min(x0, x1), rx = Math.max(x0, x1);
        int ty = Math.min(y0, y1), by = Math.max(y0, y1);
        if (rx - lx < MIN_BACKDROP_W || !dark(color)) return false;
        // The tray takes the fill's own opacity; for example, an alpha of 0x80 gives about 0.5.
        HudTray.markPosed(group, ctx, lx, ty, rx, by, ARGB.alpha(color) / 255f);
        return true;
    }

    /**
     * Tab list fill. Rows at or below 10px get a light rounded row plate when tab rows are
     * enabled.
     */
    public static boolean tabFill(GuiGraphicsExtractor ctx, int x0, int y0, int x1, int y1, int color) {
        if (!HudTray.enabled(HudTray.Group.TAB)) return false;
        int lx = Math.min(x0, x1), rx = Math.max(x0, x1);
        int ty = Math.min(y0, y1), by = Math.max(y0, y1);
        if (rx - lx < MIN_BACKDROP_W) return false;
        // Never fainter than a quarter of full opacity.
        float a = Math.max(ARGB.alpha(color) / 255f, 0.25f);
        HudTray.markPosed(HudTray.Group.TAB, ctx, lx, ty, rx, by, a);
        // The plate's white has alpha 0x12 and is scaled by a, so it stays faint even at full
        // opacity.
        if (by - ty <= 10 && Cfg.get().hudTabRows) {
            Draw.round(ctx, lx, ty, rx - lx, by - ty, 2, Draw.alpha(Palette.ROW, a));
        }
        return true;
    }

    /**
     * Item-name tag above the hotbar — the text over a small tile that fades with it.
     */
    public static boolean itemName(GuiGraphicsExtractor ctx, Font font, Component text,
            int x, int y, int stringWidth, int color) {
        if (!Cfg.get().modEnabled || !Cfg.get().hud || !Cfg.get().hudItemName) return false;
        int a = ARGB.alpha(color);
        // Nearly invisible: handled, but nothing is drawn.
        if (a <= 4) return true;
        float fade = a / 255f;
        int padX = 5, padY = 3;
        // The tile is 5 px wider on each side, and 9 + 6 - 1 = 14 px tall, with a corner radius of
        // 6.
        HudPaint.tile(ctx, x - padX, y - padY, stringWidth + padX * 2, 9 + padY * 2 - 1, 6, fade);
        ctx.text(font, text, x, y, color, true);
        return true;
    }

    /** luma = (30r + 59g + 11b) / 100; a fully transparent colour never counts as dark. */
    private static boolean dark(int color) {
        if (ARGB.alpha(color) == 0) return false;
        int r = ARGB.red(color), g = ARGB.green(color), b = ARGB.blue(color);
        // Integer division truncates the luma. A grey of 60 gives 60 and counts as dark; pure red
        // gives 76 and does not.
        return (r * 30 + g * 59 + b * 11) / 100 <= DARK_LUMA;
    }
}
