/*
 * Other code reads a container screen's window bounds by casting the screen to this interface;
 * Mixin implements each getter on AbstractContainerScreen itself.
 */
package dev.meldario.uiskin.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read access to a container screen's private position and size.
 */
@Mixin(AbstractContainerScreen.class)
public interface ContainerScreenAccessor {

    @Accessor("leftPos")
    int aellskin$leftPos();

    @Accessor("topPos")
    int aellskin$topPos();

    @Accessor("imageWidth")
    int aellskin$imageWidth();

    @Accessor("imageHeight")
    int aellskin$imageHeight();
}
