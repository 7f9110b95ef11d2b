package dev.meldario.uiskin.skin;

import com.mojang.blaze3d.platform.Window;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.mixin.ContainerScreenAccessor;
import dev.meldario.uiskin.paint.Anim;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Glyph;
import dev.meldario.uiskin.paint.Motion;
import dev.meldario.uiskin.paint.Palette;
import dev.meldario.uiskin.paint.Soft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.social.PlayerEntry;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.joml.Vector2f;

/**
 * Sprite dispatch. Targets the recurring SHAPES of vanilla's widget sprite
 * families — scrollers, buttons, fields, tabs, checkboxes, sliders, slots
 * and panels — partly by path prefix/suffix, so e.g. any {@code x/scroller}
 * picks up the matching skin.
 *
 * <p>Positions are flush-snapped ({@link Flush}) and fills follow the
 * sprite's alpha (see {@link Skin#fade}). Anything returning false falls
 * through to vanilla untouched.
 */
public final class SpriteSkin {
    private SpriteSkin() {}

    /** True while this class paints an icon itself, so nested sprite draws are left alone. */
    private static boolean redrawing;

    /**
     * Lets other hooks skip sprite draws issued while this class repaints an icon.
     */
    public static boolean redrawing() { return redrawing; }

    static void setRedrawing(boolean on) { redrawing = on; }

    /** Forgets the remembered plate at the start of each frame. */
    public static void newFrame() { tileValid = false; }

    /**
     * Partial draws of the advancement box strip. The first half (texture
     * x 0) is only remembered; the second half paints one card over both
     * halves and washes each obtained half in the obtained colour.
     */
    public static boolean paintPartial(GuiGraphicsExtractor ctx, Identifier sprite, int textureX, int x, int y,
                                       int w, int h, int color) {
        if (!Skin.on() || !Cfg.get().backgrounds || w <= 0 || h <= 0) return false;
        if (!"minecraft".equals(sprite.getNamespace())) return false;
        String p = sprite.getPath();
        if (!p.equals("advancements/box_obtained") && !p.equals("advancements/box_unobtained")) return false;
        float alpha = Skin.alphaOf(color);
        // A first half is only remembered and returns true, so vanilla does not draw it. The
        // visible card comes when the second half arrives.
        if (textureX == 0) {
            // First half: remember the strip for the second half.
            boxX = x; boxY = y; boxW = w; boxH = h;
            boxObtained = p.equals("advancements/box_obtained");
            return true;
        }
        // Second half: our card over both halves, then the state wash over
        // each half whose sprite is the obtained one.
        int minX = Math.min(boxX, x);
        int w2 = x + w - minX;
        // When the title box already opened a card this frame, that card is reused rather than
        // painted twice.
        if (!cardSet) advancementCard(ctx, minX, y, w2, h, alpha);
        cardSet = false;
        // The first half's own sprite tells whether it was obtained. Its wash is only applied when
        // a first half was latched on this same row.
        if (boxObtained && boxW > 0 && boxY == y) {
            stateOnCard(ctx, boxX, boxY, boxW, boxH, alpha);
        }
        if (p.equals("advancements/box_obtained")) stateOnCard(ctx, x, y, w, h, alpha);
        // Resetting the width disarms the latch, so a later second half without a fresh first half
        // never washes stale bounds.
        boxW = 0; // one-shot latch
        return true;
    }

    /**
     * Bounds of the remembered first half. A boxW of 0 means none is pending.
     */
    private static int boxX, boxY, boxW, boxH;
    private static boolean boxObtained;

