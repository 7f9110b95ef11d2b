package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Palette;
import dev.meldario.uiskin.skin.ListSkin;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.layouts.LayoutElement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Resource-pack rows, restyled in the list themes' own card language. */
@Mixin(targets = "net.minecraft.client.gui.screens.packs.TransferableSelectionList$PackEntry")
public abstract class PackEntryMixin {

    private static final int INCOMPATIBLE = 0xFF770000; // vanilla's incompatible-pack row fill
    private static final int ICON_HOVER = 0xA0909090;   // vanilla's icon hover square

    /**
     * Catches every fill in extractContent. Only the two known vanilla colours are restyled; other
     * fills pass through.
     */
    @Redirect(method = "extractContent",
              at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V"))
    private void aellskin$fills(GuiGraphicsExtractor g, int x0, int y0, int x1, int y1, int color) {
        if (!ListSkin.on() || !Cfg.get().widgets) { g.fill(x0, y0, x1, y1, color); return; }
        // Width and height take the corners in the order vanilla passes them, with no normalising.
        int w = x1 - x0, h = y1 - y0, r = Skin.radius(w, h, 3);
        if (color == INCOMPATIBLE) {
            // A tinted card instead of a flat slab.
            Draw.card(g, x0, y0, w, h, r, Draw.alpha(Palette.DANGER, 0.28f), Draw.alpha(Palette.DANGER, 0.60f));
        } else if (color == ICON_HOVER) {
            Draw.round(g, x0, y0, w, h, r, color); // rounded instead of vanilla's square corners
        } else {
            g.fill(x0, y0, x1, y1, color);
        }
    }

    /** Text width: the row width less the icon column. */
    @ModifyConstant(method = "extractContent", constant = @Constant(intValue = 157))
    private int aellskin$textWidth(int vanilla) {
        if (!ListSkin.on()) return vanilla;
        // For example, a 220-wide row gives 220 - 4 - 34 = 182. A 60-wide row gives 40, not 22.
        // This depends only on ListSkin.on(), not on the widgets setting the fills check.
        return Math.max(40, ((LayoutElement) this).getWidth() - 4 - 34);
    }
}
