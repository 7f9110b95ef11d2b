/*
 * Holds one rounded rectangle, either filled or outlined, for the GUI renderer to draw as a single
 * quad through the shared SHAPE pipeline with no texture. The shorter constructor works out the
 * clipped on-screen bounds from the corners, pose and scissor. buildVertices works out the packed
 * shape parameters once and writes the same values into every corner. Only the position and the
 * offset from the center change from corner to corner.
 */
package dev.meldario.uiskin.paint;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.meldario.uiskin.glass.GlassPipelines;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;

import org.joml.Matrix3x2fc;
import org.jspecify.annotations.Nullable;

/**
 * Submitted by {@link Soft}. Every Soft shape is this one form — a filled panel or a stroked outline — with
 * transparent pixels outside the silhouette. Flat shapes all share the same pipeline and no texture, so GUI
 * order lets them batch.
 */
public record ShapeRenderState(
	Matrix3x2fc pose,
	float x0, float y0, float x1, float y1,
	float radius, float strokePx, float squircle, int corner,
	int color,
	@Nullable ScreenRectangle scissorArea,
	@Nullable ScreenRectangle bounds
) implements GuiElementRenderState {
	/**
	 * The bounds are computed here, so callers supply only the geometry and the scissor.
	 */
	public ShapeRenderState(
		Matrix3x2fc pose, float x0, float y0, float x1, float y1,
		float radius, float strokePx, float squircle, int corner,
		int color, @Nullable ScreenRectangle scissorArea
	) {
		this(pose, x0, y0, x1, y1, radius, strokePx, squircle, corner, color,
			scissorArea, bounds(x0, y0, x1, y1, pose, scissorArea));
	}

	@Override
	public RenderPipeline pipeline() {
		return GlassPipelines.SHAPE;
	}

	@Override
	public TextureSetup textureSetup() {
		return TextureSetup.noTexture(); // flat shapes all collapse to this: they batch
	}

	@Override
	public void buildVertices(VertexConsumer consumer) {
		float cx = (x0 + x1) * 0.5F;
		float cy = (y0 + y1) * 0.5F;
		// The radius is stored as an integer in sixteenths of a pixel, so 3.5 becomes 56.
		int radius16 = Math.round(radius * 16.0F);
		int stroke16 = Math.round(strokePx * 16.0F);
		// Half-extents are stored in eighths of a pixel, so a width of 20 gives 10 × 8 = 80.
		int half8x = Math.round((x1 - x0) * 0.5F * 8.0F);
		int half8y = Math.round((y1 - y0) * 0.5F * 8.0F);
		float normalMode = strokePx > 0.0F ? 0.5F : 0.0F; // 0.5 for a stroked outline, 0 for a fill
		// The exponent is clamped to 2–8 and then divided by 8, so 5 gives 0.625 and 1 clamps to
		// 0.25.
		float squircleExponent = Math.min(Math.max(squircle, 2.0F), 8.0F) / 8.0F;
		// The corner style is clamped to 0–3 and divided by 8, so style 2 becomes 0.25.
		float cornerStyle = Math.min(Math.max(corner, 0), 3) / 8.0F;

		// The corners are emitted in the order top-left, bottom-left, bottom-right, top-right.
		vertex(consumer, x0, y0, cx, cy, radius16, stroke16, half8x, half8y, normalMode, squircleExponent, cornerStyle);
		vertex(consumer, x0, y1, cx, cy, radius16, stroke16, half8x, half8y, normalMode, squircleExponent, cornerStyle);
		vertex(consumer, x1, y1, cx, cy, radius16, stroke16, half8x, half8y, normalMode, squircleExponent, cornerStyle);
		vertex(consumer, x1, y0, cx, cy, radius16, stroke16, half8x, half8y, normalMode, squircleExponent, cornerStyle);
	}

	private void vertex(
		VertexConsumer consumer, float x, float y, float cx, float cy,
		int radius16, int stroke16, int half8x, int half8y,
		float normalMode, float squircleExponent, float cornerStyle
	) {
		consumer.addVertexWith2DPose(pose, x, y)
			.setColor(color)
			.setUv(x - cx, y - cy)       // center-relative coordinates
			.setUv1(radius16, stroke16)
			.setUv2(half8x, half8y)
			.setNormal(normalMode, squircleExponent, cornerStyle)
			.setLineWidth(0.0F);
	}

	/**
	 * Floor and ceil widen the float rectangle to whole pixels, so x 1.5–10.2 becomes left 1 and
	 * width 10. The result is then mapped through the pose and cut to the scissor when one is set.
	 */
	private static @Nullable ScreenRectangle bounds(
		float x0, float y0, float x1, float y1, Matrix3x2fc pose, @Nullable ScreenRectangle scissorArea
	) {
		int left = (int) Math.floor(x0);
		int top = (int) Math.floor(y0);
		int right = (int) Math.ceil(x1);
		int bottom = (int) Math.ceil(y1);
		ScreenRectangle bounds = new ScreenRectangle(left, top, right - left, bottom - top).transformMaxBounds(pose);
		return scissorArea != null ? scissorArea.intersection(bounds) : bounds;
	}
}