    public static boolean paint(GuiGraphicsExtractor ctx, Identifier sprite, int x, int y, int w, int h, int color) {
        if (!Skin.on() || w <= 0 || h <= 0) return false;
        // Sprites from other namespaces only get the icon re-centering.
        if (!"minecraft".equals(sprite.getNamespace())) return tileIcon(ctx, sprite, x, y, w, h, color);
        String p = sprite.getPath();
        float alpha = Skin.alphaOf(color);
        // A fully transparent sprite is left to vanilla.
        if (alpha <= 0) return false;

        // Each case returns whether the skin took the sprite. A false result falls through to
        // vanilla's draw.
        boolean painted = switch (p) {
            // --- Buttons ---
            case "widget/button" -> button(ctx, x, y, w, h, alpha, false, false, Skin.accent());
            case "widget/button_highlighted" -> button(ctx, x, y, w, h, alpha, true, false, Skin.accent());
            case "widget/button_disabled" -> button(ctx, x, y, w, h, alpha, false, true, Skin.accent());
            case "dialog/warning_button" -> button(ctx, x, y, w, h, alpha, false, false, Palette.WARN);
            case "dialog/warning_button_highlighted" -> button(ctx, x, y, w, h, alpha, true, false, Palette.WARN);
            case "dialog/warning_button_disabled" -> button(ctx, x, y, w, h, alpha, false, true, Palette.WARN);
            // --- Checkboxes: the checked state eases in over the fill ---
            case "widget/checkbox" -> checkbox(ctx, x, y, w, h, alpha, false, false);
            case "widget/checkbox_highlighted" -> checkbox(ctx, x, y, w, h, alpha, false, true);
            case "widget/checkbox_selected" -> checkbox(ctx, x, y, w, h, alpha, true, false);
            case "widget/checkbox_selected_highlighted" -> checkbox(ctx, x, y, w, h, alpha, true, true);
            // --- Sliders and scrollers (other scrollers via the suffix rule) ---
            case "widget/slider" -> sliderTrack(ctx, x, y, w, h, alpha, false);
            case "widget/slider_highlighted" -> sliderTrack(ctx, x, y, w, h, alpha, true);
            case "widget/slider_handle" -> sliderHandle(ctx, x, y, w, h, alpha, false);
            case "widget/slider_handle_highlighted" -> sliderHandle(ctx, x, y, w, h, alpha, true);
            case "widget/scroller" -> scroller(ctx, x, y, w, h, alpha, true);
            case "widget/scroller_background" -> scrollTrack(ctx, x, y, w, h, alpha);
            // --- Fields ---
            case "widget/text_field", "container/anvil/text_field" -> field(ctx, x, y, w, h, alpha, false);
            case "widget/text_field_highlighted", "widget/preedit" -> field(ctx, x, y, w, h, alpha, true);
            case "container/anvil/text_field_disabled" -> fieldDisabled(ctx, x, y, w, h, alpha);
            // --- In-screen tabs: the active tab is a darker capsule, not accent ---
            case "widget/tab" -> lineTab(ctx, x, y, w, h, alpha, false, false);
            case "widget/tab_highlighted" -> lineTab(ctx, x, y, w, h, alpha, false, true);
            case "widget/tab_selected" -> lineTab(ctx, x, y, w, h, alpha, true, false);
            case "widget/tab_selected_highlighted" -> lineTab(ctx, x, y, w, h, alpha, true, true);
            // --- Icon buttons: our plate with the sprite's icon on top ---
            case "widget/cross_button" -> plateIconButton(ctx, sprite, x, y, w, h, alpha, false, false);
            case "widget/cross_button_highlighted" -> plateIconButton(ctx, sprite, x, y, w, h, alpha, true, false);
            case "widget/locked_button" -> plateIconButton(ctx, sprite, x, y, w, h, alpha, false, false);
            case "widget/locked_button_highlighted" -> plateIconButton(ctx, sprite, x, y, w, h, alpha, true, false);
            case "widget/locked_button_disabled" -> plateIconButton(ctx, sprite, x, y, w, h, alpha, false, true);
            case "widget/unlocked_button" -> plateIconButton(ctx, sprite, x, y, w, h, alpha, false, false);
            case "widget/unlocked_button_highlighted" -> plateIconButton(ctx, sprite, x, y, w, h, alpha, true, false);
            case "widget/unlocked_button_disabled" -> plateIconButton(ctx, sprite, x, y, w, h, alpha, false, true);
            // --- Slots & cell grids ---
            case "widget/slot_frame", "container/slot", "container/bundle/slot_background",
                 "gamemode_switcher/slot" -> cell(ctx, x, y, w, h, alpha, false);
            case "container/crafter/disabled_slot" -> cell(ctx, x, y, w, h, alpha, true);
            case "container/horse/chest_slots" -> cellGrid(ctx, x, y, w, h, alpha);
            // --- Slot hover states: the accent wash goes BEHIND the item,
            // the bright veil on TOP ---
            case "container/slot_highlight_back", "container/bundle/slot_highlight_back"
                    -> slotHighlightBack(ctx, x, y, w, h, alpha);
            case "container/slot_highlight_front", "container/bundle/slot_highlight_front",
                 "gamemode_switcher/selection" -> slotHighlightFront(ctx, x, y, w, h, alpha);
            // --- Tooltips ---
            case "tooltip/background" -> tooltipBackground(ctx, x, y, w, h, alpha);
            case "tooltip/frame" -> tooltipFrame(ctx, x, y, w, h, alpha);
            // --- Advancements ---
            case "advancements/task_frame_obtained" -> advancementFrame(ctx, x, y, w, h, alpha, true, 5, Skin.accent());
            case "advancements/task_frame_unobtained" -> advancementFrame(ctx, x, y, w, h, alpha, false, 5, Skin.accent());
            case "advancements/goal_frame_obtained" -> advancementFrame(ctx, x, y, w, h, alpha, true, 5, 0xFF57C97A);
            case "advancements/goal_frame_unobtained" -> advancementFrame(ctx, x, y, w, h, alpha, false, 5, 0xFF57C97A);
            case "advancements/challenge_frame_obtained" -> advancementFrame(ctx, x, y, w, h, alpha, true, 5, 0xFF9B7FE0);
            case "advancements/challenge_frame_unobtained" -> advancementFrame(ctx, x, y, w, h, alpha, false, 5, 0xFF9B7FE0);
            // The title box opens a card; the box strip that follows closes it.
            case "advancements/title_box" -> advancementCard(ctx, x, y, w, h, alpha);
            case "advancements/box_obtained" -> advancementStrip(ctx, x, y, w, h, alpha, true);
            case "advancements/box_unobtained" -> advancementStrip(ctx, x, y, w, h, alpha, false);
            // --- Recipe book slots: craftable tint, dot for multi-recipe slots ---
            case "recipe_book/slot_craftable" -> recipeSlot(ctx, x, y, w, h, alpha, true, false);
            case "recipe_book/slot_uncraftable" -> recipeSlot(ctx, x, y, w, h, alpha, false, false);
            case "recipe_book/slot_many_craftable" -> recipeSlot(ctx, x, y, w, h, alpha, true, true);
            case "recipe_book/slot_many_uncraftable" -> recipeSlot(ctx, x, y, w, h, alpha, false, true);
            case "recipe_book/tab" -> plateTab(ctx, x, y, w, h, alpha, false, Side.RIGHT);
            case "recipe_book/tab_selected" -> plateTab(ctx, x, y, w, h, alpha, true, Side.RIGHT);
            // Page arrows stay vanilla.
            case "recipe_book/page_forward", "recipe_book/page_forward_highlighted",
                 "recipe_book/page_backward", "recipe_book/page_backward_highlighted" -> false;
            case "recipe_book/overlay_recipe" -> panel(ctx, x, y, w, h, alpha);
            // --- Floating panels: one surface family for every popup panel ---
            case "popup/background", "friends/background", "friends/background_dark",
                 "friends/toast_background", "social_interactions/background" -> panel(ctx, x, y, w, h, alpha);
            // Owned without painting: the separator is suppressed.
            case "friends/list_separator_top" -> true;
            // --- Statistics: the category bar is a header strip ---
            case "statistics/header" -> chromeStrip(ctx, x, y, w, h, alpha);
            // --- Toasts: our own plate ---
            case "toast/advancement", "toast/recipe", "toast/tutorial", "toast/system", "toast/now_playing" -> toastPlate(ctx, sprite, x, y, w, h, alpha);
            // --- Status-effect backgrounds: the shared panel ---
            case "container/inventory/effect_background",
                 "container/inventory/effect_background_ambient" -> panel(ctx, x, y, w, h, alpha);
            // Unlisted paths first try icon re-centring inside a remembered plate, then the prefix
            // and suffix families.
            default -> tileIcon(ctx, sprite, x, y, w, h, color)
                    || family(ctx, p, x, y, w, h, alpha);
        };
        return painted;
    }

    /**
     * Second-line dispatch for sprite families matched by path prefix or
     * suffix (scrollers, recipe-book buttons and filters, crafting overlays,
     * beacon/social buttons, attached tabs, station recipe cells). The
     * suffixes _highlighted/_disabled/_selected pick the state.
     */
    private static boolean family(GuiGraphicsExtractor ctx, String p, int x, int y, int w, int h, float a) {
        // Station scrollers: the track behind the thumb is painted from the
        // screen's origin at fixed offsets.
        if (p.startsWith("container/creative_inventory/scroller")) {
            creativeTrack(ctx, x, w, a);
            // The track is drawn before the thumb so the thumb lands on top. A _disabled path
            // paints a dimmer thumb.
            return scroller(ctx, x, y, w, h, a, !p.endsWith("_disabled"));
        }
        if (p.startsWith("container/loom/scroller")) {
            stationTrack(ctx, 119, 13, 12, 56, a);
            return scroller(ctx, x, y, w, h, a, !p.endsWith("_disabled"));
        }
        if (p.startsWith("container/stonecutter/scroller")) {
            stationTrack(ctx, 119, 15, 12, 54, a);
            return scroller(ctx, x, y, w, h, a, !p.endsWith("_disabled"));
        }
        if (p.startsWith("container/villager/scroller")) {
            stationTrack(ctx, 94, 18, 6, 140, a);
            return scroller(ctx, x, y, w, h, a, !p.endsWith("_disabled"));
        }
        // Any other scroller thumb becomes the capsule.
        if (p.endsWith("/scroller")) return scroller(ctx, x, y, w, h, a, true);
        if (p.endsWith("/scroller_disabled")) return scroller(ctx, x, y, w, h, a, false);
        // family only receives the path, so the identifier is rebuilt in the default namespace for
        // the icon draw.
        if (p.startsWith("recipe_book/button")) return plateIconButton(ctx, Identifier.withDefaultNamespace(p),
                x, y, w, h, a, p.endsWith("_highlighted"), false);
        // Filter toggles: an enabled filter is the accent-selected tile.
        if (p.startsWith("recipe_book/filter_") || p.startsWith("recipe_book/furnace_filter_")) {
            // A contains test is used because a _highlighted suffix may follow _enabled.
            boolean sel = p.contains("_enabled");
            boolean hl = p.endsWith("_highlighted");
            Identifier icon = Identifier.withDefaultNamespace(p);
            // The check comes after parsing but before any drawing, so with widgets unthemed the
            // filter goes to vanilla untouched.
            if (!Cfg.get().widgets) return false;
            boolean painted = sel ? selectedButton(ctx, x, y, w, h, a, Skin.accent())
                    : button(ctx, x, y, w, h, a, hl, false, Skin.accent());
            // The icon is drawn only when the plate was painted, so it never floats over a vanilla
            // tile.
            if (painted) spriteIcon(ctx, icon, x, y, w, h, Draw.alpha(0xFFFFFFFF, a), false);
            return painted;
        }
        // Crafting/furnace overlay cells; _disabled means no recipe there.
        if (p.startsWith("recipe_book/crafting_overlay") || p.startsWith("recipe_book/furnace_overlay")) {
            boolean dim = p.contains("_disabled");
            boolean hl = p.endsWith("_highlighted");
            return recipeCell(ctx, x, y, w, h, a, false, hl, dim);
        }
        // Beacon, friends and social buttons; only the social ones get
        // their icon repainted on top of the plate.
        if (p.startsWith("container/beacon/button") || p.startsWith("friends/button")
                || p.startsWith("social_interactions/mute_button")
                || p.startsWith("social_interactions/unmute_button")
                || p.startsWith("social_interactions/report_button")) {
            boolean disabled = p.endsWith("_disabled");
            boolean hl = p.endsWith("_highlighted");
            boolean sel = p.endsWith("_selected");
            int tone = Skin.accent();
            boolean social = p.startsWith("social_interactions/");
            boolean painted = sel ? selectedButton(ctx, x, y, w, h, a, tone)
                    : button(ctx, x, y, w, h, a, hl, disabled, tone);
            if (painted && social) spriteIcon(ctx, Identifier.withDefaultNamespace(p),
                    x, y, w, h, Draw.alpha(0xFFFFFFFF, a), disabled);
            return painted;
        }
        // Creative and advancement tabs: attached tabs, trimmed by 8 px on
        // the side that joins the panel.
        if (p.startsWith("container/creative_inventory/tab_") || p.startsWith("advancements/tab_")) {
            // The negative test is needed because "unselected" contains "selected".
            boolean sel = p.contains("selected") && !p.contains("unselected");
            Side side = attachedSide(p);
            // The side that joins the panel loses 8 px. For example, a TOP tab at y 20 with h 32
            // becomes y 28 with h 24.
            switch (side) {
                case TOP -> { y += 8; h -= 8; }
                case BOTTOM -> h -= 8;
                case LEFT -> { x += 8; w -= 8; }
                case RIGHT -> w -= 8;
            }
            return plateTab(ctx, x, y, w, h, a, sel, side);
        }
        // Station recipe cells; enchanting slots lose a pixel top and bottom.
        if (p.startsWith("container/stonecutter/recipe") || p.startsWith("container/loom/pattern")
                || p.startsWith("container/enchanting_table/enchantment_slot")) {
            boolean sel = p.endsWith("_selected");
            boolean hl = p.endsWith("_highlighted");
            boolean dim = p.endsWith("_disabled");
            // Only enchanting slots are trimmed by one pixel at the top and at the bottom.
            if (p.startsWith("container/enchanting_table/")) {
                y += 1;
                h -= 2;
            }
            return recipeCell(ctx, x, y, w, h, a, sel, hl, dim);
        }
        return false;
    }

