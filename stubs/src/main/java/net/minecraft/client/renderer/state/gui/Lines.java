/** Stand-in helper (not a Minecraft class): text formatting and quads shared by the host GUI elements. */
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Locale;

import net.minecraft.client.gui.navigation.ScreenRectangle;

import org.joml.Matrix3x2fc;
import org.joml.Vector2f;
import org.jspecify.annotations.Nullable;

final class Lines {
    private Lines() {}

    static String num(float v) {
        return v == Math.rint(v) ? Integer.toString(Math.round(v)) : String.format(Locale.ROOT, "%.2f", v);
    }

    /** The point (x, y) after the pose, as "x,y". */
    static String at(Matrix3x2fc pose, float x, float y) {
        Vector2f p = pose.transformPosition(x, y, new Vector2f());
        return num(p.x) + "," + num(p.y);
    }

    /** The size (w, h) after the pose's scale, as "wxh". */
    static String size(Matrix3x2fc pose, float w, float h) {
        Vector2f a = pose.transformPosition(0, 0, new Vector2f());
        Vector2f b = pose.transformPosition(w, h, new Vector2f());
        return num(Math.abs(b.x - a.x)) + "x" + num(Math.abs(b.y - a.y));
    }

    static String color(int argb) { return String.format(Locale.ROOT, "#%08X", argb); }

    /** " [scissor x,y,w,h]" (plus " clipped" when nothing is left), or "" without a scissor. */
    static String scissor(@Nullable ScreenRectangle scissor, @Nullable ScreenRectangle bounds) {
        if (scissor == null) return "";
        return " [scissor " + scissor + "]" + (bounds == null ? " clipped" : "");
    }

    static @Nullable ScreenRectangle bounds(int x0, int y0, int x1, int y1, Matrix3x2fc pose, @Nullable ScreenRectangle scissor) {
        ScreenRectangle b = new ScreenRectangle(x0, y0, x1 - x0, y1 - y0).transformMaxBounds(pose);
        return scissor == null ? b : scissor.intersection(b);
    }

    static void quad(VertexConsumer out, Matrix3x2fc pose, float x0, float y0, float x1, float y1,
                     float u0, float v0, float u1, float v1, int color) {
        out.addVertexWith2DPose(pose, x0, y0).setColor(color).setUv(u0, v0);
        out.addVertexWith2DPose(pose, x0, y1).setColor(color).setUv(u0, v1);
        out.addVertexWith2DPose(pose, x1, y1).setColor(color).setUv(u1, v1);
        out.addVertexWith2DPose(pose, x1, y0).setColor(color).setUv(u1, v0);
    }
}
