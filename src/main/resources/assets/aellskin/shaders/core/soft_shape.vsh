#version 330

// Soft shape: per-vertex data as ShapeRenderState writes it in the GLASS format.
in vec3 Position;
in vec4 Color;
in vec2 UV0;        // corner relative to the rect centre
in ivec2 UV1;       // radius * 16, stroke * 16
in ivec2 UV2;       // half extents * 8
in vec3 Normal;     // mode (0 fill, 0.5 stroke), squircle exponent / 8, corner style / 8
in float LineWidth;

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
out vec2 radiusStroke;
out vec3 shape;

void main() {
    gl_Position = ProjMat * ModelViewMat * vec4(Position, 1.0);
    vertexColor = Color * ColorModulator;
    local = UV0;
    halfSize = vec2(UV2) / 8.0;
    radiusStroke = vec2(UV1) / 16.0;
    shape = Normal;
}