    /**
     * Plain button plate (also the red warning variant): glass controls get
     * a hover wash + press flash, card mode keeps the keylines, disabled
     * sinks the alpha. Returns whether the skin took the button.
     */
    private static boolean button(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean hl, boolean disabled, int accent) {
        // Any hover value of 0 or more means the plate was painted; −1 means it fell through.
        return buttonHover(ctx, x, y, w, h, a, hl, disabled, accent) >= 0f;
    }

    /** The last button plate painted; icons drawn inside it are re-centred. */
    private static int tileX, tileY, tileW, tileH, tileR;
    private static boolean tileValid;

    /**
     * Stores the snapped plate and the radius that iconBox later uses to size re-centred icons.
     */
    private static void rememberTile(int x, int y, int w, int h, int r) {
        tileX = x; tileY = y; tileW = w; tileH = h;
        tileR = Soft.roundness(r, w, h);
        tileValid = true;
    }

    private static boolean tileIcon(GuiGraphicsExtractor ctx, Identifier sprite,
                                     int x, int y, int w, int h, int color) {
        // Re-centring applies only to icons of 32 px or less, only outside a redraw, and only
        // while a plate is remembered this frame.
        if (redrawing || !tileValid || !Cfg.get().widgets || w > 32 || h > 32) return false;
        // Only icons inside the remembered plate and centred on it.
        if (x < tileX || y < tileY || x + w > tileX + tileW || y + h > tileY + tileH) return false;
        // Centres are compared doubled so odd sizes stay in integers. For example, x 10 and w 16
        // give 36, the doubled centre 18. A tolerance of 2 in these units allows one pixel of
        // offset against the plate's centre.
        int cx = x * 2 + w, cy = y * 2 + h;
        if (Math.abs(cx - (tileX * 2 + tileW)) > 2
                || Math.abs(cy - (tileY * 2 + tileH)) > 2) return false;
        int box = Draw.iconBox(tileW, tileH, tileR);
        int dw = Math.min(w, box), dh = Math.min(h, box);
        int dx = tileX + (tileW - dw) / 2, dy = tileY + (tileH - dh) / 2;
        // The icon already has the target size and position, so vanilla's own draw is kept.
        if (dw == w && dh == h && dx == x && dy == y) return false;
        // Cleared before painting, so at most one icon is re-centred per remembered plate.
        tileValid = false; // one repaint per plate
        // The guard must be set before the rebuilt or blitted draw. While it is set, tileIcon
        // returns false at once, so the nested sprite draw reaches vanilla instead of being
        // re-centred again.
        redrawing = true;
        try {
            IconRebuild.Result r = IconRebuild.paintScaled(ctx, sprite, 0, 0, 0, 0, dx, dy, dw, dh, color, false);
            // Blit fallback for any result other than PAINTED, so the icon is never lost when the
            // rebuild declines.
            if (r != IconRebuild.Result.PAINTED) ctx.blitSprite(
                    RenderPipelines.GUI_TEXTURED, sprite, dx, dy, dw, dh, color);
        } finally { redrawing = false; }
        return true;
    }

    /** Returns the motion-hover intensity (0..1) when the skin TOOK the button, -1 when it fell through. */
    private static float buttonHover(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a,
                                     boolean hl, boolean disabled, int accent) {
        if (!Cfg.get().widgets) return -1f;
        // Snapping comes first so that the remembered tile, the hover key and the drawn plate all
        // share the same bounds.
        int[] f = Flush.plate(x, y, w, h); x = f[0]; y = f[1]; w = f[2]; h = f[3];
        int r = Skin.radius(w, h);
        rememberTile(x, y, w, h, r);
        // Glass.card returning false means no glass was drawn, and the flat plate below stands in
        // for it.
        boolean glass = Glass.card(ctx, x, y, w, h, r, Palette.PANEL, Glass.Kind.CONTROL);
        if (!glass) Draw.round(ctx, x, y, w, h, r, Skin.fade(Skin.plate(Palette.PANEL), a));
        if (disabled) {
            int fill = Skin.fade(Draw.alpha(0x12FFFFFF, 0.35f), a);
            if (glass) Draw.round(ctx, x, y, w, h, r, fill);
            else Draw.card(ctx, x, y, w, h, r, fill, Skin.fade(Draw.alpha(0x24FFFFFF, 0.35f), a));
            // Disabled plates report 0 hover and skip the press flash entirely.
            return 0f;
        }
        // Hover fades the fill up and brightens the edge (glass mode: a
        // wash over the clear fill); a press flashes it brighter.
        float hv = Motion.hover(x, y, w, h, hl), pv = Motion.press(x, y, w, h);
        int fill = Draw.mix(0x12FFFFFF, 0x24FFFFFF, hv);
        if (glass) {
            // The press flash is mixed in only while a press is active.
            if (pv > 0) fill = Draw.mix(fill, Draw.alpha(0xFFE8E8EC, 0.35f), pv); // brief bright wash
            Draw.round(ctx, x, y, w, h, r, Skin.fade(fill, a));
            return hv;
        }
        int edge = Draw.mix(0x24FFFFFF, accent, hv);
        if (pv > 0) edge = Draw.mix(edge, 0xFFE8E8EC, pv);
        Draw.card(ctx, x, y, w, h, r, Skin.fade(fill, a), Skin.fade(edge, a));
        return hv;
    }

