/** Stand-in for Minecraft's TextureSetup: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.render;

import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

import org.jspecify.annotations.Nullable;

/** Up to two textures (with samplers) bound for one GUI element. */
public record TextureSetup(@Nullable GpuTextureView texture0, @Nullable GpuSampler sampler0,
                           @Nullable GpuTextureView texture1, @Nullable GpuSampler sampler1) {
    private static final TextureSetup NONE = new TextureSetup(null, null, null, null);

    public static TextureSetup noTexture() { return NONE; }

    public static TextureSetup singleTexture(GpuTextureView texture, GpuSampler sampler) {
        return new TextureSetup(texture, sampler, null, null);
    }

    public static TextureSetup doubleTexture(GpuTextureView texture0, GpuSampler sampler0,
                                             GpuTextureView texture1, GpuSampler sampler1) {
        return new TextureSetup(texture0, sampler0, texture1, sampler1);
    }
}
