package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.paint.Soft;

import java.util.Deque;

import net.minecraft.client.gui.navigation.ScreenRectangle;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Scissors nest, so the live clip rect is the top of this stack. Every push
 * and pop hands it to the glass and soft painters.
 */
@Mixin(targets = "net.minecraft.client.gui.GuiGraphicsExtractor$ScissorStack")
public abstract class ScissorStackMixin {

    @Shadow @Final private Deque<ScreenRectangle> stack;

    /**
     * Runs at TAIL, so the deque already holds the new rect.
     */
    @Inject(method = "push", at = @At("TAIL"))
    private void aellskin$pushed(ScreenRectangle rect, CallbackInfo ci) {
        apply();
    }

    @Inject(method = "pop", at = @At("TAIL"))
    private void aellskin$popped(CallbackInfo ci) {
        apply();
    }

    private void apply() {
        // The last element is treated as the top. After the outermost pop the deque is empty, so
        // null is passed on.
        ScreenRectangle top = stack.peekLast();
        Glass.scissor(top);
        Soft.scissor(top);
    }
}
