/** Stand-in helper (not a Minecraft class): the host's text element. */
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;

import org.joml.Matrix3x2fc;
import org.jspecify.annotations.Nullable;

/** One line of text at (x, y), width x lineHeight. */
public record TextRenderState(String text, Matrix3x2fc pose, int x, int y, int width, int lineHeight,
                              int color, boolean shadow,
                              @Nullable ScreenRectangle scissorArea, @Nullable ScreenRectangle bounds)
        implements GuiElementRenderState, Describable {
    public TextRenderState(String text, Matrix3x2fc pose, int x, int y, int width, int lineHeight,
                           int color, boolean shadow, @Nullable ScreenRectangle scissorArea) {
        this(text, pose, x, y, width, lineHeight, color, shadow, scissorArea,
                Lines.bounds(x, y, x + width, y + lineHeight, pose, scissorArea));
    }

    @Override
    public RenderPipeline pipeline() { return RenderPipelines.GUI_TEXTURED; }

    @Override
    public TextureSetup textureSetup() { return TextureSetup.noTexture(); }

    @Override
    public void buildVertices(VertexConsumer out) {
        // Emits one untextured quad over the whole line in the text colour and ignores shadow,
        // unlike Minecraft, which draws each glyph from the font.
        Lines.quad(out, pose, x, y, x + width, y + lineHeight, 0, 0, 1, 1, color);
    }

    @Override
    public String describe() {
        return "text \"" + text + "\" " + Lines.at(pose, x, y) + " " + Lines.color(color) + (shadow ? " shadow" : "")
                + Lines.scissor(scissorArea, bounds);
    }
}
