/** Stand-in for Minecraft's CommandEncoder: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.util.Optional;
import java.util.OptionalDouble;
import java.util.function.Supplier;

import org.joml.Vector4fc;
import org.jspecify.annotations.Nullable;

/** Records GPU commands; the stand-in has no GPU, so commands only count. */
public final class CommandEncoder {
    private int commands;

    public void clearColorTexture(GpuTexture texture, Vector4fc color) {
        if (texture.isClosed()) throw new IllegalStateException("clearing a closed texture: " + texture);
        commands++;
    }

    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView color,
                                       Optional<Vector4fc> clearColor, @Nullable GpuTextureView depth,
                                       OptionalDouble clearDepth) {
        commands++;
        return new RenderPass(label.get(), color);
    }

    public int commands() { return commands; }
}
