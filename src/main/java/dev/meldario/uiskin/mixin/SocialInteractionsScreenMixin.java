/*
 * Moves two hard-coded vertical offsets on the social interactions screen by swapping integer
 * literals. The swap happens only while Skin.on() is true.
 */
package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.screens.social.SocialInteractionsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

// На коже вкладки и подпись экрана сдвигаются на 4px выше.
@Mixin(SocialInteractionsScreen.class)
public abstract class SocialInteractionsScreenMixin {
    /**
     * With require = 0, the injection is optional: if the literal 45 is absent from init or
     * repositionElements, loading goes on without error. Both methods get the same value, so the
     * tabs stay in place after a resize.
     */
    @ModifyConstant(method = {"init", "repositionElements"}, constant = @Constant(intValue = 45), require = 0)
    private int aellskin$tabY(int y) {
        // Skin.on() is read on each call, so 45 becomes 41 from the next layout pass after the
        // skin toggles.
        return Skin.on() ? 41 : y;
    }

    /**
     * extractRenderState runs every frame, so the label offset of 35 or 31 follows the skin state
     * at once.
     */
    @ModifyConstant(method = "extractRenderState", constant = @Constant(intValue = 35), require = 0)
    private int aellskin$labelY(int y) {
        return Skin.on() ? 31 : y;
    }
}
