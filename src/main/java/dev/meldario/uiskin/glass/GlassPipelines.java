/*
 * Builds all the render pipelines the glass effects use, once, as static constants. SURFACE and
 * SHAPE draw translucent GlassFormat.GLASS quads with no depth or stencil state, and only SURFACE
 * also binds the two-sampler layout. The rest extend the post-processing snippet and share the
 * core/glass_quad vertex shader. BLUR reads its sampler and the GlassBlur uniform buffer through
 * BLUR_LAYOUT, while LINEARIZE, PYRAMID_DOWN and PYRAMID_UP write RGBA16 targets through
 * LINEAR_TARGET. Static fields initialise in textual order, so BLUR_LAYOUT and LINEAR_TARGET must
 * stay above the pipelines that use them, or those builders would receive null.
 */
package dev.meldario.uiskin.glass;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.pipeline.BindGroupLayout;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.shaders.UniformType;

import java.util.Optional;

import net.minecraft.client.renderer.BindGroupLayouts;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/**
 * Render pipelines for the glass surfaces and the blur passes behind them.
 */
public final class GlassPipelines {

    /**
     * Private so the class only holds static pipelines and is never instantiated.
     */
    private GlassPipelines() {}

    /**
     * Resolves a path under the aellskin namespace. Every pipeline location and shader id in this
     * class goes through here, so one path such as core/glass_quad can serve as the vertex shader
     * of several pipelines.
     */
    private static Identifier id(String path) {
        // Changing this namespace moves every pipeline and shader lookup at once, and the shader
        // resources must then be found under the new namespace.
        return Identifier.fromNamespaceAndPath("aellskin", path);
    }

    /** Uniforms + sampler for the blur passes. */
    private static final BindGroupLayout BLUR_LAYOUT = BindGroupLayout.builder()
            .withSampler("InSampler")
            .withUniform("GlassBlur", UniformType.UNIFORM_BUFFER)
            .build();

    /** Slab surface. */
    public static final RenderPipeline SURFACE = RenderPipeline.builder()
            .withLocation(id("pipeline/liquid_glass"))
            .withVertexShader(id("core/liquid_glass"))
            .withFragmentShader(id("core/liquid_glass"))
            .withBindGroupLayout(BindGroupLayouts.GLOBALS)
            .withBindGroupLayout(BindGroupLayouts.MATRICES_PROJECTION)
            .withBindGroupLayout(BindGroupLayouts.SAMPLER0_SAMPLER1)
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withVertexBinding(0, GlassFormat.GLASS)
            .withPrimitiveTopology(PrimitiveTopology.QUADS)
            .withDepthStencilState(Optional.empty())
            .build();

    /** Soft shape surface. */
    public static final RenderPipeline SHAPE = RenderPipeline.builder()
            .withLocation(id("pipeline/soft_shape"))
            .withVertexShader(id("core/soft_shape"))
            .withFragmentShader(id("core/soft_shape"))
            .withBindGroupLayout(BindGroupLayouts.GLOBALS)
            .withBindGroupLayout(BindGroupLayouts.MATRICES_PROJECTION)
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withVertexBinding(0, GlassFormat.GLASS)
            .withPrimitiveTopology(PrimitiveTopology.QUADS)
            .withDepthStencilState(Optional.empty())
            .build();

    /** Scene capture. */
    public static final RenderPipeline CAPTURE = RenderPipeline.builder(RenderPipelines.POST_PROCESSING_SNIPPET)
            .withLocation(id("pipeline/glass_capture"))
            .withVertexShader(id("core/glass_quad"))
            .withFragmentShader(id("core/glass_capture"))
            .withBindGroupLayout(BindGroupLayouts.IN_SAMPLER)
            .build();

    /** Downsample pass. */
    public static final RenderPipeline DOWNSAMPLE = RenderPipeline.builder(RenderPipelines.POST_PROCESSING_SNIPPET)
            .withLocation(id("pipeline/glass_downsample"))
            .withVertexShader(id("core/glass_quad"))
            .withFragmentShader(id("core/glass_downsample"))
            .withBindGroupLayout(BindGroupLayouts.IN_SAMPLER)
            .build();

    /** Blur pass. */
    public static final RenderPipeline BLUR = RenderPipeline.builder(RenderPipelines.POST_PROCESSING_SNIPPET)
            .withLocation(id("pipeline/glass_blur"))
            .withVertexShader(id("core/glass_quad"))
            .withFragmentShader(id("core/glass_blur"))
            .withBindGroupLayout(BLUR_LAYOUT)
            .build();

    // RGBA16 target with all colour channels written (mask 15).
    private static final ColorTargetState LINEAR_TARGET = new ColorTargetState(
            Optional.empty(), GpuFormat.RGBA16_UNORM, 15);

    /** Linearises the captured scene into the pyramid base. */
    public static final RenderPipeline LINEARIZE = RenderPipeline.builder(RenderPipelines.POST_PROCESSING_SNIPPET)
            .withLocation(id("pipeline/glass_linear"))
            .withVertexShader(id("core/glass_quad"))
            .withFragmentShader(id("core/glass_linear"))
            .withBindGroupLayout(BindGroupLayouts.IN_SAMPLER)
            .withColorTargetState(LINEAR_TARGET)
            .build();

    /** One level of the downsample chain, linear to linear. */
    public static final RenderPipeline PYRAMID_DOWN = RenderPipeline.builder(RenderPipelines.POST_PROCESSING_SNIPPET)
            .withLocation(id("pipeline/glass_pyramid_down"))
            .withVertexShader(id("core/glass_quad"))
            .withFragmentShader(id("core/glass_pyramid_down"))
            .withBindGroupLayout(BindGroupLayouts.IN_SAMPLER)
            .withColorTargetState(LINEAR_TARGET)
            .build();

    /** One level of the upsample chain, linear to linear. */
    public static final RenderPipeline PYRAMID_UP = RenderPipeline.builder(RenderPipelines.POST_PROCESSING_SNIPPET)
            .withLocation(id("pipeline/glass_pyramid_up"))
            .withVertexShader(id("core/glass_quad"))
            .withFragmentShader(id("core/glass_pyramid_up"))
            .withBindGroupLayout(BindGroupLayouts.IN_SAMPLER)
            .withColorTargetState(LINEAR_TARGET)
            .build();
}
