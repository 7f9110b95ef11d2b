/** Stand-in for Minecraft's GuiElementRenderState: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;

import org.jspecify.annotations.Nullable;

/** One queued GUI draw: its pipeline, textures, vertices and clip. */
public interface GuiElementRenderState {
    RenderPipeline pipeline();

    TextureSetup textureSetup();

    void buildVertices(VertexConsumer consumer);

    default @Nullable ScreenRectangle scissorArea() { return null; }

    default @Nullable ScreenRectangle bounds() { return null; }
}
