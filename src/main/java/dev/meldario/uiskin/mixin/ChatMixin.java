/*
 * Sends each fill call made while the chat extracts its render state to HudExtras.backdropFill
 * under the CHAT tray group; the original fill, with the same corners and colour, runs only when
 * that call returns false.
 */
package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.hud.HudExtras;
import dev.meldario.uiskin.hud.HudTray;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Chat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** The chat's dark line fills mark the chat tray instead; where HudExtras declines, vanilla fills. */
@Mixin(Chat.class)
public abstract class ChatMixin {

    @Redirect(method = "extractRenderState",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V"))
    private void aellskin$chatFill(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int color) {
        // True means HudExtras took the rectangle, so vanilla's fill is skipped for it.
        if (!HudExtras.backdropFill(HudTray.Group.CHAT, graphics, x0, y0, x1, y1, color)) {
            graphics.fill(x0, y0, x1, y1, color);
        }
    }
}
