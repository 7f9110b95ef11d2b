/*
 * Plays the button click and notifies CreativeTabs each time the creative screen is asked to
 * change tab. The check runs before vanilla's selectTab body, so the static selected tab still
 * names the tab being left.
 */
package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.skin.CreativeTabs;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.CreativeModeTab;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires the tab click when selectTab switches to a different creative tab.
 */
@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeTabsMixin {

    /**
     * Static in the target, so one value is shared by every creative screen instance.
     */
    @Shadow
    private static CreativeModeTab selectedTab;

    /**
     * At HEAD, selectedTab still holds the previous choice, which is what the reselect check
     * compares against.
     */
    @Inject(method = "selectTab", at = @At("HEAD"))
    private void aellskin$tabSwitch(CreativeModeTab tab, CallbackInfo ci) {
        if (!Skin.on() || !Cfg.get().widgets) return;
        // Reselecting the current tab does not click.
        if (tab == selectedTab) return;
        AbstractWidget.playButtonClickSound(Minecraft.getInstance().getSoundManager());
        CreativeTabs.pressed();
    }
}
