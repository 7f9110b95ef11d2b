package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Palette;
import dev.meldario.uiskin.skin.CreativeTabs;
import dev.meldario.uiskin.skin.Foreign;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Paints a panel under the advancement tree, and fires the tab click on tab switches. The first
 * tab selection of each screen instance is skipped by a one-shot, so opening the screen does not
 * click.
 */
@Mixin(AdvancementsScreen.class)
public abstract class AdvancementsScreenMixin {

    // Size of the advancements window.
    private static final int WINDOW_W = 252;
    /**
     * The panel covers exactly this window, from leftPos to leftPos+252 and from topPos to
     * topPos+140.
     */
    private static final int WINDOW_H = 140;
    @Shadow
    private int leftPos;
    @Shadow
    private int topPos;
    /**
     * One-shot per screen instance: it starts false, is set by the first counted selection and is
     * never reset.
     */
    @Unique
    private boolean aellskin$tabInitialised;

    /**
     * Injected at HEAD, so the panel is painted before anything else extractRenderState draws.
     */
    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void aellskin$panelUnderTree(GuiGraphicsExtractor graphics, int cursorX, int cursorY, float a, CallbackInfo ci) {
        if (!Skin.on() || !Cfg.get().backgrounds) return;
        // Marks the panel as our own paint.
        Foreign.beginOurs();
        // The finally block keeps endOurs paired with beginOurs even if painting throws.
        try {
            int radius = Skin.sheetRadius(WINDOW_W, WINDOW_H);
            // Glass first; a drawn card when glass is unavailable.
            if (!Glass.card(graphics, leftPos, topPos, WINDOW_W, WINDOW_H, radius, Palette.PANEL_SOFT, Glass.Kind.PANEL))
                Draw.card(graphics, leftPos, topPos, WINDOW_W, WINDOW_H, radius, Skin.panelFill(Palette.PANEL_SOFT), Palette.EDGE);
        } finally {
            Foreign.endOurs();
        }
    }

    @Inject(method = "onSelectedTabChanged", at = @At("HEAD"))
    private void aellskin$tabSwitch(AdvancementHolder advancement, CallbackInfo ci) {
        if (!Skin.on() || !Cfg.get().widgets) return;
        // The one-shot is only reached when skin and widgets are on, so a selection made while
        // either is off does not use it up.
        if (!aellskin$tabInitialised) {
            aellskin$tabInitialised = true;
            return;
        }
        // Plays before the tab actually changes, because the injection is at HEAD.
        AbstractWidget.playButtonClickSound(Minecraft.getInstance().getSoundManager());
        CreativeTabs.pressed();
    }
}
