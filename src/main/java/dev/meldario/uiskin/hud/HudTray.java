/*
 * Draws a rounded backing panel behind chat, the tab list and the scoreboard by collecting their
 * bounds while they render and painting them on the next call to beginFrame. Renderers call mark
 * or markPosed, which grow a per-group box in CURRENT. beginFrame copies each box into SHOWN,
 * clears CURRENT and tiles the padded box if that group is enabled. It should run once per frame,
 * since each call consumes and clears everything marked since the previous call.
 */
package dev.meldario.uiskin.hud;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.config.SkinOptions;
import dev.meldario.uiskin.paint.Draw;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ChatScreen;

import org.joml.Vector2f;

public final class HudTray {

    private HudTray() {
    }

    /**
     * pad is the margin in pixels added on every side of the marked box, and radius is the panel's
     * corner radius.
     */
    public enum Group {

        CHAT(3f, 4),

        TAB(5f, 5),

        SCOREBOARD(4f, 4);

        private final float pad;
        private final int radius;

        Group(float pad, int radius) {
            this.pad = pad;
            this.radius = radius;
        }
    }

    /**
     * Chat gets a panel only while the chat screen is open.
     */
    private static boolean chatOpen() {
        return Minecraft.getInstance().gui.screen() instanceof ChatScreen;
    }

    /**
     * Running union of the boxes marked for one group; valid false means nothing was marked since
     * the last reset, and alpha keeps the highest clamped alpha seen.
     */
    private static final class Rect {
        private boolean valid;
        private float x0, y0, x1, y1;
        private float alpha;

        private void reset() {
            this.valid = false;
            this.alpha = 0f;
        }

        /**
         * The first box after a reset is copied in and later ones widen it; for example
         * (10,10,50,20) then (5,15,40,30) gives (5,10,50,30). Alpha is maxed even on the first
         * add, since reset zeroes it.
         */
        private void add(float ax0, float ay0, float ax1, float ay1, float a) {
            this.alpha = Math.max(this.alpha, Draw.clamp01(a));
            if (!valid) {
                valid = true;
                x0 = ax0;
                y0 = ay0;
                x1 = ax1;
                y1 = ay1;
                return;
            }
            x0 = Math.min(x0, ax0);
            y0 = Math.min(y0, ay0);
            x1 = Math.max(x1, ax1);
            y1 = Math.max(y1, ay1);
        }

        private void copyFrom(Rect other) {
            this.valid = other.valid;
            this.x0 = other.x0;
            this.y0 = other.y0;
            this.x1 = other.x1;
            this.y1 = other.y1;
            this.alpha = other.alpha;
        }
    }

    /**
     * Indexed by Group ordinal: CURRENT collects marks since the last beginFrame, and SHOWN holds
     * the box being painted; the same Rect objects are reused through copyFrom and reset.
     */
    private static final Rect[] CURRENT = new Rect[Group.values().length];
    private static final Rect[] SHOWN = new Rect[Group.values().length];

    static {
        for (int i = 0; i < CURRENT.length; i++) {
            CURRENT[i] = new Rect();
            SHOWN[i] = new Rect();
        }
    }

    public static void mark(Group group, float x0, float y0, float x1, float y1, float alpha) {
        CURRENT[group.ordinal()].add(x0, y0, x1, y1, alpha);
    }

    /**
     * Corners are mapped through the pose matrix into screen space, so scaled or translated
     * content is marked where it appears; min and max re-sort the corners in case the transform
     * flips them.
     */
    public static void markPosed(Group group, GuiGraphicsExtractor ctx, int x0, int y0, int x1, int y1, float alpha) {
        Vector2f a = ctx.pose().transformPosition(x0, y0, new Vector2f());
        Vector2f b = ctx.pose().transformPosition(x1, y1, new Vector2f());
        mark(group, Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y), alpha);
    }

    public static boolean enabled(Group group) {
        SkinOptions opts = Cfg.get();
        if (!opts.modEnabled || !opts.hud) {
            return false;
        }
        return switch (group) {
            case CHAT -> opts.hudChat && chatOpen();
            case TAB -> opts.hudTabList;
            case SCOREBOARD -> opts.hudScoreboard;
        };
    }

    public static void beginFrame(GuiGraphicsExtractor ctx) {
        for (Group group : Group.values()) {
            int i = group.ordinal();
            SHOWN[i].copyFrom(CURRENT[i]);
            CURRENT[i].reset();
            Rect rect = SHOWN[i];
            // enabled is checked only when painting, so marks made while a group is off are
            // collected and then dropped.
            if (!rect.valid || !enabled(group)) {
                continue;
            }
            // Example: chat box 10..110 by 20..60 with pad 3 gives x 7, y 17, w 106, h 46. Results
            // 2 pixels or smaller in either size are skipped.
            int x = Math.round(rect.x0 - group.pad);
            int y = Math.round(rect.y0 - group.pad);
            int w = Math.round(rect.x1 - rect.x0 + group.pad * 2f);
            int h = Math.round(rect.y1 - rect.y0 + group.pad * 2f);
            if (w > 2 && h > 2) {
                HudPaint.tile(ctx, x, y, w, h, group.radius, rect.alpha);
            }
        }
    }
}
