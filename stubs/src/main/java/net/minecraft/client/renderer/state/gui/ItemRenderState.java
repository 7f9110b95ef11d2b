/** Stand-in helper (not a Minecraft class): the host's 16x16 item icon element. */
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fc;
import org.jspecify.annotations.Nullable;

public record ItemRenderState(ItemStack stack, Matrix3x2fc pose, int x, int y,
                              @Nullable ScreenRectangle scissorArea, @Nullable ScreenRectangle bounds)
        implements GuiElementRenderState, Describable {
    public ItemRenderState(ItemStack stack, Matrix3x2fc pose, int x, int y, @Nullable ScreenRectangle scissorArea) {
        this(stack, pose, x, y, scissorArea, Lines.bounds(x, y, x + 16, y + 16, pose, scissorArea));
    }

    @Override
    public RenderPipeline pipeline() { return RenderPipelines.GUI_TEXTURED; }

    @Override
    public TextureSetup textureSetup() { return TextureSetup.noTexture(); }

    @Override
    public void buildVertices(VertexConsumer out) {
        // Draws a plain opaque white quad, not the item's model as Minecraft does.
        Lines.quad(out, pose, x, y, x + 16, y + 16, 0, 0, 1, 1, -1);
    }

    @Override
    public String describe() {
        return "item " + stack.itemId() + (stack.getCount() > 1 ? " x" + stack.getCount() : "") + " "
                + Lines.at(pose, x, y) + Lines.scissor(scissorArea, bounds);
    }
}
