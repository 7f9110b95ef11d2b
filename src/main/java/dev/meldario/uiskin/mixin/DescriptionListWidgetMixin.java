package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.ListSkin;

import net.minecraft.client.gui.components.AbstractSelectionList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the row width of ModMenu's description list with the skin's row width whenever the
 * skin provides a geometry for the list.
 *
 * require=0: ModMenu is optional.
 */
@Pseudo
@Mixin(targets = "com.terraformersmc.modmenu.gui.widget.DescriptionListWidget")
public abstract class DescriptionListWidgetMixin {

    /**
     * At RETURN the vanilla width has already been computed and is only then overridden.
     */
    @Inject(method = "getRowWidth", at = @At("RETURN"), cancellable = true, require = 0)
    private void aellskin$rowWidth(CallbackInfoReturnable<Integer> cir) {
        // Guards the cast: anything that is not an AbstractSelectionList keeps its own width.
        if (!((Object) this instanceof AbstractSelectionList<?> list)) return;
        ListSkin.Geometry g = ListSkin.geometry(list);
        // A null geometry means the skin leaves this list's width alone.
        if (g == null) return;
        cir.setReturnValue(g.rowWidth());
    }
}
