package dev.meldario.uiskin.glass;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

import dev.meldario.uiskin.config.Cfg;

import java.util.Optional;
import java.util.OptionalDouble;

import net.minecraft.client.Minecraft;

import org.joml.Vector4f;
import org.joml.Vector4fc;
import org.jspecify.annotations.Nullable;

/**
 * Владелец целей стекла: снимок кадра ({@link #sharp}) и пирамида размытия ({@link #PYRAMID}).
 * Цели создаются по запросу и освобождаются после {@link #IDLE_FRAMES} кадров без стекла.
 */
public final class GlassBackdrop {

    private GlassBackdrop() {}

    /** Число уровней пирамиды. */
    private static final int LEVELS = 6;
    /** Наибольшая глубина прохода вниз/вверх. */
    private static final int MAX_DEPTH = 4;
    /**
     * Level 0 is never smaller than this on either side, and deeper levels below it are not
     * created.
     */
    private static final int MIN_SIDE = 8;
    /** Ограничение высоты снимка меньше этого значения не применяется. */
    private static final int MIN_HEIGHT = 240;
    /** Сколько кадров без стекла держать цели до освобождения. */
    private static final int IDLE_FRAMES = 120;

    private static final Vector4fc BLACK = new Vector4f(0f, 0f, 0f, 1f);

    /** Снимок кадра. Пересоздаётся при смене размера экрана. */
    private static @Nullable TextureTarget sharp;
    /** Пирамида размытия, уровень {@code 0} — самый крупный. */
    private static final TextureTarget[] PYRAMID = new TextureTarget[LEVELS];

    /** Размер экрана, под который созданы цели. */
    private static int frameWidth;
    private static int frameHeight;
    /** Размер снимка, с учётом {@link Cfg#glassCaptureHeight}. */
    private static int width;
    private static int height;
    /** Делитель разрешения нулевого уровня пирамиды. */
    private static int scale = 2;
    /** Ограничение высоты снимка. */
    private static int cap = -1;

    /** Стекло запрошено в текущем кадре. */
    private static boolean wanted;
    /** Цели заполнены хотя бы одним захватом. */
    private static boolean ready;
    private static boolean failed;
    /** Кадров подряд без запроса стекла. */
    private static int idle;

    /** Готовит цели под данный размер и отмечает запрос на захват. */
    public static boolean ensure(int frameW, int frameH) {
        // failed is sticky: nothing in this class clears it, so after one failure every call
        // returns false.
        if (failed || frameW <= 0 || frameH <= 0) return false;
        int wantScale = Cfg.get().blurScale();
        int wantCap = Cfg.get().glassCaptureHeight;
        // Any change of screen size, blur scale or height cap recreates all targets.
        boolean resize = sharp == null || frameWidth != frameW || frameHeight != frameH
            || scale != wantScale || cap != wantCap;
        try {
            if (resize) {
                scale = wantScale;
                cap = wantCap;
                resize(frameW, frameH);
            }
        } catch (Exception e) {
            failed = true;
            releaseNow();
            System.err.println("[AellSkin] Стекло отключено: не удалось завести цели — " + e);
            return false;
        }
        // Returns ready, which only capture sets. Right after a resize this is false, and callers
        // fall back for that frame.
        wanted = true;
        idle = 0;
        return ready;
    }

    public static boolean ready() {
        return ready && sharp != null && PYRAMID[0] != null;
    }

    public static @Nullable GpuTextureView sharpView() {
        return sharp == null ? null : sharp.getColorTextureView();
    }

    public static @Nullable GpuTextureView blurView() {
        return PYRAMID[0] == null ? null : PYRAMID[0].getColorTextureView();
    }

    public static GpuSampler sampler() {
        return RenderSystem.getSamplerCache().getClampToEdge(FilterMode.LINEAR);
    }

    /**
     * Снимает кадр и строит пирамиду размытия, если стекло было запрошено;
     * иначе считает простой и в итоге освобождает цели.
     */
    public static void capture(float frost) {
        // With no request this frame the targets are not ready. Idle frames are counted only while
        // targets exist, and the targets are freed once the count passes 120.
        if (!wanted || failed || sharp == null || PYRAMID[0] == null) {
            wanted = false;
            ready = false;
            if (sharp != null && ++idle > IDLE_FRAMES) {
                releaseNow();
            }
            return;
        }
        // The request is consumed here, so glass must be asked for again every frame to keep the
        // targets alive.
        wanted = false;
        idle = 0;

        RenderTarget main = Minecraft.getInstance().gameRenderer.mainRenderTarget();
        if (main == null || main.getColorTextureView() == null) {
            return;
        }

        try {
            CommandEncoder encoder = RenderSystem.getDevice().createCommandEncoder();
            GpuSampler bilinear = sampler();

            // Order matters: snapshot into sharp, linearize into level 0, blur down, then blur up
            // back into level 0, which is what blurView returns.
            blit(encoder, GlassPipelines.CAPTURE, main.getColorTextureView(), sharp, bilinear, "Aell Glass Capture");
            blit(encoder, GlassPipelines.LINEARIZE, sharp.getColorTextureView(), PYRAMID[0], bilinear, "Aell Glass Linearize");

            int depth = depth(frost);
            /* Проход вниз по пирамиде. */
            for (int i = 1; i <= depth && PYRAMID[i] != null; i++) {
                // The loop stops at the first level that was not created.
                blit(encoder, GlassPipelines.PYRAMID_DOWN, PYRAMID[i - 1].getColorTextureView(), PYRAMID[i], bilinear, "Aell Glass Down " + i);
            }
            /* Проход обратно вверх до уровня 0. */
            for (int i = depth; i >= 1; i--) {
                if (PYRAMID[i] != null) {
                    blit(encoder, GlassPipelines.PYRAMID_UP, PYRAMID[i].getColorTextureView(), PYRAMID[i - 1], bilinear, "Aell Glass Up " + i);
                }
            }
            ready = true;
        } catch (Exception e) {
            failed = true;
            releaseNow();
            System.err.println("[AellSkin] Стекло отключено: проход не удался — " + e);
        }
    }

