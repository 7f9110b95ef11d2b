/*
 * Describes one glass panel for the GUI renderer as a single quad drawn with the SURFACE pipeline.
 * The quad covers the panel plus its pad band. Its four vertices carry the same packed panel
 * parameters and differ only in position and in their offset from the panel centre. The shorter
 * constructor works out the clipped screen bounds itself.
 */
package dev.meldario.uiskin.glass;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;

import org.joml.Matrix3x2fc;
import org.jspecify.annotations.Nullable;

/** Quad for the glass pipeline. */
public record GlassRenderState(
        TextureSetup textureSetup,
        Matrix3x2fc pose,
        // Panel body, in GUI coordinates.
        int x0,
        int y0,
        int x1,
        int y1,
        float radius,
        float bevel,
        // Room drawn around the panel, also in GUI coordinates.
        float pad,
        int tint,
        float dim,
        float tintMix,
        float dynamic,
        @Nullable ScreenRectangle scissorArea,
        @Nullable ScreenRectangle bounds) implements GuiElementRenderState {

    public GlassRenderState(
            TextureSetup textureSetup,
            Matrix3x2fc pose,
            int x0,
            int y0,
            int x1,
            int y1,
            float radius,
            float bevel,
            float pad,
            int tint,
            float dim,
            float tintMix,
            float dynamic,
            @Nullable ScreenRectangle scissorArea) {
        // Bounds cover the padded box with pad cast to int, so a pad of 3.7 widens each side by 3,
        // which matches the corners that buildVertices emits.
        this(
                textureSetup,
                pose,
                x0,
                y0,
                x1,
                y1,
                radius,
                bevel,
                pad,
                tint,
                dim,
                tintMix,
                dynamic,
                scissorArea,
                bounds(x0 - (int) pad, y0 - (int) pad, x1 + (int) pad, y1 + (int) pad, pose, scissorArea));
    }

    @Override
    public RenderPipeline pipeline() {
        return GlassPipelines.SURFACE;
    }

    @Override
    public void buildVertices(VertexConsumer consumer) {
        // The centre may sit on a half pixel: x0 10 and x1 25 give 17.5.
        float centerX = (x0 + x1) * 0.5F;
        float centerY = (y0 + y1) * 0.5F;
        // Radius and bevel travel as sixteenths, so a radius of 4.5 becomes 72.
        int r = Math.round(radius * 16.0F);
        int b = Math.round(bevel * 16.0F);
        // The half-size is sent in eighths, which is four times the width and so always a whole
        // number: a width of 15 gives 60.
        int half8x = Math.round((x1 - x0) * 0.5F * 8.0F);
        int half8y = Math.round((y1 - y0) * 0.5F * 8.0F);

        // Corners span the padded box, so the quad covers the band around the panel too.
        int ox0 = x0 - (int) pad;
        int oy0 = y0 - (int) pad;
        int ox1 = x1 + (int) pad;
        int oy1 = y1 + (int) pad;
        // Corners go top-left, bottom-left, bottom-right, then top-right, giving the four vertices
        // the QUADS topology takes per quad.
        vertex(consumer, ox0, oy0, centerX, centerY, r, b, half8x, half8y);
        vertex(consumer, ox0, oy1, centerX, centerY, r, b, half8x, half8y);
        vertex(consumer, ox1, oy1, centerX, centerY, r, b, half8x, half8y);
        vertex(consumer, ox1, oy0, centerX, centerY, r, b, half8x, half8y);
    }

    private void vertex(
            VertexConsumer consumer,
            int qx,
            int qy,
            float centerX,
            float centerY,
            int r,
            int b,
            int half8x,
            int half8y) {
        // Pad is sent as pad/32 clamped, so 8 becomes 0.25 and 32 or more becomes 1. Dynamic goes
        // through the line-width slot unclamped.
        consumer.addVertexWith2DPose(pose, qx, qy)
                .setColor(tint)
                .setUv(qx - centerX, qy - centerY)
                .setUv1(r, b)
                .setUv2(half8x, half8y)
                .setNormal(clamp(pad / 32.0F), clamp(dim), clamp(tintMix))
                .setLineWidth(dynamic);
    }

    private static float clamp(float value) {
        // Clamps to the range 0 to 1; a NaN fails both tests and passes through unchanged.
        return value < 0.0F ? 0.0F : (value > 1.0F ? 1.0F : value);
    }

    private static @Nullable ScreenRectangle bounds(
            int x0, int y0, int x1, int y1, Matrix3x2fc pose, @Nullable ScreenRectangle scissorArea) {
        ScreenRectangle bounds = new ScreenRectangle(x0, y0, x1 - x0, y1 - y0).transformMaxBounds(pose);
        // With a scissor set, the result is only the part of the transformed box that lies inside
        // it.
        return scissorArea != null ? scissorArea.intersection(bounds) : bounds;
    }
}
