package dev.meldario.uiskin.mixin;

import com.mojang.blaze3d.systems.DynamicUniforms;

import dev.meldario.uiskin.glass.GlassBackdrop;
import dev.meldario.uiskin.glass.GlassParams;

import java.util.List;

import net.minecraft.client.renderer.GuiRenderer;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The glass joins of the GUI draw: the backdrop is captured once the frame's GUI is extracted and
 * before it is drawn, and the GUI's dynamic transform carries the glass settings.
 */
@Mixin(GuiRenderer.class)
public abstract class GuiRendererMixin {

    /** The world or panorama is in the main target by now; cards queued this frame sample it. */
    @Inject(method = "render", at = @At("HEAD"))
    private void aellskin$capture(GuiRenderState state, CallbackInfoReturnable<List<String>> cir) {
        GlassBackdrop.capture(GlassParams.frostStep());
    }

    /**
     * Written once per frame, so {@link GlassParams#offset()} eases once per frame. Vanilla GUI
     * shaders ignore TextureMat and ModelOffset.
     */
    @Redirect(method = "render", at = @At(value = "INVOKE",
            target = "Lcom/mojang/blaze3d/systems/DynamicUniforms;writeTransform(Lorg/joml/Matrix4fc;Lorg/joml/Vector4fc;Lorg/joml/Vector3fc;Lorg/joml/Matrix4fc;)V"))
    private void aellskin$glassParams(DynamicUniforms uniforms, Matrix4fc modelView, Vector4fc color, Vector3fc offset, Matrix4fc texture) {
        uniforms.writeTransform(modelView, GlassParams.WHITE, GlassParams.offset(), GlassParams.matrix());
    }
}
