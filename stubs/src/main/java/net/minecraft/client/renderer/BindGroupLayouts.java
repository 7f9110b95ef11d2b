/** Stand-in for Minecraft's BindGroupLayouts: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.BindGroupLayout;
import com.mojang.blaze3d.shaders.UniformType;

public final class BindGroupLayouts {
    public static final BindGroupLayout GLOBALS = BindGroupLayout.builder()
            .withUniform("Globals", UniformType.UNIFORM_BUFFER).build();
    public static final BindGroupLayout MATRICES_PROJECTION = BindGroupLayout.builder()
            .withUniform("DynamicTransforms", UniformType.UNIFORM_BUFFER)
            .withUniform("Projection", UniformType.UNIFORM_BUFFER).build();
    public static final BindGroupLayout IN_SAMPLER = BindGroupLayout.builder().withSampler("InSampler").build();
    public static final BindGroupLayout SAMPLER0_SAMPLER1 = BindGroupLayout.builder()
            .withSampler("Sampler0").withSampler("Sampler1").build();

    private BindGroupLayouts() {}
}
