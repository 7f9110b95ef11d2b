package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.hud.HudPaint;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.renderer.Rect2i;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the suggestion list's flat fills with a chat-matched HudPaint plate. Only the white
 * fills are kept on top of the plate.
 */
@Mixin(CommandSuggestions.SuggestionsList.class)
public abstract class CommandSuggestionsMixin {

    /**
     * The list's panel rect; the plate grows 1px past it at the top and bottom.
     */
    @Shadow
    private Rect2i rect;

    /**
     * The plate and the fill redirect share this test, so the plate is drawn exactly when flat
     * fills are dropped.
     */
    private static boolean aellskin$on() {
        return Skin.on() && Cfg.get().hudChat;
    }

    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void aellskin$plate(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CallbackInfo ci) {
        // With a null rect no plate is drawn, but non-white fills are still dropped.
        if (!aellskin$on() || rect == null) return;
        // Grows 1px up and down: a rect at y=50 with height 20 gives a plate at y=49 with height
        // 22.
        HudPaint.tile(graphics, rect.getX(), rect.getY() - 1, rect.getWidth(), rect.getHeight() + 2, 4, 0.85F);
    }

    /**
     * Redirects every fill call in extractRenderState, not just one of them.
     */
    @Redirect(
            method = "extractRenderState",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V"))
    private void aellskin$fills(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int color) {
        // While skinned only white (-1) fills pass through; the rest give way to the plate.
        if (!aellskin$on() || color == -1) graphics.fill(x0, y0, x1, y1, color);
    }
}
