/*
 * Removes the focus underline from menu tab buttons while the skin and its widgets option are both
 * on, and otherwise lets vanilla draw it.
 */
package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.tabs.MenuTabBar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Menu tab bar: the underline under a focused tab. */
@Mixin(MenuTabBar.MenuTabButton.class)
public abstract class MenuTabButtonMixin {
    @Redirect(method = "renderFocusUnderline",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V"))
    private void aellskin$underline(GuiGraphicsExtractor g, int x0, int y0, int x1, int y1, int color) {
        if (Skin.on() && Cfg.get().widgets) return; // skinned tabs draw no underline
        // The captured arguments are replayed unchanged, so the vanilla underline looks as before.
        g.fill(x0, y0, x1, y1, color);
    }
}
