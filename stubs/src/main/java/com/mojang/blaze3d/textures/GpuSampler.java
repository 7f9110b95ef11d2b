/** Stand-in for Minecraft's GpuSampler: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.textures;

/** A sampler description; there is no GPU behind the stand-in. */
public final class GpuSampler {
    private final FilterMode filter;
    private final boolean clampToEdge;

    public GpuSampler(FilterMode filter, boolean clampToEdge) {
        this.filter = filter;
        this.clampToEdge = clampToEdge;
    }

    public FilterMode filter() { return filter; }

    public boolean clampToEdge() { return clampToEdge; }

    @Override
    public String toString() { return "sampler " + filter + (clampToEdge ? " clamp" : " repeat"); }
}