    /**
     * The selected-state plate: the ACCENT IS THE STATE, so filters and
     * toggles read as "on" while neutral tiles stay back. Returns false when
     * widgets are not themed.
     */
    private static boolean selectedButton(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, int accent) {
        if (!Cfg.get().widgets) return false;
        int[] f = Flush.plate(x, y, w, h); x = f[0]; y = f[1]; w = f[2]; h = f[3];
        int r = Skin.radius(w, h);
        rememberTile(x, y, w, h, r);
        boolean glass = Glass.card(ctx, x, y, w, h, r, Palette.PANEL, Glass.Kind.CONTROL);
        if (!glass) {
            Draw.round(ctx, x, y, w, h, r, Skin.fade(Skin.plate(Palette.PANEL), a));
            // Card mode draws the accent as the edge; glass mode shows it only as a wash.
            Draw.card(ctx, x, y, w, h, r, Skin.fade(Draw.alpha(accent, 0.22f), a), Skin.fade(accent, a));
        } else {
            Draw.round(ctx, x, y, w, h, r, Skin.fade(Draw.alpha(accent, 0.22f), a));
        }
        return true;
    }

    /** An icon button whose GLYPH is built, not painted: plate + centred glyph. */
    private static boolean glyphButton(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean hl,
                                       String[] glyph, int accent) {
        float hv = buttonHover(ctx, x, y, w, h, a, hl, false, accent);
        if (hv < 0) return false;
        Glyph.centered(ctx, glyph, x, y, w, h, Skin.fade(Draw.mix(Palette.TEXT_2, accent, hv), a));
        return true;
    }

    /** Disabled glyph button whose GLYPH is built. */
    private static boolean disabledGlyphButton(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, String[] glyph) {
        if (buttonHover(ctx, x, y, w, h, a, false, true, Skin.accent()) < 0) return false;
        Glyph.centered(ctx, glyph, x, y, w, h, Skin.fade(Palette.TEXT_OFF, a));
        return true;
    }

    /** A navigation chevron: no plate — the glyph fades between idle and accent on hover. */
    private static boolean chevron(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, String[] glyph, boolean hl) {
        if (!Cfg.get().widgets) return false;
        float hv = Motion.hover(x, y, w, h, hl);
        Glyph.centered(ctx, glyph, x, y, w, h, Skin.fade(Draw.mix(Palette.TEXT_2, Skin.accent(), hv), a));
        return true;
    }

    /**
     * Checkbox: a rounded well that fills with the accent as it is checked;
     * the vanilla check mark eases in over the fill.
     */
    private static boolean checkbox(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean state, boolean hl) {
        if (!Cfg.get().widgets) return false;
        int accent = Skin.accent();
        int rr = Skin.radius(w, h, 3);
        // sv eases between 0 and 1 as the checked state changes, so the fill and edge animate
        // instead of snapping.
        float sv = Motion.track(x, y, w, h, Motion.SLOT_SELECT, 320, state);
        float hv = Motion.hover(x, y, w, h, hl);
        // The well — neutral at rest, accent fill when checked
        int fill = Draw.mix(0x12FFFFFF, Draw.alpha(accent, 0.30f), sv);
        int edge = Draw.mix(Draw.mix(0x24FFFFFF, 0x40FFFFFF, hv), accent, sv);
        Draw.round(ctx, x, y, w, h, rr, Skin.fade(Palette.PANEL, a)); // backdrop under the card
        Draw.card(ctx, x, y, w, h, rr, Skin.fade(fill, a), Skin.fade(edge, a));
        // The check mark fades in with the checked state
        if (sv > 0.05f) spriteIcon(ctx, Identifier.withDefaultNamespace("widget/checkbox_selected"),
                x, y, w, h, Draw.alpha(0xFFFFFFFF, a * sv), false);
        return true;
    }

    /**
     * Slider track: the plate plus a thin bar along its bottom; the bar's
     * bounds are published for the handle drawn right after it.
     */
    private static boolean sliderTrack(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean hl) {
        if (!Cfg.get().widgets) return false;
        int[] f = Flush.plate(x, y, w, h); x = f[0]; y = f[1]; w = f[2]; h = f[3];
        int rr = Skin.radius(w, h);
        float hv = Motion.hover(x, y, w, h, hl);
        boolean glass = Glass.card(ctx, x, y, w, h, rr, Palette.PANEL, Glass.Kind.CONTROL);
        if (!glass) {
            Draw.round(ctx, x, y, w, h, rr, Skin.fade(Skin.plate(Palette.PANEL), a));
            Draw.card(ctx, x, y, w, h, rr, Skin.fade(0x12FFFFFF, a),
                    Skin.fade(Draw.mix(0x24FFFFFF, Skin.accent(), hv), a));
        } else {
            Draw.round(ctx, x, y, w, h, rr, Skin.fade(0x12FFFFFF, a));
        }
        // The bar, inset 4 px at the sides and 3 px from the bottom;
        // focus thickens it from 2 to 4 px.
        float grow = Motion.track(x, y, w, h, Motion.SLOT_KNOB, 280, hl);
        // At rest the bar is 2 px thick and fully focused it is 4 px. For example, w 100 gives bX
        // x+4 and bW 92, and the bar bottom sits 3 px above the plate's bottom. bW is never
        // negative.
        int bH = Math.round(2 + 2f * grow), bX = x + 4, bW = Math.max(0, w - 8);
        int bY = y + h - bH - 3;
        Draw.round(ctx, bX, bY, bW, bH, Math.max(bH / 2, 1), Skin.fade(Palette.TRACK, a));
        // Bounds and timestamp are published here for sliderHandle, which reads them within 8 ms.
        trackX = bX; trackY = bY; trackW = bW; trackH = bH; trackAt = System.nanoTime();
        return true;
    }

    private static long trackAt;
    private static int trackX, trackY, trackW, trackH;

    /**
     * Slider handle: when a track was published within the last 8 ms and
     * the handle sits on it, the track fills up to the handle (spring-eased)
     * and the shared knob rides its front; otherwise a plain small knob.
     */
    private static boolean sliderHandle(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean hl) {
        if (!Cfg.get().widgets) return false;
        int accent = Skin.accent();
        int cx = x + w / 2;
        // The handle only rides a track published in the last 8 ms (8,000,000 ns), which in
        // practice means earlier in the same frame. The handle's centre must also lie on the bar
        // and the bar must sit vertically inside the handle. Otherwise a stale or foreign track
        // would be filled.
        if (System.nanoTime() - trackAt < 8_000_000L && trackW > 0
                && cx >= trackX && cx <= trackX + trackW
                && trackY >= y && trackY + trackH <= y + h) {
            // The value keys a damped spring; the fill follows it and the
            // spring's speed stretches the knob.
            float target = (float) (cx - trackX) / Math.max(1, trackW);
            Anim spring = Motion.spring(trackX, trackY, trackW, trackH, Motion.SLOT_VALUE, Motion.LIQUID_MS, Motion.LIQUID_DAMPING);
            // With no spring available the fill jumps straight to the target and the speed is
            // taken as 0.
            float t = spring == null ? target : spring.update(target);
            float spd = spring == null ? 0 : Math.abs(spring.velocity());
            // The fill is never narrower than the bar is tall, so its rounded end stays a full
            // cap. For example, trackW 120 at t 0.01 rounds to 1 and is raised to trackH.
            int fw = Math.max(Math.round(trackW * t), trackH);
            Draw.round(ctx, trackX, trackY, fw, trackH, Math.max(trackH / 2, 1), Skin.fade(Draw.alpha(accent, 0.90f), a));
            float gv = Motion.track(trackX, trackY, trackW, trackH, Motion.SLOT_KNOB, 280, hl);
            // The fill width is passed as the knob's centre, measured from the track's left edge.
            knob(ctx, trackX, trackY, trackW, trackH, fw, gv, spd, a);
            return true;
        }
        // No track published: a plain knob
        int knobW = Math.max(3, Math.min(w, 8) - 5), knobH = Math.max(6, h - 8), ky = y + (h - knobH) / 2;
        int kx = cx - knobW / 2;
        float hv = Motion.track(kx, ky, knobW, knobH, Motion.SLOT_KNOB, Motion.KNOB_MS, hl);
        Draw.round(ctx, kx, ky, knobW, knobH, Math.max(knobW / 2, 1), Skin.fade(Draw.mix(0xFFE8E8EC, accent, hv), a));
        return true;
    }

