/** Stand-in for Minecraft's GpuTexture: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.textures;

import com.mojang.blaze3d.GpuFormat;

/** A texture description (label, size, format); no pixels are kept. */
public final class GpuTexture {
    private final String label;
    private final int width;
    private final int height;
    private final GpuFormat format;
    private boolean closed;

    public GpuTexture(String label, int width, int height, GpuFormat format) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public String label() { return label; }

    public int width() { return width; }

    public int height() { return height; }

    public GpuFormat format() { return format; }

    public boolean isClosed() { return closed; }

    public void close() { closed = true; }

    @Override
    public String toString() { return "texture " + label + " " + width + "x" + height + " " + format; }
}
