package dev.meldario.uiskin.paint;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.mixin.GuiGraphicsExtractorAccessor;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;

import org.joml.Matrix3x2f;
import org.jspecify.annotations.Nullable;

public final class Soft {
	private Soft() {}

	/**
	 * Shared by every later shape until it is set again or set to null.
	 */
	@Nullable
	private static ScreenRectangle scissor;

	public static void scissor(@Nullable ScreenRectangle rectangle) {
		scissor = rectangle;
	}

	/** Signed-distance-field rendering for every skinned shape. */
	public static boolean on() {
		return Cfg.get().hiRes;
	}

	/** Corner styles. */
	public static final int CORNER_SQUIRCLE = 0;
	public static final int CORNER_CIRCLE = 1;
	public static final int CORNER_CHAMFER = 2;
	public static final int CORNER_SCOOP = 3;

	/** The "Shape" slider maps onto the curvature exponent n = 2 + 4·(shape/100): 2 circular … 6 squircle. */
	public static float squircle() {
		// A slider value of 0..100 maps to an exponent of 2..6. For example, 50 gives 4.
		return 2.0F + Cfg.get().squircle / 100.0F * 4.0F;
	}

	/** Corner style from the config. */
	public static int corner() {
		return Cfg.get().cornerStyle();
	}

	/** Packs style and exponent into one value: style·2 + exponent/8. */
	public static float cornerPacked() {
		// Example: style 1 with exponent 4 gives 2.5.
		return corner() * 2.0F + squircle() / 8.0F;
	}

	/**
	 * The one roundness knob. Every skinned edge funnels its vanilla corner radius through here: 0 stays square,
	 * anything rounded is scaled by the slider and clamped to half the short side. The shape within that radius
	 * is {@link #corner()}'s business.
	 */
	public static int roundness(int radius, int w, int h) {
		if (radius <= 0) {
			return 0;
		}
		// Example: radius 3 at scale 2 gives 6, and a 10x8 rect caps it at 4. The max(0, …) keeps
		// negative sizes from giving a negative radius.
		int scaled = Math.round(radius * Cfg.get().roundnessScale());
		return Math.min(scaled, Math.max(0, Math.min(w, h) / 2));
	}

	/** A {@code HAIRLINE}-wide stroke is the "1px" of the rasterized look. */
	public static final float HAIRLINE = 1.0F;

	public static void fill(GuiGraphicsExtractor ctx, float x, float y, float w, float h, float radius, int color) {
		submit(ctx, x, y, w, h, radius, 0.0F, color);
	}

	public static void stroke(
		GuiGraphicsExtractor ctx, float x, float y, float w, float h,
		float radius, float widthPx, int color
	) {
		// The floor of 0.25 keeps a stroke from collapsing to 0, which ShapeRenderState would draw
		// as a fill.
		submit(ctx, x, y, w, h, radius, Math.max(widthPx, 0.25F), color);
	}

	private static void submit(
		GuiGraphicsExtractor ctx, float x, float y, float w, float h,
		float radius, float strokePx, int color
	) {
		// The top byte is alpha.
		if (w <= 0.0F || h <= 0.0F || (color >>> 24) == 0) {
			return; // keep empty or fully transparent geometry out of the vertex stream
		}

		// The scissor and a copy of the pose are captured now, so later changes don't alter shapes
		// already queued.
		ScreenRectangle scissorArea = scissor;
		((GuiGraphicsExtractorAccessor) ctx).aellskin$renderState().addGuiElement(new ShapeRenderState(
			new Matrix3x2f(ctx.pose()),
			x, y, x + w, y + h,
			Math.max(radius, 0.0F), strokePx, squircle(), corner(), color, scissorArea
		));
	}
}
