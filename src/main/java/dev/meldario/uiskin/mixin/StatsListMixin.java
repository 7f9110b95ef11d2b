/*
 * Paints the ListSkin card at the start of extractListBackground in three nested StatsScreen list
 * classes. It runs before their own background code.
 */
package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.ListSkin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Стат-списки переопределяют подложку, поэтому карточка рисуется и в их
// extractListBackground; собственная подложка при этом не отменяется.
@Mixin(targets = {
        "net.minecraft.client.gui.screens.achievement.StatsScreen$GeneralStatisticsList",
        "net.minecraft.client.gui.screens.achievement.StatsScreen$ItemStatisticsList",
        "net.minecraft.client.gui.screens.achievement.StatsScreen$MobsStatisticsList"
})
public abstract class StatsListMixin {
    // This injection is not cancellable, so the result of drawCard is ignored. In
    // SelectionListMixin, a true result from drawCard cancels the default background.
    @Inject(method = "extractListBackground", at = @At("HEAD"))
    private void aellskin$card(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        // The cast through Object lets the mixin hand the target list instance to ListSkin as an
        // AbstractSelectionList.
        ListSkin.drawCard(graphics, (AbstractSelectionList<?>) (Object) this);
    }
}
