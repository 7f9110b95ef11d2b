/** Stand-in helper (not a Minecraft class): marks where the host blurs what is already drawn. */
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;

/** The background blur pass; it has no vertices of its own. */
public record BlurRenderState(int radius) implements GuiElementRenderState, Describable {
    @Override
    public RenderPipeline pipeline() { return RenderPipelines.GUI; }

    @Override
    public TextureSetup textureSetup() { return TextureSetup.noTexture(); }

    @Override
    public void buildVertices(VertexConsumer out) {}

    @Override
    public String describe() { return "blur radius " + radius; }
}
