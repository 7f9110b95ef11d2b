/** Stand-in for Minecraft's RenderSystem: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;

/** No GPU: passes and dynamic transforms are recorded as lines, which the GUI renderer prints with the frame. */
public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();
    private static final SamplerCache SAMPLERS = new SamplerCache();
    private static final DynamicUniforms UNIFORMS = new DynamicUniforms();
    private static final List<String> RECORD = new ArrayList<>();

    private RenderSystem() {}

    public static GpuDevice getDevice() { return DEVICE; }

    public static SamplerCache getSamplerCache() { return SAMPLERS; }

    public static DynamicUniforms getDynamicUniforms() { return UNIFORMS; }

    /** Globals and projection uniforms would be bound here; nothing to bind without a GPU. */
    public static void bindDefaultUniforms(RenderPass pass) {}

    static void record(String line) { RECORD.add(line); }

    /** Stand-in only: the GPU work recorded since the last call, one line each, in order. */
    public static List<String> takeRecord() {
        List<String> lines = new ArrayList<>(RECORD);
        RECORD.clear();
        return lines;
    }
}
