/** Stand-in for Minecraft's RenderPass: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.util.LinkedHashMap;
import java.util.Map;

/** One pass into a colour target; keeps what was bound, draws nothing (no GPU). */
public final class RenderPass implements AutoCloseable {
    private final String label;
    private final GpuTextureView target;
    private final Map<String, GpuTextureView> textures = new LinkedHashMap<>();
    private RenderPipeline pipeline;
    private boolean closed;

    RenderPass(String label, GpuTextureView target) {
        this.label = label;
        this.target = target;
    }

    public void setPipeline(RenderPipeline pipeline) { this.pipeline = pipeline; }

    public void bindTexture(String name, GpuTextureView view, GpuSampler sampler) { textures.put(name, view); }

    public void draw(int vertexCount, int instanceCount, int firstVertex, int firstInstance) {
        if (closed) throw new IllegalStateException("draw on a closed pass " + label);
        if (pipeline == null) throw new IllegalStateException("draw without a pipeline in " + label);
    }

    @Override
    public void close() { closed = true; }

    @Override
    public String toString() { return "pass " + label + " -> " + target; }
}
