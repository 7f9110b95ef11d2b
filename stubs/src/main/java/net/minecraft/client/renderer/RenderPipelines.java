/** Stand-in for Minecraft's RenderPipelines: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.List;

import net.minecraft.resources.Identifier;

public final class RenderPipelines {
    public static final RenderPipeline.Snippet POST_PROCESSING_SNIPPET = new RenderPipeline.Snippet(
            "post_processing", List.of(BindGroupLayouts.GLOBALS), PrimitiveTopology.TRIANGLES);

    /** Flat-coloured GUI quads (fills). */
    public static final RenderPipeline GUI = gui("pipeline/gui", "core/gui");
    /** Textured GUI quads (sprites, blits, glyphs, items). */
    public static final RenderPipeline GUI_TEXTURED = gui("pipeline/gui_textured", "core/position_tex_color");

    private RenderPipelines() {}

    private static RenderPipeline gui(String location, String shader) {
        return RenderPipeline.builder()
                .withLocation(Identifier.withDefaultNamespace(location))
                .withVertexShader(Identifier.withDefaultNamespace(shader))
                .withFragmentShader(Identifier.withDefaultNamespace(shader))
                .withBindGroupLayout(BindGroupLayouts.GLOBALS)
                .withBindGroupLayout(BindGroupLayouts.MATRICES_PROJECTION)
                .withPrimitiveTopology(PrimitiveTopology.QUADS)
                .build();
    }
}
