/*
 * Exposes the render state a GuiGraphicsExtractor writes into, so code holding only the extractor
 * can reach it by casting.
 */
package dev.meldario.uiskin.mixin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read access to the extractor's private guiRenderState field.
 */
@Mixin(GuiGraphicsExtractor.class)
public interface GuiGraphicsExtractorAccessor {

    @Accessor("guiRenderState")
    GuiRenderState aellskin$renderState();
}
