package dev.meldario.uiskin.glass;

import com.mojang.blaze3d.pipeline.RenderTarget;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.config.SkinOptions;
import dev.meldario.uiskin.mixin.GuiGraphicsExtractorAccessor;
import dev.meldario.uiskin.paint.Soft;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;

import org.joml.Matrix3x2f;
import org.jspecify.annotations.Nullable;

/**
 * Кладёт стеклянные карточки в очередь GUI поверх снимка кадра из {@link GlassBackdrop}.
 */
public final class Glass {

    private Glass() {}

    /** Вид поверхности, под которую рисуется стекло. */
    public enum Kind {
        PANEL,
        CONTROL,
        TOOLTIP,
        HUD
    }

    /**
     * Отсекает размеры, не похожие на настоящую панель или подсказку.
     */
    private static boolean plausible(GuiGraphicsExtractor g, int w, int h, Kind kind) {
        // Clamped to at least 1 so the limits below stay positive on a zero-sized GUI.
        int gw = Math.max(g.guiWidth(), 1);
        int gh = Math.max(g.guiHeight(), 1);
        // The panel area is taken as a long so w * h cannot overflow. On a 1000×500 GUI a panel
        // may cover at most 460000 pixels.
        return switch (kind) {
            /* Панель не должна занимать почти весь экран. */
            case PANEL -> (long) w * h <= (long) (gw * gh * 0.92f);
            case CONTROL, HUD -> true;
            /* Подсказка — не больше 70% экрана по каждой стороне. */
            case TOOLTIP -> w <= gw * 0.7f && h <= gh * 0.7f;
        };
    }

    /**
     * Ширина скоса линзы: 35% радиуса в пределах 2.5–12, умноженная на настройку {@code glassLensReach}.
     */
    public static float bevel(float r) {
        // With reach 50 the multiplier is 1, so r = 20 gives 7. The 2.5–12 range applies before
        // the multiplier, so reach 100 can give up to 24.
        float reach = Cfg.get().glassLensReach / 100f;
        return Math.max(Math.min(r * 0.35f, 12f), 2.5f) * (reach * 2f);
    }

    /** Область отсечения, передаваемая в следующие карточки. */
    private static @Nullable ScreenRectangle scissor;

    /**
     * The area stays in effect for every later card until it is set again.
     */
    public static void scissor(@Nullable ScreenRectangle area) {
        scissor = area;
    }

    /** Включено ли стекло для данного вида поверхности. */
    public static boolean on(Kind kind) {
        SkinOptions o = Cfg.get();
        // The global switches and a failed backdrop turn off every kind, whatever its own setting.
        if (!o.modEnabled || !o.glass || GlassBackdrop.failed()) return false;
        return switch (kind) {
            case PANEL -> true;
            case CONTROL -> o.glassWidgets;
            case TOOLTIP -> o.glassTooltips;
            // HUD glass also needs the HUD itself to be enabled.
            case HUD -> o.glassHud && o.hud;
        };
    }

    /**
     * Положить стеклянную карточку в кадр.
     *
     * @return {@code true}, если стекло положено; иначе вызывающий рисует обычный фон.
     */
    public static boolean card(GuiGraphicsExtractor g, int x, int y, int w, int h, int r, int tint, Kind kind) {
        return card(g, x, y, w, h, r, tint, kind, 1f);
    }

    /**
     * То же, с множителем прозрачности {@code scale} в диапазоне 0–1.
     */
    public static boolean card(
        GuiGraphicsExtractor g,
        int x, int y, int w, int h, int r,
        int tint, Kind kind, float scale
    ) {
        // Tiny or almost fully transparent cards are skipped. Returning false makes the caller
        // draw its plain background.
        if (w <= 1 || h <= 1 || scale <= 0.02f || !on(kind)) return false;
        if (!plausible(g, w, h, kind)) return false;

        RenderTarget target = Minecraft.getInstance().gameRenderer.mainRenderTarget();
        // ensure stays false until the first capture fills the targets, so the first frame after
        // they are created falls back to the plain background.
        if (target == null || !GlassBackdrop.ensure(target.width, target.height)) return false;
        var sharp = GlassBackdrop.sharpView();
        var blur = GlassBackdrop.blurView();
        if (sharp == null || blur == null) return false;

        SkinOptions o = Cfg.get();
        float base = Math.min(w, h);
        r = Soft.roundness(r, w, h);
        float bevel = bevel(r);
        // The bevel is kept between 1 and the shorter side of the card.
        float eff = Math.min(Math.max(bevel, 1f), base);
        float pad = switch (kind) {
            case PANEL -> 14f;
            case CONTROL -> 4f;
            case TOOLTIP -> 10f;
            case HUD -> 8f;
        };
        float opacity = switch (kind) {
            case PANEL, TOOLTIP -> o.glassPanelOpacity / 100f;
            case CONTROL -> o.glassWidgetOpacity / 100f;
            case HUD -> o.hudOpacity / 100f;
        };
        float dynamic = o.glassDynamic / 100f;
        float dim = o.glassDim / 100f;

        /* Альфа цвета — из множителя прозрачности, RGB — из оттенка скина. */
        int fade = Math.round(Math.min(Math.max(scale, 0f), 1f) * 255f);
        // A scale of 0.5 gives alpha 128.
        int color = (fade << 24) | (Skin.tint(tint) & 0xFFFFFF);

        // The pose is copied when the card is queued, so later pose changes do not move it. The
        // scissor is passed at its current value.
        TextureSetup setup = TextureSetup.doubleTexture(
            sharp, GlassBackdrop.sampler(), blur, GlassBackdrop.sampler()
        );
        ((GuiGraphicsExtractorAccessor) g).aellskin$renderState().addGuiElement(new GlassRenderState(
            setup,
            new Matrix3x2f(g.pose()),
            x, y, x + w, y + h,
            r, eff, pad, color, dim,
            Math.min(Math.max(opacity, 0f), 1f),
            dynamic,
            scissor
        ));
        return true;
    }
}
