/** Stand-in for Minecraft's RenderPipeline: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;

/** A described pipeline: location, shaders, bind groups, colour target, vertex binding. */
public final class RenderPipeline {
    private final Identifier location;
    private final Identifier vertexShader;
    private final Identifier fragmentShader;
    private final List<BindGroupLayout> bindGroupLayouts;
    private final ColorTargetState colorTargetState;
    private final VertexFormat vertexFormat;
    private final PrimitiveTopology topology;

    private RenderPipeline(Builder b) {
        this.location = b.location;
        this.vertexShader = b.vertexShader;
        this.fragmentShader = b.fragmentShader;
        this.bindGroupLayouts = List.copyOf(b.bindGroupLayouts);
        this.colorTargetState = b.colorTargetState;
        this.vertexFormat = b.vertexFormat;
        this.topology = b.topology;
    }

    /** A builder starting from the given snippets (applied in order). */
    public static Builder builder(Snippet... snippets) {
        Builder b = new Builder();
        for (Snippet s : snippets) s.applyTo(b);
        return b;
    }

    public Identifier getLocation() { return location; }

    public Identifier getVertexShader() { return vertexShader; }

    public Identifier getFragmentShader() { return fragmentShader; }

    public List<BindGroupLayout> getBindGroupLayouts() { return bindGroupLayouts; }

    public ColorTargetState getColorTargetState() { return colorTargetState; }

    public VertexFormat getVertexFormat() { return vertexFormat; }

    public PrimitiveTopology getPrimitiveTopology() { return topology; }

    @Override
    public String toString() { return String.valueOf(location); }

    /** Shared defaults a builder can start from. */
    public static final class Snippet {
        private final String name;
        private final List<BindGroupLayout> bindGroupLayouts;
        private final PrimitiveTopology topology;

        public Snippet(String name, List<BindGroupLayout> bindGroupLayouts, PrimitiveTopology topology) {
            this.name = name;
            this.bindGroupLayouts = List.copyOf(bindGroupLayouts);
            this.topology = topology;
        }

        void applyTo(Builder b) {
            b.bindGroupLayouts.addAll(bindGroupLayouts);
            b.topology = topology;
        }

        @Override
        public String toString() { return "snippet " + name; }
    }

    public static final class Builder {
        private Identifier location;
        private Identifier vertexShader;
        private Identifier fragmentShader;
        private final List<BindGroupLayout> bindGroupLayouts = new ArrayList<>();
        private ColorTargetState colorTargetState = new ColorTargetState(BlendFunction.TRANSLUCENT);
        private VertexFormat vertexFormat;
        private PrimitiveTopology topology = PrimitiveTopology.TRIANGLES;

        public Builder withLocation(Identifier location) {
            this.location = location;
            return this;
        }

        public Builder withVertexShader(Identifier shader) {
            this.vertexShader = shader;
            return this;
        }

        public Builder withFragmentShader(Identifier shader) {
            this.fragmentShader = shader;
            return this;
        }

        public Builder withBindGroupLayout(BindGroupLayout layout) {
            bindGroupLayouts.add(layout);
            return this;
        }

        public Builder withColorTargetState(ColorTargetState state) {
            this.colorTargetState = state;
            return this;
        }

        public Builder withVertexBinding(int slot, VertexFormat format) {
            // The slot argument is ignored here and only the format is kept, unlike Minecraft,
            // which ties the format to that binding slot.
            this.vertexFormat = format;
            return this;
        }

        public Builder withPrimitiveTopology(PrimitiveTopology topology) {
            this.topology = topology;
            return this;
        }

        /** Depth/stencil is not modelled; empty means none. */
        public Builder withDepthStencilState(Optional<?> state) {
            // The depth-stencil argument is dropped in this stub, so no built pipeline carries
            // depth state, whereas Minecraft's builder stores it on the pipeline.
            return this;
        }

        public RenderPipeline build() {
            // Only a missing location fails in this stub, while Minecraft's builder also refuses a
            // pipeline without a vertex shader, fragment shader or vertex format.
            if (location == null) throw new IllegalStateException("pipeline without a location");
            return new RenderPipeline(this);
        }
    }
}
