package dev.meldario.uiskin.skin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Palette;
import dev.meldario.uiskin.paint.Soft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.Identifier;

/// Texture-blit backgrounds (menu backdrops, list wells, separators,
/// advancement window, recipe book, container sheets), gated on
/// `backgrounds`/`containers`, drawn as rounded panels in the skin's
/// fill-and-frame or dropped entirely
public final class TextureSkin {

    private static final String DIR = "textures/gui/";
    private static final String CONTAINER_DIR = "textures/gui/container/";

    private TextureSkin() { }

    /// Tiled backdrop blits on the advancements screen (the block wall and
    /// the tab backgrounds) - dropped while `backgrounds` is on
    private static boolean advancementTile(String path) {
        if (!Cfg.get().backgrounds
                || !(Minecraft.getInstance().gui.screen() instanceof AdvancementsScreen)) return false;
        return path.startsWith("textures/block/") || path.contains("advancements/backgrounds/");
    }

    /// Returns true to drop vanilla's blit entirely when this repaints or
    /// suppresses it
    public static boolean paint(GuiGraphicsExtractor ctx, Identifier texture, int x, int y, int w, int h, int color) {
        // Empty or negative sizes return false, leaving the blit to vanilla.
        if (!Skin.on() || w <= 0 || h <= 0) return false;
        // Only vanilla-namespace textures are considered; any other namespace always falls through
        // to vanilla.
        if (!"minecraft".equals(texture.getNamespace())) return false;

        String path = texture.getPath();
        // Checked before the textures/gui/ prefix test because block textures live outside that
        // folder and would otherwise be passed through to vanilla.
        if (advancementTile(path)) return true;
        if (!path.startsWith(DIR)) return false;

        // Honor the blit's own alpha, so fade-ins fade the replacement in too
        float a = Skin.alphaOf(color);
        // A fully transparent blit is left to vanilla rather than replaced.
        if (a <= 0) return false;

        switch (path) {
            case "textures/gui/menu_background.png", "textures/gui/inworld_menu_background.png" -> {
                // The menu backdrop: vanilla when painting is off; small blits
                // are dropped, larger ones become the dim veil
                if (!Cfg.get().backgrounds) return false;
                // Blits at most 24 tall and 220 wide are dropped without any veil.
                if (h <= 24 && w <= 220) return true;
                // Fade the veil in step with the blit's alpha
                Draw.rect(ctx, x, y, w, h, Skin.fade(Skin.dim(), a));
                return true;
            }
            case "textures/gui/menu_list_background.png", "textures/gui/inworld_menu_list_background.png" -> {
                // The list well: glass panel when available, otherwise a deep
                // card; vanilla when painting is off
                if (!Cfg.get().backgrounds) return false;
                int listRadius = Skin.sheetRadius(w, h);
                if (!Glass.card(ctx, x, y, w, h, listRadius, Palette.PANEL_SOFT, Glass.Kind.PANEL)) {
                    Draw.card(ctx, x, y, w, h, listRadius, Skin.fade(Skin.deep(Palette.DEEP), a), Skin.fade(Palette.EDGE, a));
                }
                return true;
            }
            case "textures/gui/header_separator.png", "textures/gui/inworld_header_separator.png",
                    "textures/gui/footer_separator.png", "textures/gui/inworld_footer_separator.png" -> {
                // The separators gate themselves on `backgrounds` too
                if (!Cfg.get().backgrounds) return false;
                // Over glass the separator is dropped; a solid fallback keeps
                // the inset bar
                if (Glass.on(Glass.Kind.PANEL)) return true;
                int inset = Soft.roundness(8, w, 16);
                // Centred one-pixel bar: h = 5 puts it at y + 2, h = 1 at y. The width clamps to
                // zero once both insets exceed w.
                Draw.rect(ctx, x + inset, y + Math.max(0, h - 1) / 2, Math.max(w - inset * 2, 0), 1, Skin.fade(Palette.DIVIDER, a));
                return true;
            }
            // The tab strip and the advancement window frame follow the
            // background gate and are dropped together
            case "textures/gui/tab_header_background.png", "textures/gui/advancements/window.png" -> {
                if (!Cfg.get().backgrounds) return false;
                return true;
            }
            case "textures/gui/recipe_book.png" -> {
                // the well under the recipe grid: glass panel when on, flat
                // card when solid
                ContainerSkin.rememberTexture(texture, x, y);
                if (!Cfg.get().containers) return false;
                return panel(ctx, x, y, w, h, a);
            }
            // This sheet sits under the container folder, so matching it here keeps it a panel
            // even inside a container screen, where the default branch would drop it.
            case "textures/gui/container/gamemode_switcher.png" -> {
                if (!Cfg.get().containers) return false;
                return panel(ctx, x, y, w, h, a);
            }
            default -> {
                // The shared container sheets - vanilla's own or a mod's
                if (!path.startsWith(CONTAINER_DIR) || !Cfg.get().containers) return false;
                // Inside a container screen the sheet is only remembered and
                // dropped; elsewhere it becomes a panel
                if (Minecraft.getInstance().gui.screen() instanceof AbstractContainerScreen<?>) {
                    ContainerSkin.rememberTexture(texture, x, y);
                    return true;
                }
                return panel(ctx, x, y, w, h, a);
            }
        }
    }

    /**
     * Always returns true, so the vanilla sheet is suppressed on both the glass and the solid
     * path.
     */
    private static boolean panel(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float a) {
        int radius = Skin.sheetRadius(w, h);
        // When glass is unavailable, a faded solid card is painted instead.
        if (!Glass.card(ctx, x, y, w, h, radius, Palette.PANEL_SOFT, Glass.Kind.PANEL)) {
            Draw.card(ctx, x, y, w, h, radius, Skin.fade(Skin.panelFill(Palette.PANEL_SOFT), a), Skin.fade(Palette.EDGE, a));
        }
        return true;
    }
}
