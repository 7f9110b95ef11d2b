/** Stand-in for Minecraft's ScreenRectangle: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.navigation;

import org.joml.Matrix3x2fc;
import org.joml.Vector2f;
import org.jspecify.annotations.Nullable;

/** An integer screen rectangle: left, top, width, height. */
public record ScreenRectangle(int left, int top, int width, int height) {
    public static ScreenRectangle empty() { return new ScreenRectangle(0, 0, 0, 0); }

    public int right() { return left + width; }

    public int bottom() { return top + height; }

    public boolean isEmpty() { return width <= 0 || height <= 0; }

    /** The overlap of both rectangles, or null when they do not overlap. */
    public @Nullable ScreenRectangle intersection(ScreenRectangle other) {
        int l = Math.max(left, other.left), t = Math.max(top, other.top);
        int r = Math.min(right(), other.right()), b = Math.min(bottom(), other.bottom());
        return l < r && t < b ? new ScreenRectangle(l, t, r - l, b - t) : null;
    }

    /** The smallest integer rectangle holding all four corners mapped through the pose. */
    public ScreenRectangle transformMaxBounds(Matrix3x2fc pose) {
        float minX = Float.POSITIVE_INFINITY, minY = Float.POSITIVE_INFINITY;
        float maxX = Float.NEGATIVE_INFINITY, maxY = Float.NEGATIVE_INFINITY;
        Vector2f p = new Vector2f();
        int[][] corners = {{left, top}, {right(), top}, {left, bottom()}, {right(), bottom()}};
        for (int[] c : corners) {
            pose.transformPosition(c[0], c[1], p);
            minX = Math.min(minX, p.x); minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x); maxY = Math.max(maxY, p.y);
        }
        int l = (int) Math.floor(minX), t = (int) Math.floor(minY);
        return new ScreenRectangle(l, t, (int) Math.ceil(maxX) - l, (int) Math.ceil(maxY) - t);
    }

    @Override
    public String toString() { return left + "," + top + "," + width + "," + height; }
}
