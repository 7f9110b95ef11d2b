/** Stand-in helper (not a Minecraft class): the host's flat or gradient fill element. */
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;

import org.joml.Matrix3x2fc;
import org.jspecify.annotations.Nullable;

/** color2 is the bottom colour of a vertical gradient, null for a flat fill. */
public record FillRenderState(RenderPipeline pipeline, TextureSetup textureSetup, Matrix3x2fc pose,
                              int x0, int y0, int x1, int y1, int color, @Nullable Integer color2,
                              @Nullable ScreenRectangle scissorArea, @Nullable ScreenRectangle bounds)
        implements GuiElementRenderState, Describable {
    public FillRenderState(RenderPipeline pipeline, TextureSetup textureSetup, Matrix3x2fc pose,
                           int x0, int y0, int x1, int y1, int color, @Nullable Integer color2,
                           @Nullable ScreenRectangle scissorArea) {
        this(pipeline, textureSetup, pose, x0, y0, x1, y1, color, color2, scissorArea,
                Lines.bounds(x0, y0, x1, y1, pose, scissorArea));
    }

    @Override
    public void buildVertices(VertexConsumer out) {
        int bottom = color2 == null ? color : color2;
        out.addVertexWith2DPose(pose, x0, y0).setColor(color);
        out.addVertexWith2DPose(pose, x0, y1).setColor(bottom);
        out.addVertexWith2DPose(pose, x1, y1).setColor(bottom);
        out.addVertexWith2DPose(pose, x1, y0).setColor(color);
    }

    @Override
    public String describe() {
        return "fill " + Lines.at(pose, x0, y0) + ".." + Lines.at(pose, x1, y1) + " " + Lines.color(color)
                + (color2 == null ? "" : ">" + Lines.color(color2)) + Lines.scissor(scissorArea, bounds);
    }
}
