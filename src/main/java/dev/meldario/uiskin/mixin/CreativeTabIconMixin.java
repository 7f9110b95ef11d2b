package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.CreativeModeTab;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Moves each creative tab's icon 4px outward: up for top-row tabs, down for bottom-row tabs.
 * require=0: if the call is not found, the icon stays where vanilla puts it.
 */
@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeTabIconMixin {

    /**
     * The trailing parameters capture extractTabButton's own arguments, so the tab being drawn is
     * known at each item call.
     */
    @ModifyArgs(
            method = "extractTabButton",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;item(Lnet/minecraft/world/item/ItemStack;II)V"),
            require = 0)
    private void aellskin$tabIcon(Args args, GuiGraphicsExtractor g, int mx, int my, CreativeModeTab tab) {
        if (!Skin.on()) return;
        int y = args.get(2);
        // Any row other than TOP moves down; an icon at y=100 goes to 96 on the top row and to 104
        // otherwise.
        args.set(2, tab.row() == CreativeModeTab.Row.TOP ? y - 4 : y + 4);
    }
}
