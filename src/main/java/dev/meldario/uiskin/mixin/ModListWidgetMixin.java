/*
 * Adapts ModMenu's mod list to the list skin: the top padding, row left and width, and the
 * selection highlight. With @Pseudo and require = 0 on each injector, a missing target class or
 * method is skipped rather than failing. Geometry comes from ListSkin.geometry, and a null result
 * keeps vanilla's values. Each hook first checks that the instance is an AbstractSelectionList,
 * because ListSkin works on that type.
 */
package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.ListSkin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * ModMenu's mod list: top padding, row geometry and selection highlight
 * follow the list skin.
 */
@Pseudo
@Mixin(targets = "com.terraformersmc.modmenu.gui.widget.ModListWidget")
public abstract class ModListWidgetMixin {

    /**
     * With no ordinal given, every int constant 2 in the method is replaced, not just the first
     * one.
     */
    @ModifyConstant(method = "repositionEntriesAfterContentChange", constant = @Constant(intValue = 2), require = 0)
    private int aellskin$topPad(int two) {
        if (((Object) this) instanceof AbstractSelectionList<?> list && ListSkin.on()) return ListSkin.pad(list);
        return two;
    }

    /**
     * At RETURN, vanilla's row left is already computed, and it is overwritten only when the skin
     * supplies geometry.
     */
    @Inject(method = "getRowLeft", at = @At("RETURN"), cancellable = true, require = 0)
    private void aellskin$rowLeft(CallbackInfoReturnable<Integer> cir) {
        if (((Object) this) instanceof AbstractSelectionList<?> list) {
            ListSkin.Geometry g = ListSkin.geometry(list);
            if (g != null) cir.setReturnValue(g.rowLeft());
        }
    }

    /**
     * Same pattern as rowLeft, applied to the row width.
     */
    @Inject(method = "getRowWidth", at = @At("RETURN"), cancellable = true, require = 0)
    private void aellskin$rowWidth(CallbackInfoReturnable<Integer> cir) {
        if (((Object) this) instanceof AbstractSelectionList<?> list) {
            ListSkin.Geometry g = ListSkin.geometry(list);
            if (g != null) cir.setReturnValue(g.rowWidth());
        }
    }

    @Redirect(method = "drawSelectionHighlight", require = 0,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V"))
    private void aellskin$selection(GuiGraphicsExtractor g, int x0, int y0, int x1, int y1, int color) {
        // The original fill arguments, colour included, are passed through, so selectionFill
        // decides whether and how to draw.
        ListSkin.selectionFill(g, x0, y0, x1, y1, color);
    }
}
