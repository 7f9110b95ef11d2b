package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.hud.HudPaint;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.CommandSuggestions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Swaps each flat fill of the command usage hint for a small rounded HudPaint tile, toned by the
 * fill's own alpha. Off-skin the vanilla fill is drawn.
 */
@Mixin(CommandSuggestions.class)
public abstract class CommandUsageMixin {

    /**
     * Every fill in extractUsage is redirected here. Its corners become an origin and a size:
     * (10,20)-(60,32) gives a 50x12 tile.
     */
    @Redirect(
            method = "extractUsage",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V"))
    private void aellskin$usagePlate(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int argb) {
        if (!Skin.on() || !Cfg.get().hudChat) {
            graphics.fill(x0, y0, x1, y1, argb);
            return;
        }
        // Tone follows the alpha of the vanilla fill colour.
        HudPaint.tile(graphics, x0, y0, x1 - x0, y1 - y0, 4, Skin.alphaOf(argb));
    }
}
