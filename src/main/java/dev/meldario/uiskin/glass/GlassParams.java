package dev.meldario.uiskin.glass;

import com.mojang.blaze3d.platform.Window;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.config.SkinOptions;
import dev.meldario.uiskin.paint.Soft;

import net.minecraft.client.Minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Общие параметры стекла: время, упакованные настройки и смещение блика по курсору.
 */
public final class GlassParams {

    private GlassParams() {}

    public static final Vector4f WHITE = new Vector4f(1f, 1f, 1f, 1f);

    /** Точка отсчёта для {@link #time()}. */
    private static final long START = System.nanoTime();

    /** Переиспользуемые буферы, чтобы не выделять их каждый кадр. */
    private static final Matrix4f PARAMS = new Matrix4f();
    private static final Vector4f COLUMN = new Vector4f();

    /** Секунды с загрузки класса. */
    public static float time() {
        return (System.nanoTime() - START) / 1_000_000_000f;
    }

    public static float frostStep() {
        return Cfg.get().glassFrostRadius / 100f;
    }

    /** Зерно — в целой части (шагом 2, 0–15), сила размытия — в дробной (меньше 1). */
    private static float frostPacked(SkinOptions o) {
        // Grain 0–15 is doubled into an even integer part. Blur is capped at 63/64 so the fraction
        // never reaches 1. For example, grain 100% and blur 50% give 30 + 32/64 = 30.5.
        int grain = Math.min(Math.max(Math.round(percent(o.glassFrostGrain) * 15f), 0), 15);
        float blur = Math.min(Math.round(percent(o.glassBlur) * 63f) / 64f, 0.984375f);
        return grain * 2f + blur;
    }

    /**
     * Собирает настройки стекла в матрицу 4×4 по столбцам.
     */
    public static Matrix4f matrix() {
        SkinOptions o = Cfg.get();

        // Each column and component position carries a fixed meaning; moving a value changes what
        // it stands for.
        column(0, percent(o.glassRefraction), percent(o.glassAberration), frostPacked(o), percent(o.glassSpecular));
        column(1, percent(o.glassEdge), percent(o.glassTint), signed(o.glassSaturation), signed(o.glassBrightness));
        column(2, percent(o.glassNoise), percent(o.glassMotion), (o.lensProfile() + percent(o.glassLensBody) * 0.9f) / 8f, time());
        column(3, percent(o.glassFresnel), percent(o.glassContrast), percent(o.glassShadow), Soft.cornerPacked());
        // Returns the shared instance, which is overwritten on every call.
        return PARAMS;
    }

    /**
     * Показатель преломления в {@code x} и сглаженное смещение блика по курсору в {@code y, z}.
     */
    public static Vector3f offset() {
        SkinOptions o = Cfg.get();
        // Values below 100 are raised to 100, so the index is at least 1.0; a setting of 150 gives
        // 1.5.
        float ior = Math.max(o.glassIor, 100) / 100f;
        float wantX = 0f;
        float wantY = 0f;

        if (percent(o.glassPointer) > 0f) {
            Minecraft minecraft = Minecraft.getInstance();
            Window window = minecraft.getWindow();
            if (window != null && window.getWidth() > 0 && window.getHeight() > 0) {
                /* Позиция курсора в окне, переведённая в [-1, 1]. */
                double mx = minecraft.mouseHandler.xpos() / window.getWidth();
                double my = minecraft.mouseHandler.ypos() / window.getHeight();
                float gain = percent(o.glassPointer);
                // For example, a cursor at three quarters of the width with pointer gain 100 gives
                // 0.5.
                wantX = (float) (mx * 2d - 1d) * gain;
                wantY = (float) (my * 2d - 1d) * gain;
            }
        }

        /* Плавное приближение к цели: 12% разницы за кадр. */
        lightX += (wantX - lightX) * 0.12f;
        // This depends on frame rate: after 10 frames about 72% of the gap is closed. With the
        // pointer setting off, the target is 0 and the highlight drifts back to center.
        lightY += (wantY - lightY) * 0.12f;

        // OFFSET is shared and overwritten on each call.
        return OFFSET.set(ior, lightX, lightY);
    }

    private static float lightX;
    private static float lightY;

    private static void column(int index, float x, float y, float z, float w) {
        PARAMS.setColumn(index, COLUMN.set(x, y, z, w));
    }

    /** Процент в долю; отрицательные значения дают 0. */
    private static float percent(int value) {
        return Math.max(value, 0) / 100f;
    }

    private static float signed(int value) {
        // Unlike percent, this keeps the sign, so -50 gives -0.5.
        return value / 100f;
    }

    private static final Vector3f OFFSET = new Vector3f();
}
