/** Stand-in helper (not a Minecraft class): the host's texture blit element. */
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fc;
import org.jspecify.annotations.Nullable;

/** Draws the region (u, v, regionWidth x regionHeight) of a textureWidth x textureHeight texture into (x, y, width x height). */
public record BlitRenderState(RenderPipeline pipeline, Identifier texture, Matrix3x2fc pose,
                              int x, int y, float u, float v, int width, int height,
                              int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color,
                              @Nullable ScreenRectangle scissorArea, @Nullable ScreenRectangle bounds)
        implements GuiElementRenderState, Describable {
    public BlitRenderState(RenderPipeline pipeline, Identifier texture, Matrix3x2fc pose,
                           int x, int y, float u, float v, int width, int height,
                           int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color,
                           @Nullable ScreenRectangle scissorArea) {
        this(pipeline, texture, pose, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth,
                textureHeight, color, scissorArea, Lines.bounds(x, y, x + width, y + height, pose, scissorArea));
    }

    /**
     * This stub binds no texture even though one is named; Minecraft's BlitRenderState returns the
     * TextureSetup it was built with.
     */
    @Override
    public TextureSetup textureSetup() { return TextureSetup.noTexture(); }

    @Override
    public void buildVertices(VertexConsumer out) {
        Lines.quad(out, pose, x, y, x + width, y + height, u / textureWidth, v / textureHeight,
                (u + regionWidth) / textureWidth, (v + regionHeight) / textureHeight, color);
    }

    @Override
    public String describe() {
        return "blit " + texture + " " + Lines.at(pose, x, y) + " " + Lines.size(pose, width, height)
                + " uv " + Lines.num(u) + "," + Lines.num(v) + " " + regionWidth + "x" + regionHeight
                + " of " + textureWidth + "x" + textureHeight + " " + Lines.color(color)
                + Lines.scissor(scissorArea, bounds);
    }
}
