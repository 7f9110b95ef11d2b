package dev.meldario.uiskin.hud;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.paint.Anim;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Palette;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/**
 * HUD hotbar painting — slot cells, the selection tile and the offhand cell.
 *
 * It also remembers where the hotbar was drawn, so {@link #selection} can slide the
 * selection tile between slots.
 */
public final class HudHotbar {

    /** Slot icon cell in every HUD strip and column. */
    public static final int CELL = 18;

    /** Inter-slot stride in horizontal strips. */
    public static final int STEP = 20;

    /** Full hotbar row width in vanilla pixels. */
    public static final int ROW_WIDTH = 182;

    /** Moves longer than this many slots snap instead of sliding. */
    private static final float SNAP_DISTANCE = 4.0F;

    private HudHotbar() {}

    // Where vanilla's hotbar started, and where the tile has slid to. The origin stays at the
    // sentinel until the first remember call.
    private static int originX = Integer.MIN_VALUE;
    private static int originY;
    private static float shown = -1.0F;
    private static @Nullable Anim spring;

    /** Record the vanilla hotbar origin for the selector. */
    public static void remember(int x, int y) {
        // Until this is first called, the selector never slides.
        originX = x;
        originY = y;
    }

    /**
     * Slot cells for up to nine slots that fit in the row; with {@code realSlots}, empty
     * inventory slots get the empty marking.
     */
    public static void cells(GuiGraphicsExtractor ctx, int x, int y, int w, float backdropA, boolean realSlots) {
        for (int i = 0; i < 9; i++) {
            // Slot i starts at x + 2 + 20i, so slot 8 ends at x + 180, inside the 182 px row.
            int cx = x + 2 + i * STEP;
            // Cells stop at the first one that would overflow the width; later slots are not
            // drawn.
            if (cx + CELL > x + w) break;
            HudPaint.glassCell(ctx, cx, y + 2, CELL, CELL, 2, backdropA, realSlots && empty(i));
        }
    }

    /**
     * Selection tile, drawn under the held item: a glass hole with a light seam, or an
     * accent-coloured fill and border without glass accents.
     */
    public static void selection(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float alpha) {
        int accent = Skin.accent();
        int innerX = x + 2, innerY = y + 2, innerW = w - 4, innerH = h - 4;
        // Only a selection that sits exactly on one of the remembered hotbar's slots slides.
        if (originX != Integer.MIN_VALUE && Cfg.get().hudSlide) {
            // This is the slot index from the first remembered slot; a selection at originX + 61
            // gives 3.0. Only X moves, and only when the index is within 0.01 of a whole slot from
            // 0 to 8 and y is within 1 px of the remembered row.
            float slot = (innerX - (originX + 1)) / (float) STEP;
            boolean vanilla = slot >= -0.01F && slot <= 8.01F
                    && Math.abs(slot - Math.round(slot)) < 0.01F
                    && Math.abs(y - originY) <= 1;
            if (vanilla) innerX = originX + 1 + Math.round(slide(slot) * STEP);
        }
        if (Skin.glassAccents()) {
            // Glass hole one pixel larger than the cell; a faint wash only when glass is unavailable.
            int lift = 1, rr = 2 + lift;
            // A false result means no glass was drawn, so the wash stands in for it. The hole is 1
            // px larger on each side, with a radius of 3.
            if (!Glass.card(ctx, innerX - lift, innerY - lift, innerW + lift * 2, innerH + lift * 2, rr,
                    Palette.PANEL_SOFT, Glass.Kind.HUD, alpha)) {
                Draw.round(ctx, innerX - lift, innerY - lift, innerW + lift * 2, innerH + lift * 2, rr,
                        Draw.alpha(0xFFE8E8EC, 0.16f * alpha));
            }
            Draw.roundBorder(ctx, innerX - lift, innerY - lift, innerW + lift * 2, innerH + lift * 2, rr,
                    Draw.alpha(0xFFE8E8EC, 0.75f * alpha));
            return;
        }
        Draw.round(ctx, innerX, innerY, innerW, innerH, 2, Draw.alpha(accent, 0.22f * alpha));
        Draw.roundBorder(ctx, innerX, innerY, innerW, innerH, 2, Draw.alpha(accent, alpha));
    }

    /**
     * Offhand cell at either end of the row; an empty offhand shows the empty marking.
     */
    public static void offhandCell(GuiGraphicsExtractor ctx, int x, int y, int w, float backdropA, boolean left) {
        // The right-hand cell ends 2 px before the row's edge. Offhand cells sit 1 px lower than
        // hotbar cells.
        int cx = left ? x + 2 : x + w - CELL - 2;
        HudPaint.glassCell(ctx, cx, y + 3, CELL, CELL, 2, backdropA, offhandEmpty());
    }

    /** The tile's eased selection position, in slots from the first hotbar slot. */
    private static float slide(float target) {
        // The tile snaps on the first call, when animations are off, or on a jump of more than
        // four slots, such as from 0 to 8.
        if (shown < 0.0F || !Cfg.get().animations || Math.abs(target - shown) > SNAP_DISTANCE) {
            spring = null;
            return shown = target;
        }
        if (spring == null) {
            // Start where we are, so the first animated move glides instead of jumping.
            spring = new Anim(260.0F, 0.8F);
            // The spring works in 0..1, slot / 8, and its result is scaled back by 8.
            spring.update(shown / 8.0F);
        }
        shown = spring.update(target / 8.0F) * 8.0F;
        // Within 0.01 of the target, the tile lands exactly on it, so the slot test above keeps
        // matching.
        if (Math.abs(target - shown) < 0.01F) shown = target;
        return shown;
    }

    private static boolean empty(int slot) {
        Player p = Minecraft.getInstance().player;
        // With no player, every slot counts as empty.
        return p == null || p.getInventory().getItem(slot).isEmpty();
    }

    private static boolean offhandEmpty() {
        Player p = Minecraft.getInstance().player;
        return p == null || p.getOffhandItem().isEmpty();
    }
}