    /** Глубина прохода по пирамиде: доля {@code frost} от числа доступных уровней, не меньше 1. */
    private static int depth(float frost) {
        // For example, 5 levels above 0 are capped at 4, and frost 0.5 then gives 2. With no level
        // above 0 the result is 0, and both passes are skipped.
        int max = 0;
        for (int i = 1; i < LEVELS; i++) {
            if (PYRAMID[i] != null) max++;
        }
        max = Math.min(max, MAX_DEPTH);
        int want = Math.round(Math.min(Math.max(frost, 0f), 1f) * max);
        return Math.min(Math.max(want, 1), max);
    }

    /** Полноэкранный треугольник из {@code source} в {@code target}. */
    private static void blit(
        CommandEncoder encoder, RenderPipeline pipeline, GpuTextureView source,
        TextureTarget target, GpuSampler sampler, String label
    ) {
        try (RenderPass pass = encoder.createRenderPass(
            () -> label,
            target.getColorTextureView(), Optional.empty(),
            null, OptionalDouble.empty()
        )) {
            pass.setPipeline(pipeline);
            RenderSystem.bindDefaultUniforms(pass);
            pass.bindTexture("InSampler", source, sampler);
            // Three vertices and one instance draw a single triangle covering the target.
            pass.draw(3, 1, 0, 0);
        }
    }

    private static void resize(int frameW, int frameH) {
        releaseNow();
        ready = false;
        frameWidth = frameW;
        frameHeight = frameH;

        /* Снимок уменьшается до высоты cap с сохранением пропорций. */
        width = frameW;
        height = frameH;
        // For example, 1920×1080 with cap 540 gives 960×540. A cap below 240, including -1, keeps
        // the full size.
        if (cap >= MIN_HEIGHT && frameH > cap) {
            height = cap;
            width = Math.max(Math.round(frameW * ((float) cap / frameH)), 1);
        }

        sharp = new TextureTarget("aellskin/glass-sharp", width, height, false, GpuFormat.RGBA8_UNORM);
        clear(sharp);

        // With scale 2, a 960×540 snapshot gives level 0 at 480×270, then 240×135, 120×67, 60×33,
        // 30×16 and 15×8.
        int baseW = Math.max(width / scale, MIN_SIDE);
        int baseH = Math.max(height / scale, MIN_SIDE);
        for (int i = 0; i < LEVELS; i++) {
            int levelW = Math.max(baseW >> i, 0);
            int levelH = Math.max(baseH >> i, 0);
            // Creation stops at the first level with a side under 8, and the later slots stay
            // null.
            if (levelW < MIN_SIDE || levelH < MIN_SIDE) break;
            // Pyramid levels use 16-bit channels, unlike the 8-bit snapshot, so repeated down and
            // up passes keep more precision.
            PYRAMID[i] = new TextureTarget("aellskin/glass-level-" + i, levelW, levelH, false, GpuFormat.RGBA16_UNORM);
            clear(PYRAMID[i]);
        }
    }

    private static void clear(@Nullable TextureTarget target) {
        if (target != null && target.getColorTexture() != null) {
            RenderSystem.getDevice().createCommandEncoder().clearColorTexture(target.getColorTexture(), BLACK);
        }
    }

    public static void release() {
        releaseNow();
    }

    private static void releaseNow() {
        ready = false;
        wanted = false;
        if (sharp != null) {
            sharp.destroyBuffers();
            sharp = null;
        }
        for (int i = 0; i < LEVELS; i++) {
            if (PYRAMID[i] != null) {
                PYRAMID[i].destroyBuffers();
                PYRAMID[i] = null;
            }
        }
        // The zeroed sizes and null targets make the next ensure call recreate everything.
        width = height = frameWidth = frameHeight = 0;
    }

    public static boolean failed() {
        return failed;
    }
}
