package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.Foreign;

import java.util.List;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Start of each GUI frame, before the HUD and the screen are extracted: refills the foreign panel budget. */
@Mixin(Minecraft.class)
public abstract class FrameStartMixin {

    @Inject(method = "frame", at = @At("HEAD"))
    private void aellskin$newFrame(CallbackInfoReturnable<List<String>> cir) {
        Foreign.newFrame();
    }
}
