/*
 * Replaces vanilla HUD sprite drawing with flat painted shapes when the skin and its HUD options
 * are on. Callers pass a sprite identifier, a target rectangle and a tint. paint handles whole
 * sprites and paintPartial handles sprites drawn in part. Each returns true only after issuing a
 * paint call, and false means nothing was painted here. Both entry points share one gate (the mod
 * and HUD switches, the minecraft namespace, a positive size and a non-zero tint alpha), then
 * route by sprite path to helpers that each check their own option, read fresh from Cfg on every
 * call.
 */
package dev.meldario.uiskin.hud;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.config.SkinOptions;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudSkin {

    private HudSkin() {
    }

    public static boolean paint(GuiGraphicsExtractor ctx, Identifier sprite, int x, int y, int w, int h, int color) {
        if (!on() || w <= 0 || h <= 0) {
            return false;
        }
        if (!"minecraft".equals(sprite.getNamespace())) {
            return false;
        }
        String name = sprite.getPath();
        float alpha = Skin.alphaOf(color);
        if (alpha <= 0f) {
            return false;
        }
        SkinOptions opts = Cfg.get();

        // Boss bar paths are routed before the hud/ prefix check because they live under a
        // different directory.
        if (name.startsWith(BOSS_DIR)) {
            return bossBar(ctx, name, x, y, w, h, alpha);
        }
        if (!name.startsWith(DIR)) {
            return false;
        }
        return switch (name) {
            case "hud/hotbar" -> hotbar(ctx, x, y, w, h, alpha);
            case "hud/hotbar_selection" -> selection(ctx, x, y, w, h, alpha);
            case "hud/hotbar_offhand_left" -> offhand(ctx, x, y, w, h, alpha, true);
            case "hud/hotbar_offhand_right" -> offhand(ctx, x, y, w, h, alpha, false);
            case "hud/hotbar_attack_indicator_background" -> attackTrack(ctx, x, y, w, h, alpha);
            case "hud/experience_bar_background", "hud/jump_bar_background" -> barTrack(ctx, x, y, w, h, alpha);
            case "hud/effect_background" -> effect(ctx, x, y, w, h, alpha, false);
            case "hud/effect_background_ambient" -> effect(ctx, x, y, w, h, alpha, true);
            // Any unlisted "_background" sprite at most 8 high and at least 40 wide is treated as
            // a bar track when hudBars is on; for example a 182x5 sprite passes, while a 16x16 one
            // falls through to false.
            default -> name.endsWith("_background") && h <= 8 && w >= 40 && opts.hudBars
                    ? barTrack(ctx, x, y, w, h, alpha) : false;
        };
    }

    /**
     * Handles clipped sprites, where drawnWidth is the filled share of a spriteWidth-wide sprite.
     * Progress fills use drawnWidth so the bar grows with progress. textureX, textureY and
     * spriteHeight are not read.
     */
    public static boolean paintPartial(GuiGraphicsExtractor ctx, Identifier sprite, int spriteWidth, int spriteHeight,
            int textureX, int textureY, int x, int y, int drawnWidth, int drawnHeight, int color) {
        if (!on() || drawnWidth <= 0 || drawnHeight <= 0) {
            return false;
        }
        if (!"minecraft".equals(sprite.getNamespace())) {
            return false;
        }
        String name = sprite.getPath();
        float alpha = Skin.alphaOf(color);
        if (alpha <= 0f) {
            return false;
        }
        SkinOptions opts = Cfg.get();

        if (name.startsWith(BOSS_DIR)) {
            if (!opts.hudBossBar) {
                return false;
            }
            if (name.contains("notched")) {
                // Notches take spriteWidth rather than drawnWidth so the marks spread across the
                // whole bar even when only part of it is drawn.
                HudPaint.notches(ctx, x, y, spriteWidth, drawnHeight, notchCount(name), alpha);
                return true;
            }
            if (name.endsWith("_progress")) {
                HudPaint.fillBar(ctx, x, y, drawnWidth, drawnHeight, bossColor(name), alpha);
                return true;
            }
            return false;
        }

        if (name.equals("hud/experience_bar_progress")) {
            if (!opts.hudBars) {
                return false;
            }
            HudPaint.fillBar(ctx, x, y, drawnWidth, drawnHeight, XP_GREEN, alpha);
            return true;
        }
        if (name.equals("hud/jump_bar_progress") || name.equals("hud/jump_bar_cooldown")) {
            if (!opts.hudBars) {
                return false;
            }
            HudPaint.fillBar(ctx, x, y, drawnWidth, drawnHeight,
                    name.endsWith("cooldown") ? JUMP_COOLDOWN : JUMP_WHITE, alpha);
            return true;
        }
        if (name.equals("hud/hotbar_attack_indicator_progress")) {
            if (!opts.hudAttackIndicator) {
                return false;
            }
            // The fill is inset 3 pixels on each side and kept at least 1 wide; for example
            // drawnWidth 16 gives a 10-wide rounded bar at x+3, and drawnWidth 4 gives 1.
            int inset = 3;
            int barW = Math.max(drawnWidth - inset * 2, 1);
            Draw.round(ctx, x + inset, y, barW, drawnHeight, 2,
                    Draw.alpha(ATTACK_GREY, alpha));
            return true;
        }
        // Fallback for other thin hud progress sprites, painted in the attack grey.
        if (name.startsWith(DIR) && name.endsWith("_progress") && drawnHeight <= 8 && opts.hudBars) {
            HudPaint.fillBar(ctx, x, y, drawnWidth, drawnHeight, ATTACK_GREY, alpha);
            return true;
        }
        return false;
    }

    private static boolean hotbar(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float alpha) {
        SkinOptions opts = Cfg.get();
        if (!opts.hudHotbar) {
            return false;
        }
        // A width of at least HudHotbar.ROW_WIDTH is taken as the full row, whose position is
        // stored through HudHotbar.remember. Narrower hotbar draws are handled only if the plate
        // is on, or the cells are on and the width is at least 22.
        boolean row = w >= HudHotbar.ROW_WIDTH;
        if (row) {
            HudHotbar.remember(x, y);
        } else if (!opts.hudHotbarPlate && !(opts.hudHotbarCells && w >= 22)) {
            return false;
        }
        if (opts.hudHotbarPlate) {
            HudPaint.tile(ctx, x, y, w, h, 6, alpha);
        }
        if (opts.hudHotbarCells) {
            HudHotbar.cells(ctx, x, y, w, alpha, row);
        }
        return true;
    }

    private static boolean selection(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float alpha) {
        if (!Cfg.get().hudSelection) {
            return false;
        }
        HudHotbar.selection(ctx, x, y, w, h, alpha);
        return true;
    }

    /**
     * left selects which side's cell shape is drawn. With hudOffhand on it reports true whether or
     * not the plate or cells are enabled.
     */
    private static boolean offhand(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float alpha, boolean left) {
        SkinOptions opts = Cfg.get();
        if (!opts.hudOffhand) {
            return false;
        }
        if (opts.hudHotbarPlate) {
            HudPaint.tile(ctx, x, y, w, h, 6, alpha);
        }
        if (opts.hudHotbarCells) {
            HudHotbar.offhandCell(ctx, x, y, w, alpha, left);
        }
        return true;
    }

    private static boolean attackTrack(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float alpha) {
        if (!Cfg.get().hudAttackIndicator) {
            return false;
        }
        HudPaint.tile(ctx, x, y, w, h, 2, alpha);
        return true;
    }

    private static boolean barTrack(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float alpha) {
        if (!Cfg.get().hudBars) {
            return false;
        }
        HudPaint.track(ctx, x, y, w, h, alpha);
        return true;
    }

    private static boolean effect(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float alpha, boolean ambient) {
        if (!Cfg.get().hudEffects) {
            return false;
        }
        // Ambient effects are painted at 70% of the tint alpha; for example 1.0 becomes 0.7.
        HudPaint.tile(ctx, x, y, w, h, 4, ambient ? alpha * 0.7f : alpha);
        return true;
    }

    /**
     * "notched" is tested first, so a notched path is painted as notches even if it also ends in
     * "_background" or "_progress".
     */
    private static boolean bossBar(GuiGraphicsExtractor ctx, String name, int x, int y, int w, int h, float alpha) {
        if (!Cfg.get().hudBossBar) {
            return false;
        }
        if (name.contains("notched")) {
            HudPaint.notches(ctx, x, y, w, h, notchCount(name), alpha);
            return true;
        }
        if (name.endsWith("_background")) {
            HudPaint.track(ctx, x, y, w, h, alpha);
            return true;
        }
        if (name.endsWith("_progress")) {
            HudPaint.fillBar(ctx, x, y, w, h, bossColor(name), alpha);
            return true;
        }
        return false;
    }

    /**
     * Maps a notched path to its segment count, and gives 0 when no known count appears in the
     * name.
     */
    private static int notchCount(String name) {
        if (name.contains("notched_6")) {
            return 6;
        }
        if (name.contains("notched_10")) {
            return 10;
        }
        if (name.contains("notched_12")) {
            return 12;
        }
        if (name.contains("notched_20")) {
            return 20;
        }
        return 0;
    }

    /**
     * The first colour word found wins, in the listed order; names with none fall back to the skin
     * accent.
     */
    private static int bossColor(String name) {
        if (name.contains("pink")) {
            return BOSS_PINK;
        }
        if (name.contains("blue")) {
            return BOSS_BLUE;
        }
        if (name.contains("red")) {
            return BOSS_RED;
        }
        if (name.contains("green")) {
            return BOSS_GREEN;
        }
        if (name.contains("yellow")) {
            return BOSS_YELLOW;
        }
        if (name.contains("purple")) {
            return BOSS_PURPLE;
        }
        if (name.contains("white")) {
            return BOSS_WHITE;
        }
        return Skin.accent();
    }

    /**
     * Master switch shared by both entry points: both the mod flag and the HUD flag must be set.
     */
    private static boolean on() {
        SkinOptions opts = Cfg.get();
        return opts.modEnabled && opts.hud;
    }

    /**
     * Path prefixes used for routing; the colours below are opaque ARGB values, scaled by the tint
     * alpha when painted.
     */
    private static final String DIR = "hud/";
    private static final String BOSS_DIR = "boss_bar/";
    private static final int XP_GREEN = 0xFF80FF20;

    private static final int JUMP_WHITE = 0xFFFFFFFF;
    private static final int JUMP_COOLDOWN = 0xFF490039;
    private static final int ATTACK_GREY = 0xFFD2D2D6;
    private static final int BOSS_PINK = 0xFFEC00B8;
    private static final int BOSS_BLUE = 0xFF00B7EC;
    private static final int BOSS_RED = 0xFFEC3500;
    private static final int BOSS_GREEN = 0xFF1DEC00;
    private static final int BOSS_YELLOW = 0xFFE9EC00;
    private static final int BOSS_PURPLE = 0xFF7B00EC;
    private static final int BOSS_WHITE = 0xFFF2F2F2;
}