    /**
     * Shared slider thumb: a thin bar at rest that grows into a wider lens
     * while held, stretched further by the spring's speed. The thumb is
     * centred on the fill's end and kept within 2 px of the track ends.
     */
    public static void knob(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int cx, float hv, float speed, float a) {
        int restW = 3, restH = Math.max(h - 4, 2);
        int hoverH = h + 4;
        // The lens is 1.7 times as wide as it is tall, plus up to 8 px of stretch from the spring
        // speed. For example, h 4 gives hoverH 8, hoverW 14, and at most 22 when moving fast.
        int hoverW = Math.round(hoverH * 1.7f) + Math.min(Math.round(speed * 2), 8);
        // Rest and lens sizes are interpolated by hv. For example, with restW 3 and hoverW 14, hv
        // 0.5 gives round(8.5), which is 9.
        int boxW = Math.round(restW + (hoverW - restW) * hv);
        int boxH = Math.round(restH + (hoverH - restH) * hv);
        int tcx = x + cx;
        // The box is clamped so it overhangs the track by at most 2 px at either end. For example,
        // x 10, w 100, boxW 20 and cx 5 put the box at 8, not 5. When the box is wider than the
        // track plus 4, the right-hand bound wins.
        int ox = Math.min(Math.max(tcx - boxW / 2, x - 2), x + w + 2 - boxW), oy = y + (h - boxH) / 2;
        int r = Math.max(Math.min(boxW, boxH) / 2, 1);
        // The grown body: glass when available, else a faint fill
        if (hv > 0.05f && !Glass.card(ctx, ox, oy, boxW, boxH, r, Palette.PANEL, Glass.Kind.CONTROL, hv))
            Draw.round(ctx, ox, oy, boxW, boxH, r, Skin.fade(Draw.alpha(0xFFE8E8EC, 0.18f * hv), a));
        // The solid rest thumb fades out as the body grows
        Draw.round(ctx, ox, oy, boxW, boxH, r, Skin.fade(Draw.alpha(0xFFE8E8EC, 0.85f * (1f - hv)), a));
    }

    private static final int SLIDER_HANDLE_W = 8;
    private static final int TIP_INSET = 8;

    private static boolean scroller(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean enabled) {
        if (!Cfg.get().widgets) return false;
        // A disabled thumb keeps the same colour at half its alpha.
        int c = enabled ? Palette.THUMB : Draw.alpha(Palette.THUMB, 0.5f);
        Draw.round(ctx, x, y, w, h, Skin.radius(w, h, 6), Skin.fade(c, a));
        return true;
    }

    /** The creative inventory's scroll column: 112 px tall, 18 px below the screen top. */
    private static void creativeTrack(GuiGraphicsExtractor ctx, int x, int w, float a) {
        if (!Cfg.get().containers) return;
        // The column is drawn only while a container screen is open, because its top comes from
        // that screen's topPos. Otherwise only the thumb is painted.
        if (Minecraft.getInstance().gui.screen() instanceof AbstractContainerScreen<?> screen) {
            int top = ((ContainerScreenAccessor) screen).aellskin$topPos() + 18;
            int height = 112;
            Draw.round(ctx, x, top, w, height, Skin.radius(w, height, 6), Skin.fade(0x40000000, a));
        }
    }

    /** A station's scroll column at a fixed offset from the screen's origin. */
    private static void stationTrack(GuiGraphicsExtractor ctx, int dx, int dy, int w, int h, float a) {
        if (!Cfg.get().containers) return;
        if (Minecraft.getInstance().gui.screen() instanceof AbstractContainerScreen<?> screen) {
            ContainerScreenAccessor access = (ContainerScreenAccessor) screen;
            // Offsets are added to the screen's leftPos and topPos, so the track follows the
            // screen wherever it is placed.
            int x = access.aellskin$leftPos() + dx;
            int y = access.aellskin$topPos() + dy;
            Draw.round(ctx, x, y, w, h, Skin.radius(w, h, 6), Skin.fade(0x40000000, a));
        }
    }

    private static boolean scrollTrack(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a) {
        if (!Cfg.get().widgets) return false;
        Draw.round(ctx, x, y, w, h, Skin.radius(w, h, 2), Skin.fade(Palette.TRACK, a));
        return true;
    }

    private static boolean field(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean focused) {
        if (!Cfg.get().widgets) return false;
        int[] f = Flush.plate(x, y, w, h); x = f[0]; y = f[1]; w = f[2]; h = f[3];
        float hv = Motion.hover(x, y, w, h, focused);
        int rr = Skin.radius(w, h, 3);
        boolean glass = Glass.card(ctx, x, y, w, h, rr, Palette.PANEL, Glass.Kind.CONTROL);
        if (!glass) {
            Draw.round(ctx, x, y, w, h, rr, Skin.fade(Skin.plate(Palette.PANEL), a));
            Draw.card(ctx, x, y, w, h, rr, Skin.fade(Skin.deep(Palette.DEEP), a),
                    Skin.fade(Draw.mix(0x24FFFFFF, Skin.accent(), hv), a));
        } else {
            // Glass mode only moves the fill halfway towards the hover tint; no edge is drawn.
            Draw.round(ctx, x, y, w, h, rr,
                    Skin.fade(Draw.mix(Skin.deep(Palette.DEEP), 0x24FFFFFF, hv * 0.5f), a));
        }
        return true;
    }

    private static boolean fieldDisabled(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a) {
        if (!Cfg.get().widgets) return false;
        Draw.card(ctx, x, y, w, h, Skin.radius(w, h, 3), Skin.fade(Draw.alpha(Palette.DEEP, 0.35f), a),
                Skin.fade(Draw.alpha(0x24FFFFFF, 0.35f), a));
        return true;
    }

    private enum Side { TOP, BOTTOM, LEFT, RIGHT }

    /** The side of the tab that joins the panel: bottom/below tabs join at the TOP, left tabs at the RIGHT, right tabs at the LEFT, the rest at the BOTTOM. */
    private static Side attachedSide(String p) {
        // Bottom and below tabs are tested first, so they join at the top.
        if (p.contains("tab_bottom") || p.contains("tab_below")) return Side.TOP;
        if (p.contains("tab_left")) return Side.RIGHT;
        if (p.contains("tab_right")) return Side.LEFT;
        return Side.BOTTOM;
    }

    /**
     * In-screen tab selectors: a capsule inset 2 px at the sides and bottom
     * (4 px at the top for tabs at y 0); the selected tab is darker and
     * slightly lifted, others lift on hover.
     */
    private static boolean lineTab(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean sel, boolean hl) {
        if (!Cfg.get().widgets) return false;
        int[] f = Flush.plate(x, y, w, h); x = f[0]; y = f[1]; w = f[2]; h = f[3];
        int rr = Skin.radius(w, h, 3);
        // Tabs at y 0 get a 4 px top inset, and all others 2. For example, y 0, w 60 and h 24 give
        // gy 4, gw 56 and gh 18.
        int top = Math.max(2, y == 0 ? 4 : 2), gx = x + 2, gy = y + top, gw = w - 4, gh = h - top - 2;
        if (!Glass.card(ctx, gx, gy, gw, gh, rr, sel ? Palette.PANEL_SOFT : Palette.PANEL, Glass.Kind.CONTROL))
            Draw.round(ctx, gx, gy, gw, gh, rr, Skin.fade(Skin.plate(sel ? Palette.PANEL_SOFT : Palette.PANEL), a));
        // A selected tab ignores hover and carries a fixed 0.10 wash instead.
        float hv = sel ? 0f : Motion.hover(x, y, w, h, hl);
        float wash = sel ? 0.10f : hv * 0.08f;
        if (wash > 0.002f) Draw.round(ctx, gx, gy, gw, gh, rr, Skin.fade(Draw.alpha(0xFFE8E8EC, wash), a));
        return true;
    }

