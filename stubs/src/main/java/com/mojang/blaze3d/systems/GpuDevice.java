/** Stand-in for Minecraft's GpuDevice: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;

public final class GpuDevice {
    private final Set<RenderPipeline> compiled = new HashSet<>();

    public CommandEncoder createCommandEncoder() { return new CommandEncoder(); }

    /**
     * Stand-in only: on a pipeline's first use its shaders are read from assets/ns/shaders/path.vsh and .fsh on
     * the class path (not compiled: no GPU); a missing one throws, as a failed shader load does in the host.
     */
    public void precompilePipeline(RenderPipeline pipeline) {
        if (compiled.contains(pipeline)) return;
        read(pipeline.getVertexShader(), ".vsh");
        read(pipeline.getFragmentShader(), ".fsh");
        compiled.add(pipeline);
    }

    private static void read(Identifier shader, String ext) {
        String path = "assets/" + shader.getNamespace() + "/shaders/" + shader.getPath() + ext;
        try (InputStream in = GpuDevice.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("couldn't find shader " + shader + ext + " (" + path + ")");
            in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException("couldn't read shader " + path, e);
        }
    }
}
