/** Stand-in for Minecraft's RenderSystem: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();
    private static final SamplerCache SAMPLERS = new SamplerCache();

    private RenderSystem() {}

    public static GpuDevice getDevice() { return DEVICE; }

    public static SamplerCache getSamplerCache() { return SAMPLERS; }

    /** Globals and projection uniforms would be bound here; nothing to bind without a GPU. */
    public static void bindDefaultUniforms(RenderPass pass) {}
}
