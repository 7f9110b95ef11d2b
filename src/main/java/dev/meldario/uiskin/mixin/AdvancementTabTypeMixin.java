package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.screens.advancements.AdvancementTabType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Moves each advancement tab's icon 4px outward, away from the window, to sit centred in the
 * skinned tab. require=0: if the call is not found, the icon stays where vanilla puts it.
 */
@Mixin(AdvancementTabType.class)
public abstract class AdvancementTabTypeMixin {

    @ModifyArgs(
            method = "extractIcon",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fakeItem(Lnet/minecraft/world/item/ItemStack;II)V"),
            require = 0)
    private void aellskin$centreIcon(Args args) {
        if (!Skin.on()) return;
        AdvancementTabType type = (AdvancementTabType) (Object) this;
        // Arguments 1 and 2 are the x and y of fakeItem(stack, x, y); index 0 is the stack.
        int x = args.get(1);
        int y = args.get(2);
        // Each side moves 4px away from the window; for example, a LEFT icon at x=10 is drawn at
        // x=6.
        switch (type) {
            case ABOVE -> args.set(2, y - 4);
            case BELOW -> args.set(2, y + 4);
            case LEFT -> args.set(1, x - 4);
            case RIGHT -> args.set(1, x + 4);
        }
    }
}
