/*
 * Drives skinned screen backgrounds: a flat full-screen dim replaces vanilla's translucent
 * background, and vanilla's blur is skipped while panel glass is on. Each render-state pass starts
 * with a Flush scan of the screen, and container screens get a ContainerSkin panel after vanilla's
 * background. The dim and container painting run inside the Foreign ours bracket.
 */
package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.skin.ContainerSkin;
import dev.meldario.uiskin.skin.Flush;
import dev.meldario.uiskin.skin.Foreign;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Dim, background choreography, and the flush-geometry scan per screen. */
@Mixin(Screen.class)
public abstract class ScreenMixin {

    /**
     * Shadowed screen size, used to cover the whole screen with the dim.
     */
    @Shadow public int width;
    @Shadow public int height;

    @Inject(method = "extractTransparentBackground", at = @At("HEAD"), cancellable = true)
    private void aellskin$dim(GuiGraphicsExtractor g, CallbackInfo ci) {
        // Both the skin and the backgrounds option must be on; otherwise vanilla's background runs
        // untouched.
        if (!Skin.on() || !Cfg.get().backgrounds) return;
        Foreign.beginOurs();
        try { Draw.rect(g, 0, 0, width, height, Skin.dim()); } finally { Foreign.endOurs(); }
        ci.cancel();
    }

    /** Skip vanilla's background blur while our panel glass is on. */
    @Inject(method = "extractBlurredBackground", at = @At("HEAD"), cancellable = true)
    private void aellskin$noVanillaBlur(GuiGraphicsExtractor g, CallbackInfo ci) {
        // This depends only on the skin and panel glass, not on the backgrounds option.
        if (Skin.on() && Glass.on(Glass.Kind.PANEL)) ci.cancel();
    }

    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void aellskin$flushScan(GuiGraphicsExtractor g, int mx, int my, float partial, CallbackInfo ci) {
        // The scan runs at the head of every extractRenderState call, before anything on the
        // screen is extracted.
        if (Skin.on()) Flush.scan((Screen)(Object)this);
    }

    @Inject(method = "extractBackground", at = @At("TAIL"))
    private void aellskin$containerPanel(GuiGraphicsExtractor g, int mx, int my, float partial, CallbackInfo ci) {
        // This hook runs at TAIL for every container screen with no Skin.on check here.
        // ContainerSkin.paint decides whether to draw.
        if (((Object)this) instanceof AbstractContainerScreen<?> screen) {
            Foreign.beginOurs();
            try { ContainerSkin.paint(g, screen); } finally { Foreign.endOurs(); }
        }
    }
}
