/** Stand-in for Minecraft's ARGB: plain, holds only what the aellskin mod uses. */
package net.minecraft.util;

public final class ARGB {
    private ARGB() {}

    public static int alpha(int argb) { return argb >>> 24; }

    public static int red(int argb) { return argb >> 16 & 0xFF; }

    public static int green(int argb) { return argb >> 8 & 0xFF; }

    public static int blue(int argb) { return argb & 0xFF; }

    public static int color(int alpha, int red, int green, int blue) {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
    }

    /** Opaque-white with the given alpha (0..1). */
    public static int white(float alpha) { return color(Math.round(Math.clamp(alpha, 0f, 1f) * 255f), 255, 255, 255); }
}
