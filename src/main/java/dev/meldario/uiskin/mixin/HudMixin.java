/*
 * Hooks three points of the HUD's render-state extraction. At its head it calls HudTray.beginFrame
 * with that frame's extractor. It also redirects the scoreboard sidebar's fills and the selected
 * item's backdropped name to HudExtras. Each redirect falls back to the vanilla call with
 * unchanged arguments when HudExtras returns false, so the HUD draws as before wherever the mod
 * declines.
 */
package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.hud.HudExtras;
import dev.meldario.uiskin.hud.HudTray;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Starts each HUD frame's trays (last frame's marks are painted under everything), and hands the
 * scoreboard sidebar's row fills and the selected item's name to HudExtras; where it declines,
 * vanilla draws.
 */
@Mixin(Hud.class)
public abstract class HudMixin {

    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void aellskin$beginTrays(GuiGraphicsExtractor graphics, float partialTick, CallbackInfo ci) {
        // HEAD injection: beginFrame gets the same extractor that the rest of this HUD pass writes
        // into.
        HudTray.beginFrame(graphics);
    }

    @Redirect(method = "extractScoreboardSidebar",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V"))
    private void aellskin$sidebarFill(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int color) {
        // The same fallback as the chat redirect, with the fills grouped as SCOREBOARD.
        if (!HudExtras.backdropFill(HudTray.Group.SCOREBOARD, graphics, x0, y0, x1, y1, color)) {
            graphics.fill(x0, y0, x1, y1, color);
        }
    }

    @Redirect(method = "extractSelectedItemName",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;textWithBackdrop"
                    + "(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;IIII)V"))
    private void aellskin$itemName(GuiGraphicsExtractor graphics, Font font, Component text, int x, int y,
                                   int width, int color) {
        // A false return lets vanilla draw the name and its backdrop with the original position,
        // width and colour.
        if (!HudExtras.itemName(graphics, font, text, x, y, width, color)) {
            graphics.textWithBackdrop(font, text, x, y, width, color);
        }
    }
}
