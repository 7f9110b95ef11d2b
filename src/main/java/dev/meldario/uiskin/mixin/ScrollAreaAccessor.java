package dev.meldario.uiskin.mixin;

import net.minecraft.client.gui.components.AbstractScrollArea;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Vanilla's scroll bar column - the ruler for list alignment. */
@Mixin(AbstractScrollArea.class)
public interface ScrollAreaAccessor {
    /**
     * Exposes the protected scrollBarX to callers outside the class hierarchy.
     */
    @Invoker("scrollBarX")
    int aellskin$scrollBarX();
}
