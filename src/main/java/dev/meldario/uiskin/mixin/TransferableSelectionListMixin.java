/*
 * Overrides the row width of the resource pack selection lists with the width from ListSkin's card
 * geometry, when ListSkin gives one for the list.
 */
package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.ListSkin;

import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.screens.packs.TransferableSelectionList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Списки диалога ресурспаков переопределяют rowWidth — приводим его к геометрии карточки.
@Mixin(TransferableSelectionList.class)
public abstract class TransferableSelectionListMixin {
    /**
     * The injection is at RETURN, so the width the subclass computed is thrown away rather than
     * adjusted.
     */
    @Inject(method = "getRowWidth", at = @At("RETURN"), cancellable = true)
    private void aellskin$rowWidth(CallbackInfoReturnable<Integer> cir) {
        ListSkin.Geometry g = ListSkin.geometry((AbstractSelectionList<?>) (Object) this);
        // The base mixin adds rowWidth minus rawRowWidth to the result. Here g.rowWidth() replaces
        // it outright. A null geometry keeps the subclass's value.
        if (g != null) cir.setReturnValue(g.rowWidth());
    }
}
