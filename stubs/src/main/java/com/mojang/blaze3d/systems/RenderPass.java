/** Stand-in for Minecraft's RenderPass: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

/**
 * One pass into a colour target; draws nothing (no GPU). On close it records
 * "pass label pipeline -> target WxH [sampler texture, ...]".
 */
public final class RenderPass implements AutoCloseable {
    private final String label;
    private final GpuTexture target;
    private final Map<String, GpuTexture> textures = new LinkedHashMap<>();
    private RenderPipeline pipeline;
    private boolean closed;

    RenderPass(String label, GpuTextureView target) {
        this.label = label;
        this.target = open(target, label);
    }

    public void setPipeline(RenderPipeline pipeline) {
        RenderSystem.getDevice().precompilePipeline(pipeline);
        this.pipeline = pipeline;
    }

    public void bindTexture(String name, GpuTextureView view, GpuSampler sampler) { textures.put(name, open(view, label)); }

    public void draw(int vertexCount, int instanceCount, int firstVertex, int firstInstance) {
        if (closed) throw new IllegalStateException("draw on a closed pass " + label);
        if (pipeline == null) throw new IllegalStateException("draw without a pipeline in " + label);
    }

    @Override
    public void close() {
        if (closed || pipeline == null) return;
        closed = true;
        StringJoiner bound = new StringJoiner(", ", "[", "]");
        textures.forEach((name, t) -> bound.add(name + " " + t.label()));
        RenderSystem.record("pass " + label + " " + pipeline + " -> " + target.label() + " " + target.width() + "x"
            + target.height() + " " + bound);
    }

    /** The view's texture; using a missing or closed texture fails, as on a GPU. */
    private static GpuTexture open(GpuTextureView view, String label) {
        if (view == null || view.texture().isClosed()) throw new IllegalStateException("pass " + label + " uses a closed texture: " + view);
        return view.texture();
    }
}
