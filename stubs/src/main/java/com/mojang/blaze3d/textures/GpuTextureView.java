/** Stand-in for Minecraft's GpuTextureView: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.textures;

public final class GpuTextureView {
    private final GpuTexture texture;

    public GpuTextureView(GpuTexture texture) {
        this.texture = texture;
    }

    public GpuTexture texture() { return texture; }

    @Override
    public String toString() { return "view of " + texture; }
}
