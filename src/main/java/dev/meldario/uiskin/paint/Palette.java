/*
 * Holds the skin's shared constants: packed ARGB colours with alpha in the top byte, alpha factors
 * in [0,1], and corner radii in pixels.
 */
package dev.meldario.uiskin.paint;

// Общая палитра скина: цвета, доли прозрачности и радиусы.
public final class Palette {
    private Palette() {
    }

    // ── Фон и панели ─────────────────────────────────────────────────────

    public static final int DIM = 0xB0000000;

    public static final int PANEL = 0xF0121215;
    public static final int PANEL_SOFT = 0xE61B1B1F;
    public static final int CHROME = 0xF01A1A20;
    public static final int DEEP = 0x40000000;

    // ── Строки, разделители и рамки ──────────────────────────────────────

    public static final int ROW = 0x12FFFFFF;
    public static final int ROW_HOVER = 0x24FFFFFF;
    /**
     * ROW_FOCUS has alpha 0x22, just under ROW_HOVER's 0x24. Both are double ROW's 0x12.
     */
    public static final int ROW_FOCUS = 0x22FFFFFF;
    /**
     * DIVIDER has the same value as ROW_HOVER.
     */
    public static final int DIVIDER = 0x24FFFFFF;
    public static final int EDGE = 0x29FFFFFF;
    public static final int EDGE_SOFT = 0x1AFFFFFF;
    public static final int PANEL_EDGE = 0x40FFFFFF;

    // ── Текст ────────────────────────────────────────────────────────────

    public static final int TEXT = 0xFFE8E8EC;
    public static final int TEXT_2 = 0xFF9A9AA6;
    public static final int TEXT_3 = 0xFF787885;
    public static final int TEXT_OFF = 0xFF55555F;

    // ── Состояния ────────────────────────────────────────────────────────

    public static final int ACCENT = 0xFF4FA3FF;
    public static final int GLASS_ACCENT = 0xFFDCE6F2;
    public static final int ON = 0xFF57C97A;
    public static final int OFF = 0xFF6E6E7A;
    public static final int CHANGED = 0xFFE0B341;
    public static final int DANGER = 0xFFE05B4A;
    public static final int WARN = 0xFFE0902E;
    public static final int FOREIGN = 0xFF9B7FE0;

    // ── Бегунок ──────────────────────────────────────────────────────────

    public static final int TRACK = 0x18FFFFFF; // пустой след бегунка
    public static final int THUMB = 0x50FFFFFF; // ручка бегунка
    /**
     * The drag thumb raises alpha from THUMB's 0x50 to 0x80 with the same white.
     */
    public static final int THUMB_DRAG = 0x80FFFFFF; // ручка при перетаскивании

    // ── Насыщенные цвета ─────────────────────────────────────────────────

    public static final int GREEN = 0xFF4ADE80;
    public static final int BLUE = 0xFF7AA8F5;
    public static final int RED = 0xFFF87171;
    public static final int ORANGE = 0xFFFB923C;
    public static final int YELLOW = 0xFFFACC15;
    public static final int CYAN = 0xFF67E8F9;

    /**
     * As k for Draw.alpha, this turns TEXT's alpha 255 into 89 (255 × 0.35 = 89.25, truncated).
     */
    public static final float A_DISABLED = 0.35f; // неактивное состояние
    public static final float A_TRACK_OFF = 0.5f;

    /**
     * As k for Draw.darken, this maps a channel of 0xE8 (232) to 197 (232 × 0.85 = 197.2). Alpha
     * is kept.
     */
    public static final float PRESS_DARKEN = 0.15f; // глубина затемнения нажатой кнопки

    // ── Радиусы поверхностей ─────────────────────────────────────────────
    public static final int R_BAR = 2;
    public static final int R_CTRL = 3;
    public static final int R_PLATE = 4;
    public static final int R_PANEL = 5;
    public static final int R_PILL = 6;
    /**
     * R_BIG equals the largest radius in Draw's corner tables. Draw.clampRadius cuts anything
     * larger down to 8.
     */
    public static final int R_BIG = 8;
}
