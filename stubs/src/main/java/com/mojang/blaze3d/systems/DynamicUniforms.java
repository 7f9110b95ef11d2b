/** Stand-in for Minecraft's dynamic uniforms: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.systems;

import java.util.Locale;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4f;
import org.joml.Vector4fc;

/** The DynamicTransforms block a draw binds (ModelViewMat, ColorModulator, ModelOffset, TextureMat); only recorded. */
public final class DynamicUniforms {
    /** Records "transform texture-matrix c0 | c1 | c2 | c3 offset x,y,z color r,g,b,a" (TextureMat by column). */
    public void writeTransform(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset, Matrix4fc textureMatrix) {
        StringBuilder s = new StringBuilder("transform texture-matrix");
        Vector4f c = new Vector4f();
        for (int i = 0; i < 4; i++) {
            textureMatrix.getColumn(i, c);
            s.append(i == 0 ? " " : " | ").append(num(c.x)).append(',').append(num(c.y)).append(',')
                .append(num(c.z)).append(',').append(num(c.w));
        }
        s.append(" offset ").append(num(modelOffset.x())).append(',').append(num(modelOffset.y())).append(',')
            .append(num(modelOffset.z()));
        s.append(" color ").append(num(colorModulator.x())).append(',').append(num(colorModulator.y())).append(',')
            .append(num(colorModulator.z())).append(',').append(num(colorModulator.w()));
        RenderSystem.record(s.toString());
    }

    static String num(float v) {
        return v == Math.rint(v) ? Integer.toString(Math.round(v)) : String.format(Locale.ROOT, "%.4f", v);
    }
}