    /**
     * Tabs attached to a panel side. Hover, the creative tab flash and the
     * selected state lift the plate; in card mode a selected tab also gets a
     * seam over its attached edge and an accent mark on the opposite side.
     */
    private static boolean plateTab(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean sel, Side side) {
        if (!Cfg.get().widgets) return false;
        int rr = Skin.radius(w, h, 4);
        int fill = sel ? Palette.PANEL_SOFT : Palette.PANEL, edge = sel ? Palette.EDGE : 0x24FFFFFF;
        // Hover is tested in transformed screen space, but the motion below is keyed on the
        // untransformed bounds.
        boolean hl = hoveredPosed(ctx, x, y, w, h); // hover tested in transformed GUI space
        float hv = Motion.hover(x, y, w, h, hl);
        float flash = sel ? CreativeTabs.flash() : 0f;
        // The washes add up. For example, full hover on an unselected tab gives 0.10, and a
        // selected tab with full flash and glass accents gives 0.32.
        float wash = hv * 0.10f + flash * 0.22f + (sel && Skin.glassAccents() ? 0.10f : 0f);
        if (Glass.card(ctx, x, y, w, h, rr, fill, Glass.Kind.CONTROL)) {
            if (wash > 0.002f) Draw.round(ctx, x, y, w, h, rr, Draw.alpha(0xFFE8E8EC, wash * a));
            return true; // glass: no seam or mark
        }
        Draw.round(ctx, x, y, w, h, rr, Skin.fade(Skin.plate(fill), a));
        if (wash > 0.002f) Draw.round(ctx, x, y, w, h, rr, Draw.alpha(0xFFE8E8EC, wash * a));
        Draw.roundBorder(ctx, x, y, w, h, rr, Skin.fade(edge, a));
        // Unselected tabs end with just the border, without a seam or a mark.
        if (!sel) return true;
        // The seam is painted over the border on the attached edge, then the accent strip goes on
        // the opposite side.
        seam(ctx, x, y, w, h, rr, side, Skin.fade(fill, a));
        mark(ctx, x, y, w, h, rr, side, Skin.fade(Skin.accent(), a));
        return true;
    }

    /** Button plate with the sprite's own icon centred on it. */
    private static boolean plateIconButton(GuiGraphicsExtractor ctx, Identifier sprite,
                                           int x, int y, int w, int h, float a, boolean hl, boolean disabled) {
        if (!button(ctx, x, y, w, h, a, hl, disabled, Skin.accent())) return false;
        spriteIcon(ctx, sprite, x, y, w, h, Draw.alpha(0xFFFFFFFF, a), disabled);
        return true;
    }

    private static boolean hasPlateIcon(Identifier sprite, int w, int h) {
        int box = Draw.iconBox(w, h, Skin.radiusEff(w, h));
        return IconRebuild.probe(sprite, 0, 0, 0, 0, box, box) == IconRebuild.Result.PLATE_ICON;
    }

    /** Toast chrome = our capsule, theme fill + outline; the system toast's icon is repainted on it. */
    private static boolean toastPlate(GuiGraphicsExtractor ctx, Identifier sprite,
                                      int x, int y, int w, int h, float a) {
        if (!Cfg.get().backgrounds) return false;
        int rr = Skin.radius(w, h, 8);
        if (!Glass.card(ctx, x, y, w, h, rr, Palette.PANEL, Glass.Kind.HUD))
            Draw.card(ctx, x, y, w, h, rr, Skin.fade(Skin.panelFill(Palette.PANEL), a), Skin.fade(Palette.EDGE, a));
        // Only the system toast gets its icon repainted onto the plate.
        if ("toast/system".equals(sprite.getPath()))
            IconRebuild.paintExact(ctx, sprite, 4, 4, 12, 24, x + 4, y + 4);
        return true;
    }

