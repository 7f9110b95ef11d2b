/*
 * Moves the scroll bar of selection lists into the list skin's padded channel. Redirects in
 * extractScrollbar replace vanilla's bar x, track top, track height, thumb height and thumb y with
 * skinned values. Those values stay in vanilla's proportions, only compressed by the pad at top
 * and bottom. The bar x redirect also covers isOverScrollbar, so hit testing follows the moved
 * bar. When the skin is off or the area is not a selection list, the pad is 0 and the geometry is
 * null, so each redirect returns vanilla's value.
 */
package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.ListSkin;

import net.minecraft.client.gui.components.AbstractScrollArea;
import net.minecraft.client.gui.components.AbstractSelectionList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** The scroll bar: position and track follow the list skin's geometry. */
@Mixin(AbstractScrollArea.class)
public abstract class ScrollAreaMixin {

    /**
     * Shadowed so the redirects can still compute vanilla's value.
     */
    @Shadow protected abstract int scrollBarX();
    @Shadow protected abstract int scrollerHeight();
    private AbstractScrollArea aellskin$area() { return (AbstractScrollArea)(Object) this; }

    /** Inset bar -> inset track. */
    private int aellskin$pad() {
        // A pad of 0 turns the track and thumb redirects back into vanilla's arithmetic.
        return ((Object) this) instanceof AbstractSelectionList<?> list && ListSkin.on()
                ? ListSkin.pad(list) : 0;
    }

    /**
     * Drawing and hit testing share this redirect, so the clickable column always matches the
     * drawn bar.
     */
    @Redirect(method = {"extractScrollbar", "isOverScrollbar"},
              at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/AbstractScrollArea;scrollBarX()I"))
    private int aellskin$barX(AbstractScrollArea self) {
        int vanilla = scrollBarX();
        if (!(((Object) this) instanceof AbstractSelectionList<?> list)) return vanilla;
        ListSkin.Geometry g = ListSkin.geometry(list);
        return g == null ? vanilla : g.barX();
    }

    // The track and thumb geometry is vanilla's own (full-height track, thumb
    // from scroll offset); we only compress it into the padded channel.
    @Redirect(method = "extractScrollbar",
              at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/AbstractScrollArea;getY()I"))
    private int aellskin$trackY(AbstractScrollArea self) { return aellskin$area().getY() + aellskin$pad(); }

    /**
     * Removes the pad from both ends; for example y=40, h=200, pad=4 gives a track from 44 that is
     * 192 tall.
     */
    @Redirect(method = "extractScrollbar",
              at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/AbstractScrollArea;getHeight()I"))
    private int aellskin$trackH(AbstractScrollArea self) { return aellskin$area().getHeight() - 2 * aellskin$pad(); }

    @Redirect(method = "extractScrollbar",
              at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/AbstractScrollArea;scrollerHeight()I"))
    private int aellskin$thumbH(AbstractScrollArea self) {
        int thumb = scrollerHeight();
        int h = aellskin$area().getHeight();
        int pad = aellskin$pad();
        // Scales the thumb by (h-2pad)/h with a floor of 8; for example thumb=50, h=200, pad=4
        // gives 50*192/200=48. When the pad leaves no channel, the vanilla thumb is kept and the
        // floor does not apply.
        return h <= 2 * pad ? thumb : Math.max(8, thumb * (h - 2 * pad) / h);
    }

    @Redirect(method = "extractScrollbar",
              at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/AbstractScrollArea;scrollBarY()I"))
    private int aellskin$thumbY(AbstractScrollArea self) {
        int vanilla = aellskin$area().scrollBarY();
        int y = aellskin$area().getY();
        int h = aellskin$area().getHeight();
        int pad = aellskin$pad();
        // Maps vanilla's offset from the top into the channel. For y=40, h=200, pad=4, vanilla 40
        // becomes 44 and vanilla 90 becomes 44+50*192/200=92, with integer division truncating.
        return h <= 2 * pad ? vanilla : y + pad + (vanilla - y) * (h - 2 * pad) / h;
    }
}
