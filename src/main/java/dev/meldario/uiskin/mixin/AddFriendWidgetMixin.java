package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.Skin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Widens the add-friend widget's layout spacing from 3 to 4 while the skin is on.
 * require=0: if the constant is not found, the vanilla layout stays.
 */
@Mixin(targets = "net.minecraft.client.gui.screens.friends.AddFriendWidget")
public abstract class AddFriendWidgetMixin {

    /**
     * Every int literal 3 in the constructor is replaced, not only the spacing.
     */
    @ModifyConstant(method = "<init>", constant = @Constant(intValue = 3), require = 0)
    private int aellskin$spacing(int three) {
        // Read once per construction, so toggling the skin only affects widgets built afterwards.
        return Skin.on() ? 4 : three;
    }
}