    /** Paints the sprite's icon centred in the box, rebuilt when possible, else blitted. */
    private static void spriteIcon(GuiGraphicsExtractor ctx, Identifier sprite, int x, int y, int w, int h, int color,
                                   boolean disabled) {
        int box = Draw.iconBox(w, h, Skin.radiusEff(w, h));
        int ix = x + (w - box) / 2, iy = y + (h - box) / 2;
        // A disabled icon is tinted to 35 % white. The sprite's own alpha is applied on top
        // through the fade.
        int tint = disabled ? Draw.alpha(0xFFFFFFFF, 0.35f) : 0xFFFFFFFF;
        // Set so the icon draw does not re-enter the sprite dispatch as a new sprite.
        redrawing = true;
        try {
            IconRebuild.Result r = IconRebuild.paintScaled(ctx, sprite, 0, 0, 0, 0, ix, iy, box, box,
                    Skin.fade(tint, Skin.alphaOf(color)), false);
            if (r != IconRebuild.Result.PAINTED) ctx.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, ix, iy, box, box, color);
        } finally { redrawing = false; }
    }

    /** Tooltip body, inset by the frame margin; glass only near the cursor when so configured. */
    private static boolean tooltipBackground(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a) {
        if (!Cfg.get().tooltips) return false;
        // The body is inset 8 px per side. For example, w 100 gives w2 84.
        int x2 = x + TIP_INSET, y2 = y + TIP_INSET, w2 = w - 2 * TIP_INSET, h2 = h - 2 * TIP_INSET;
        // Away from the cursor, or when glass declines, the body is a plain rounded fill.
        if (!nearCursor(x2, y2, w2, h2) || !Glass.card(ctx, x2, y2, w2, h2, 4, Palette.PANEL, Glass.Kind.TOOLTIP))
            Draw.round(ctx, x2, y2, w2, h2, 4, Skin.fade(Skin.panelFill(Palette.PANEL), a));
        return true;
    }

    // With cursor-only glass tooltips, only boxes within 64 px of the cursor count as near.
    private static boolean nearCursor(int x, int y, int w, int h) {
        // All boxes count as near when holograms are on or cursor-only glass is off. A null window
        // counts as near as well.
        if (Cfg.get().glassHolograms || !Cfg.get().glassTooltipsCursorOnly) return true;
        Minecraft mc = Minecraft.getInstance();
        Window win = mc.getWindow();
        if (win == null) return true;
        double mx = mc.mouseHandler.getScaledXPos(win);
        double my = mc.mouseHandler.getScaledYPos(win);
        int r = 64;
        // For example, a box at x 100 with w 50 is near for any cursor x from 36 to 214.
        return mx >= x - r && mx <= x + w + r && my >= y - r && my <= y + h + r;
    }

    private static boolean tooltipFrame(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a) {
        if (!Cfg.get().tooltips) return false;
        // While tooltip glass is on, the vanilla frame is suppressed and nothing is drawn.
        if (Glass.on(Glass.Kind.TOOLTIP)) return true; // glass carries its own edge
        int x2 = x + TIP_INSET, y2 = y + TIP_INSET, w2 = w - 2 * TIP_INSET, h2 = h - 2 * TIP_INSET;
        Draw.roundBorder(ctx, x2, y2, w2, h2, Skin.radius(w2, h2, 4), Skin.fade(Palette.EDGE, a));
        return true;
    }

    /** Slots only: anything larger than 32 px is left to vanilla. */
    private static boolean slotSized(int w, int h) {
        return w <= 32 && h <= 32;
    }

    private static boolean cell(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean disabled) {
        if (!Cfg.get().containers || !slotSized(w, h)) return false;
        int fill = Skin.deep(disabled ? Draw.alpha(Palette.DEEP, 0.6f) : Palette.DEEP);
        int edge = disabled ? Draw.alpha(Palette.EDGE_SOFT, 0.6f) : Palette.EDGE_SOFT;
        // Cells of 24 px or more get a radius of 3, and smaller cells 2.
        int rr = Skin.radius(w, h, Math.min(w, h) >= 24 ? 3 : 2);
        if (Skin.glassAccents()) Draw.round(ctx, x, y, w, h, rr, Skin.fade(fill, a));
        else Draw.card(ctx, x, y, w, h, rr, Skin.fade(fill, a), Skin.fade(edge, a));
        return true;
    }

    /** Chest slot grids: one cell per 18 px step. */
    private static boolean cellGrid(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a) {
        if (!Cfg.get().containers) return false;
        // Only whole 18 px cells are drawn and any remainder is left empty. For example, w 90 and
        // h 54 give 5 × 3 cells.
        for (int yy = 0; yy + 18 <= h; yy += 18)
            for (int xx = 0; xx + 18 <= w; xx += 18)
                cell(ctx, x + xx, y + yy, 18, 18, a, false);
        return true;
    }

    /**
     * Selectable recipe cells: selection reads as accent-on-fill, hover
     * brightens fill and edge, disabled cells are a dim card.
     */
    private static boolean recipeCell(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean sel, boolean hl, boolean off) {
        if (!Cfg.get().containers) return false;
        int accent = Skin.accent();
        int rr = Skin.radius(w, h, 2);
        // A disabled cell returns early, so it shows neither hover nor selection.
        if (off) {
            Draw.card(ctx, x, y, w, h, rr, Skin.fade(Palette.DEEP, a), Skin.fade(Draw.alpha(Palette.EDGE_SOFT, 0.7f), a));
            return true;
        }
        // Selection also drives the hover motion, so a selected cell stays lit.
        float hv = Motion.hover(x, y, w, h, hl || sel);
        int fill = sel ? Draw.alpha(accent, 0.22f) : Draw.mix(Palette.DEEP, 0x24FFFFFF, hv);
        int edge = sel ? accent : Draw.mix(Palette.EDGE_SOFT, accent, hv); // selection IS the accent
        Draw.card(ctx, x, y, w, h, rr, Skin.fade(fill, a), Skin.fade(edge, a));
        return true;
    }

    /**
     * Recipe-book result slots: a plate, darkened when not craftable (card
     * mode also tints craftable ones with the accent), plus a small dot
     * top-right for slots holding several recipes.
     */
    private static boolean recipeSlot(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean craft, boolean batch) {
        if (!Cfg.get().containers) return false;
        int accent = Skin.accent();
        int rr = Skin.radius(w, h, 3);
        if (Skin.glassAccents()) {
            if (!Glass.card(ctx, x, y, w, h, rr, Palette.PANEL, Glass.Kind.CONTROL))
                Draw.round(ctx, x, y, w, h, rr, Skin.fade(Skin.plate(Palette.PANEL), a));
            if (!craft) Draw.round(ctx, x, y, w, h, rr, Skin.fade(Draw.alpha(0x40000000, 0.55f), a));
        } else {
            int fill = craft ? Draw.mix(Palette.DEEP, Draw.alpha(accent, 0.18f), 0.5f) : Draw.alpha(Palette.DEEP, 0.7f);
            int edge = craft ? Draw.alpha(accent, 0.75f) : Palette.EDGE_SOFT;
            Draw.round(ctx, x, y, w, h, rr, Skin.fade(Skin.plate(Palette.PANEL), a)); // backdrop under the card
            Draw.card(ctx, x, y, w, h, rr, Skin.fade(Skin.deep(fill), a), Skin.fade(edge, a));
        }
        if (batch) {
            // The 3 px dot sits 2 px in from the top and right edges.
            int d = 3;
            Draw.round(ctx, x + w - d - 2, y + 2, d, d, 1, Skin.fade(craft ? 0xFF9A9AA6 : 0xFF787885, a));
        }
        return true;
    }

    /**
     * A pill switch centred in the box: the track is at most 12 px tall and
     * twice as wide as tall; the knob glides to the state side.
     */
    private static boolean toggleSwitch(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean on, boolean hl) {
        if (!Cfg.get().widgets) return false;
        int accent = Skin.accent();
        float sv = Motion.track(x, y, w, h, Motion.SLOT_SELECT, Motion.KNOB_MS, on); // 0 off → 1 on
        float hv = Motion.hover(x, y, w, h, hl);
        // The track is at most 12 px tall and twice as wide. For example, w 40 and h 20 give th
        // 12, tw 24, tx x+8 and ty y+4.
        int th = Math.min(h, 12), tw = Math.min(w, th * 2), tx = x + (w - tw) / 2, ty = y + (h - th) / 2;
        Skin.radius(tw, th, th / 2);
        switchPill(ctx, tx, ty, tw, th, sv, hv, accent, a);
        return true;
    }

    /**
     * Shared switch pill: a stadium track and a knob inset 2 px that slides
     * with {@code sv}. Glass mode brightens the track and drops a shadow
     * under the knob; card mode fills the track with the accent.
     */
    public static void switchPill(GuiGraphicsExtractor ctx, int tx, int ty, int tw, int th,
                          float sv, float hv, int accent, float a) {
        int rr = Skin.radius(tw, th, th / 2), kd = th - 4;
        // The knob travels from tx+2 at sv 0 to tx+tw−kd−2 at sv 1. For example, th 12 and tw 24
        // give kd 8 and kx from tx+2 to tx+14.
        int kx = tx + 2 + Math.round((tw - kd - 4) * sv), kr = Skin.radius(kd, kd, kd / 2);
        if (Skin.glassAccents()) {
            if (!Glass.card(ctx, tx, ty, tw, th, rr, Palette.PANEL, Glass.Kind.CONTROL))
                Draw.round(ctx, tx, ty, tw, th, rr, Skin.fade(Skin.plate(Palette.PANEL), a));
            Draw.round(ctx, tx, ty, tw, th, rr, Skin.fade(Draw.alpha(0xFFE8E8EC, 0.06f + 0.40f * sv), a));
            // The shadow is the knob shape drawn 1 px lower, before the knob itself.
            Draw.round(ctx, kx, ty + 3, kd, kd, kr, Skin.fade(Draw.alpha(0xFF000000, 0.35f), a));
            Draw.round(ctx, kx, ty + 2, kd, kd, kr, Skin.fade(0xFFE8E8EC, a));
        } else {
            int fill = Draw.mix(0x12FFFFFF, Draw.alpha(accent, 0.55f), sv);
            int edge = Draw.mix(Draw.mix(0x24FFFFFF, 0x40FFFFFF, hv), accent, sv);
            Draw.round(ctx, tx, ty, tw, th, rr, Skin.fade(Skin.plate(Palette.PANEL), a)); // backdrop under the card
            Draw.card(ctx, tx, ty, tw, th, rr, Skin.fade(fill, a), Skin.fade(edge, a));
            Draw.round(ctx, kx, ty + 2, kd, kd, kr, Skin.fade(Draw.mix(0xFF9A9AA6, 0xFFE8E8EC, sv), a)); // knob slides
        }
    }

    /**
     * Advancement frames: a plate per frame with the given corner radius;
     * obtained frames are tinted with the frame type's colour, unobtained
     * ones are a dark card (card mode only).
     */
    private static boolean advancementFrame(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean obtained, int radius, int accent) {
        if (!Cfg.get().backgrounds) return false;
        int rr = Skin.radius(w, h, radius);
        boolean glass = Glass.card(ctx, x, y, w, h, rr, Palette.PANEL, Glass.Kind.CONTROL);
        if (!glass) Draw.round(ctx, x, y, w, h, rr, Skin.fade(Skin.plate(Palette.PANEL), a)); // backdrop under the card
        if (obtained) {
            if (glass) Draw.round(ctx, x, y, w, h, rr, Skin.fade(Draw.alpha(accent, 0.26f), a));
            else Draw.card(ctx, x, y, w, h, rr, Skin.fade(Draw.alpha(accent, 0.22f), a), Skin.fade(accent, a));
        } else {
            // In glass mode an unobtained frame is just the glass, with nothing added.
            if (!glass) Draw.card(ctx, x, y, w, h, rr, Skin.fade(Skin.deep(Palette.DEEP), a), Skin.fade(Palette.EDGE_SOFT, a));
        }
        return true;
    }

    /** Set when a card was opened; the next box strip consumes it instead of painting its own. */
    private static boolean cardSet;

    private static boolean advancementCard(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a) {
        if (!Cfg.get().backgrounds) return false;
        int rr = Skin.sheetRadius(w, h);
        if (!Glass.card(ctx, x, y, w, h, rr, Palette.PANEL_SOFT, Glass.Kind.TOOLTIP))
            Draw.round(ctx, x, y, w, h, rr, Skin.fade(Skin.panelFill(Palette.PANEL_SOFT), a));
        // The bounds are kept for stateOnCard, and the flag lets the next box strip close this
        // card.
        cardX = x; cardY = y; cardW = w; cardH = h; cardSet = true;
        return true;
    }

    private static int cardX, cardY, cardW, cardH;

    private static boolean advancementStrip(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, boolean obtained) {
        if (!Cfg.get().backgrounds) return false;
        // Without an open card, the strip opens its own.
        if (!cardSet) advancementCard(ctx, x, y, w, h, a);
        cardSet = false; // one box, one close
        if (obtained) stateOnCard(ctx, x, y, w, h, a);
        return true;
    }

    /** Washes the remembered card in the obtained colour, clipped to the given strip. */
    private static void stateOnCard(GuiGraphicsExtractor ctx, int cx, int cy, int cw, int ch, float a) {
        int rr = Skin.sheetRadius(cardW, cardH);
        // The wash covers the whole card but is clipped to the strip. The scissor must be released
        // right after, or later draws would stay clipped.
        ctx.enableScissor(cx, cy, cx + cw, cy + ch);
        Draw.round(ctx, cardX, cardY, cardW, cardH, rr, Skin.fade(Draw.alpha(0xFF57C97A, 0.22f), a));
        ctx.disableScissor();
    }

    /** Hover wash behind the item: the accent, inset 3 px. */
    private static boolean slotHighlightBack(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a) {
        if (!Cfg.get().containers || !slotSized(w, h)) return false;
        // For example, a 3 px inset on an 18 px slot leaves a 12 × 12 wash.
        int i = 3;
        Draw.round(ctx, x + i, y + i, w - 2 * i, h - 2 * i, Skin.radius(w, h, 2),
                Skin.fade(Draw.alpha(Skin.accent(), 0.28f), a));
        return true;
    }

    /** Hover veil over the item: a light wash inset 1 px. */
    private static boolean slotHighlightFront(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a) {
        if (!Cfg.get().containers || !slotSized(w, h)) return false;
        Draw.round(ctx, x + 1, y + 1, w - 2, h - 2, Skin.radius(w, h, w >= 24 ? 3 : 2),
                Skin.fade(Draw.alpha(0xFFE8E8EC, 0.22f), a));
        return true;
    }

    private static boolean overlay(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a, int color) {
        if (!Cfg.get().containers) return false;
        Draw.card(ctx, x, y, w, h, Skin.radius(w, h, 2), Skin.fade(Draw.alpha(color, 0.30f), a),
                Skin.fade(Draw.alpha(color, 0.85f), a));
        return true;
    }

    /** Popup backdrops and floating panels: glass when available, else a filled card with sheet corners (see Skin.sheetRadius). */
    private static boolean panel(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a) {
        if (!Cfg.get().backgrounds) return false;
        int rr = Skin.sheetRadius(w, h);
        if (!Glass.card(ctx, x, y, w, h, rr, Palette.PANEL_SOFT, Glass.Kind.PANEL))
            Draw.card(ctx, x, y, w, h, rr, Skin.fade(Skin.panelFill(Palette.PANEL_SOFT), a), Skin.fade(Palette.EDGE, a));
        return true;
    }

    /** Header strips of list panes (the statistics category bar). */
    private static boolean chromeStrip(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a) {
        if (!Cfg.get().backgrounds) return false;
        int rr = Skin.radius(w, h, 3);
        if (!Glass.card(ctx, x, y, w, h, rr, Palette.CHROME, Glass.Kind.CONTROL))
            Draw.round(ctx, x, y, w, h, rr, Skin.fade(Skin.panelFill(Palette.CHROME), a));
        return true;
    }

    public static boolean ghostFill(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int color) {
        // The busy flag makes any nested fill reached during the rounded draw fall through instead
        // of being taken again.
        if (ghostBusy || !Skin.on() || !Cfg.get().containers) return false;
        // Only the two listed colours are rounded, and only on 16 or 20 px squares. Every other
        // fill stays vanilla.
        if (color != GHOST_MISSING && color != GHOST_HOVER) return false;
        if (w != h || (w != 16 && w != 20)) return false;
        ghostBusy = true;
        try { Draw.round(ctx, x, y, w, h, Skin.radius(w, h, 2), color); }
        finally { ghostBusy = false; }
        return true;
    }

    /** The two slot fill colours rounded by ghostFill, on 16 or 20 px squares. */
    private static final int GHOST_MISSING = 0x30FF0000;
    private static final int GHOST_HOVER = 0x30FFFFFF;
    private static boolean ghostBusy;

    private static boolean hoveredPosed(GuiGraphicsExtractor ctx, int x, int y, int w, int h) {
        Minecraft mc = Minecraft.getInstance();
        // With no screen open, nothing counts as hovered.
        if (mc.gui.screen() == null) return false;
        double mx = mc.mouseHandler.getScaledXPos(mc.getWindow());
        double my = mc.mouseHandler.getScaledYPos(mc.getWindow());
        // Both corners are transformed, and min/max keep the test valid under flips. The right and
        // bottom edges are excluded.
        Vector2f tl = ctx.pose().transformPosition(x, y, new Vector2f());
        Vector2f br = ctx.pose().transformPosition(x + w, y + h, new Vector2f());
        return mx >= Math.min(tl.x, br.x) && mx < Math.max(tl.x, br.x)
            && my >= Math.min(tl.y, br.y) && my < Math.max(tl.y, br.y);
    }

    /** A 1 px line in the fill colour over the attached edge, clear of the corners. */
    private static void seam(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int rr, Side side, int fill) {
        switch (side) {
            case TOP -> Draw.rect(ctx, x + rr, y, w - 2 * rr, 1, fill);
            case BOTTOM -> Draw.rect(ctx, x + rr, y + h - 1, w - 2 * rr, 1, fill);
            case LEFT -> Draw.rect(ctx, x, y + rr, 1, h - 2 * rr, fill);
            case RIGHT -> Draw.rect(ctx, x + w - 1, y + rr, 1, h - 2 * rr, fill);
        }
    }

    /** A 2 px accent strip on the side opposite the attached edge. */
    private static void mark(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int rr, Side side, int c) {
        switch (side) {
            case TOP -> Draw.rect(ctx, x + rr, y + h - 2, w - 2 * rr, 2, c);
            case BOTTOM -> Draw.rect(ctx, x + rr, y, w - 2 * rr, 2, c);
            case LEFT -> Draw.rect(ctx, x + w - 2, y + rr, 2, h - 2 * rr, c);
            case RIGHT -> Draw.rect(ctx, x, y + rr, 2, h - 2 * rr, c);
        }
    }

    // ====== Social interactions rows ======
    // Player rows filled with vanilla's row colours get the theme's plate.
    public static boolean socialRow(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int color) {
        // Only row-sized fills are considered: at least 60 px wide and 20 to 48 px tall.
        if (!Skin.on() || !Cfg.get().backgrounds || w < 60 || h < 20 || h > 48) return false;
        // The fill must match one of the PlayerEntry row colours exactly.
        if (color != PlayerEntry.BG_FILL && color != PlayerEntry.BG_FILL_REMOVED) return false;
        int rr = Skin.radius(w, h, 4);
        if (!Glass.card(ctx, x, y, w, h, rr, Palette.PANEL, Glass.Kind.CONTROL))
            Draw.card(ctx, x, y, w, h, rr, Skin.plate(Palette.PANEL), 0x24FFFFFF);
        return true;
    }

    private static final int TAB_UNDERLINE = 2;
}
