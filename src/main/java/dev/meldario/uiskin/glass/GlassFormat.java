package dev.meldario.uiskin.glass;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexFormatElement;

/**
 * The vertex format both glass pipelines bind (SURFACE and SHAPE): every value that
 * {@link GlassRenderState} and {@code ShapeRenderState} write per vertex, under the names the shaders
 * declare. A setter whose element is missing here writes nothing, so all seven are needed.
 */
public final class GlassFormat {
    private GlassFormat() {}

    public static final VertexFormat GLASS = VertexFormat.builder()
            .add("Position", VertexFormatElement.POSITION)
            .add("Color", VertexFormatElement.COLOR)
            .add("UV0", VertexFormatElement.UV0)
            .add("UV1", VertexFormatElement.UV1)
            .add("UV2", VertexFormatElement.UV2)
            .add("Normal", VertexFormatElement.NORMAL)
            .add("LineWidth", VertexFormatElement.LINE_WIDTH)
            .build();
}
