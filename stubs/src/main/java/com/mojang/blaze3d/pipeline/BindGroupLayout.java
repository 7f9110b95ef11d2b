/** Stand-in for Minecraft's BindGroupLayout: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.shaders.UniformType;

import java.util.ArrayList;
import java.util.List;

/** Named samplers and uniforms a pipeline binds together. */
public final class BindGroupLayout {
    private final List<String> samplers;
    private final List<String> uniforms;

    private BindGroupLayout(List<String> samplers, List<String> uniforms) {
        this.samplers = List.copyOf(samplers);
        this.uniforms = List.copyOf(uniforms);
    }

    public static Builder builder() { return new Builder(); }

    public List<String> samplers() { return samplers; }

    public List<String> uniforms() { return uniforms; }

    @Override
    public String toString() { return "bind group samplers " + samplers + " uniforms " + uniforms; }

    public static final class Builder {
        private final List<String> samplers = new ArrayList<>();
        private final List<String> uniforms = new ArrayList<>();

        public Builder withSampler(String name) {
            samplers.add(name);
            return this;
        }

        public Builder withUniform(String name, UniformType type) {
            uniforms.add(name + ":" + type);
            return this;
        }

        public BindGroupLayout build() { return new BindGroupLayout(samplers, uniforms); }
    }
}
