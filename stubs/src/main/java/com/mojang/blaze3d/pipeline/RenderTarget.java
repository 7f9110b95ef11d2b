/** Stand-in for Minecraft's RenderTarget: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import org.jspecify.annotations.Nullable;

/** A colour target of a given size; textures are descriptions only (no GPU). */
public abstract class RenderTarget {
    public int width;
    public int height;
    private final String label;
    private final GpuFormat format;
    private @Nullable GpuTexture colorTexture;
    private @Nullable GpuTextureView colorTextureView;

    protected RenderTarget(String label, int width, int height, GpuFormat format) {
        this.label = label;
        this.format = format;
        createBuffers(width, height);
    }

    protected void createBuffers(int width, int height) {
        this.width = width;
        this.height = height;
        // Only a colour texture is made in this stub, whereas Minecraft's render target also
        // creates a depth texture when it uses depth.
        this.colorTexture = new GpuTexture(label, width, height, format);
        this.colorTextureView = new GpuTextureView(colorTexture);
    }

    public void destroyBuffers() {
        if (colorTexture != null) colorTexture.close();
        colorTexture = null;
        colorTextureView = null;
    }

    public @Nullable GpuTexture getColorTexture() { return colorTexture; }

    public @Nullable GpuTextureView getColorTextureView() { return colorTextureView; }
}
