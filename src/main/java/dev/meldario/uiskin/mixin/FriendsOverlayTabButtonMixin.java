/*
 * Suppresses the tab button's focus underline under the skin by redirecting every fill call in
 * renderFocusUnderline. With the skin or the widgets option off, each call passes through
 * unchanged.
 */
package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Drops the fills of the tab button's vanilla focus underline while skinned widgets are on.
 */
@Mixin(targets = "net.minecraft.client.gui.screens.friends.FriendsOverlayTabButton")
public abstract class FriendsOverlayTabButtonMixin {

    @Redirect(
            method = "renderFocusUnderline",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V"))
    private void aellskin$underline(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int color) {
        // Skinned, the fill is simply dropped, so nothing is drawn in its place.
        if (!Skin.on() || !Cfg.get().widgets) graphics.fill(x0, y0, x1, y1, color);
    }
}
