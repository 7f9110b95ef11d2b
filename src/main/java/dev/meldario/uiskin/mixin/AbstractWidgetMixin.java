package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.Flush;
import dev.meldario.uiskin.skin.Foreign;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Brackets every widget's own paint with {@link Flush} and {@link Foreign}, opened at the head of
 * extractRenderState and closed in reverse order at its return.
 */
@Mixin(AbstractWidget.class)
public abstract class AbstractWidgetMixin {

    /**
     * Runs before the widget paints anything, so both brackets are open for all of the widget's
     * own paint.
     */
    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void aellskin$foreignBegin(GuiGraphicsExtractor g, int mx, int my, float a, CallbackInfo ci) {
        Flush.begin((AbstractWidget) (Object) this);
        Foreign.begin(g, (AbstractWidget) (Object) this);
    }

    @Inject(method = "extractRenderState", at = @At("RETURN"))
    private void aellskin$foreignEnd(GuiGraphicsExtractor g, int mx, int my, float a, CallbackInfo ci) {
        // Closed in reverse order of opening: Foreign was opened last, so it ends first and the
        // pair stays nested.
        Foreign.end();
        Flush.end();
    }
}
