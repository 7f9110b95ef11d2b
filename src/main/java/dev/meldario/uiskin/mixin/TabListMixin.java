package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.hud.HudExtras;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.TabList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** The tab list's fills mark the tab tray (and row plates) instead; where HudExtras declines, vanilla fills. */
@Mixin(TabList.class)
public abstract class TabListMixin {

    @Redirect(method = "extractRenderState",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V"))
    private void aellskin$tabFill(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int color) {
        if (!HudExtras.tabFill(graphics, x0, y0, x1, y1, color)) {
            graphics.fill(x0, y0, x1, y1, color);
        }
    }
}
