#version 330

// Soft shape: a rounded rect filled or stroked, with the corner drawn as a squircle (0), circle (1),
// chamfer (2) or scoop (3).
in vec4 vertexColor;
in vec2 local;
in vec2 halfSize;
in vec2 radiusStroke;
in vec3 shape;

out vec4 fragColor;

void main() {
    float radius = min(radiusStroke.x, min(halfSize.x, halfSize.y));
    float exponent = shape.y * 8.0;
    int style = int(round(shape.z * 8.0));
    vec2 q = abs(local) - halfSize + radius;
    vec2 m = max(q, 0.0);
    float corner;
    if (style == 1) {
        corner = length(m);
    } else if (style == 2) {
        corner = m.x + m.y;
    } else if (style == 3) {
        corner = 2.0 * radius - length(vec2(radius) - m);
    } else {
        corner = pow(pow(m.x, exponent) + pow(m.y, exponent), 1.0 / exponent);
    }
    float d = corner + min(max(q.x, q.y), 0.0) - radius;
    if (shape.x > 0.25) {
        float stroke = max(radiusStroke.y, 0.0625);
        d = abs(d + stroke * 0.5) - stroke * 0.5;
    }
    float coverage = clamp(0.5 - d, 0.0, 1.0);
    if (coverage <= 0.0) discard;
    fragColor = vec4(vertexColor.rgb, vertexColor.a * coverage);
}
