/** Stand-in helper (not a Minecraft class): the host's GUI sprite element (whole or a part). */
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fc;
import org.jspecify.annotations.Nullable;

/** A part draw has the sprite's full size and the part's offset (u, v); a whole draw has part = false. */
public record SpriteRenderState(RenderPipeline pipeline, Identifier sprite, Matrix3x2fc pose,
                                int x, int y, int width, int height, int color,
                                boolean part, int spriteWidth, int spriteHeight, int u, int v,
                                @Nullable ScreenRectangle scissorArea, @Nullable ScreenRectangle bounds)
        implements GuiElementRenderState, Describable {
    public SpriteRenderState(RenderPipeline pipeline, Identifier sprite, Matrix3x2fc pose,
                             int x, int y, int width, int height, int color,
                             boolean part, int spriteWidth, int spriteHeight, int u, int v,
                             @Nullable ScreenRectangle scissorArea) {
        this(pipeline, sprite, pose, x, y, width, height, color, part, spriteWidth, spriteHeight, u, v,
                scissorArea, Lines.bounds(x, y, x + width, y + height, pose, scissorArea));
    }

    /**
     * Binds no texture, unlike Minecraft's GUI sprite draws, which bind the sprite atlas that the
     * computed UVs index into.
     */
    @Override
    public TextureSetup textureSetup() { return TextureSetup.noTexture(); }

    @Override
    public void buildVertices(VertexConsumer out) {
        float u0 = part ? u / (float) spriteWidth : 0, v0 = part ? v / (float) spriteHeight : 0;
        float u1 = part ? (u + width) / (float) spriteWidth : 1, v1 = part ? (v + height) / (float) spriteHeight : 1;
        Lines.quad(out, pose, x, y, x + width, y + height, u0, v0, u1, v1, color);
    }

    @Override
    public String describe() {
        return "sprite " + sprite + " " + Lines.at(pose, x, y) + " " + Lines.size(pose, width, height) + " "
                + Lines.color(color) + (part ? " part " + u + "," + v + " of " + spriteWidth + "x" + spriteHeight : "")
                + Lines.scissor(scissorArea, bounds);
    }
}
