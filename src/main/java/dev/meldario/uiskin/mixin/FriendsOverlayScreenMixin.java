package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.screens.friends.FriendsOverlayScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Raises the overlay's tab lift from 7px to 12px while the skin is on, to fit the taller skinned
 * tabs.
 *
 * require=0: if the constant is not found, the vanilla lift stays.
 */
@Mixin(FriendsOverlayScreen.class)
public abstract class FriendsOverlayScreenMixin {

    /**
     * Every literal 7 in repositionElements becomes 12, not only the tab lift. The skin state is
     * read again on each reposition.
     */
    @ModifyConstant(method = "repositionElements", constant = @Constant(intValue = 7), require = 0)
    private int aellskin$tabLift(int seven) {
        return Skin.on() ? 12 : seven;
    }
}
