/** Stand-in for Minecraft's TextureTarget: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.GpuFormat;

public class TextureTarget extends RenderTarget {
    private final boolean useDepth;

    public TextureTarget(String label, int width, int height, boolean useDepth, GpuFormat format) {
        super(label, width, height, format);
        this.useDepth = useDepth;
    }

    public boolean useDepth() { return useDepth; }
}
