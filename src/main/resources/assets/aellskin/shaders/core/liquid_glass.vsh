#version 330

// Liquid glass slab: per-vertex data as GlassRenderState writes it in the GLASS format.
in vec3 Position;
in vec4 Color;      // rgb: tint colour, a: card fade
in vec2 UV0;        // corner relative to the panel centre, GUI px
in ivec2 UV1;       // radius * 16, bevel * 16
in ivec2 UV2;       // half extents * 8
in vec3 Normal;     // pad / 32, dim, plate opacity
in float LineWidth; // dynamic

layout(std140) uniform DynamicTransforms {
    mat4 ModelViewMat;
    vec4 ColorModulator;
    vec3 ModelOffset;
    mat4 TextureMat;
};
layout(std140) uniform Projection {
    mat4 ProjMat;
};

out vec4 vertexColor;
out vec2 local;
out vec2 halfSize;
out vec2 radiusBevel;
out vec3 plate;
out float dynamic;

void main() {
    gl_Position = ProjMat * ModelViewMat * vec4(Position, 1.0);
    vertexColor = Color * ColorModulator;
    local = UV0;
    halfSize = vec2(UV2) / 8.0;
    radiusBevel = vec2(UV1) / 16.0;
    plate = Normal;
    dynamic = LineWidth;
}
