#version 330

// Liquid glass slab: the blurred backdrop seen through a rounded lens, tinted and lit by the
// packed settings in TextureMat (see GlassParams.matrix) and ModelOffset (ior, light x, light y).
uniform sampler2D Sampler0; // sharp snapshot
uniform sampler2D Sampler1; // blurred pyramid level 0, linear

layout(std140) uniform Globals {
    vec2 ScreenSize;
    float GameTime;
};
layout(std140) uniform DynamicTransforms {
    mat4 ModelViewMat;
    vec4 ColorModulator;
    vec3 ModelOffset;
    mat4 TextureMat;
};

in vec4 vertexColor;
in vec2 local;
in vec2 halfSize;
in vec2 radiusBevel;
in vec3 plate;
in float dynamic;

out vec4 fragColor;

// A rounded box whose corner is a squircle (0), circle (1), chamfer (2) or scoop (3), as soft_shape draws it.
float roundedBox(vec2 p, vec2 b, float r, int style, float exponent) {
    vec2 q = abs(p) - b + r;
    vec2 m = max(q, 0.0);
    float corner = style == 1 ? length(m) : style == 2 ? m.x + m.y
        : style == 3 ? 2.0 * r - length(vec2(r) - m) : pow(pow(m.x, exponent) + pow(m.y, exponent), 1.0 / exponent);
    return corner + min(max(q.x, q.y), 0.0) - r;
}

void main() {
    vec4 c0 = TextureMat[0]; // refraction, aberration, frost, specular
    vec4 c1 = TextureMat[1]; // edge, tint, saturation, brightness
    vec4 c2 = TextureMat[2]; // noise, motion, lens, time
    vec4 c3 = TextureMat[3]; // fresnel, contrast, shadow, corner

    // Corner: style * 2 in the integer part, squircle exponent / 8 (0.25-0.75) in the fraction.
    float exponent = fract(c3.w) * 8.0;
    float radius = min(radiusBevel.x, min(halfSize.x, halfSize.y));
    float d = roundedBox(local, halfSize, radius, int(floor(c3.w)) / 2, exponent);
    float coverage = clamp(0.5 - d, 0.0, 1.0);
    if (coverage <= 0.0) discard;

    // Lens: profile in the integer part of c2.z * 8 (0-1 convex, 2-3 concave, 4-5 lip; even a circular,
    // odd a squircle falloff), lens body * 0.9 in its fraction. The body widens the lens from the bevel
    // towards the centre; convex bends the backdrop towards the centre, concave away, a lip both.
    float bevel = max(radiusBevel.y, 1.0);
    float rim = 1.0 - clamp(-d / bevel, 0.0, 1.0);
    int profile = int(floor(c2.z * 8.0));
    float lensWidth = mix(bevel, min(halfSize.x, halfSize.y), clamp(fract(c2.z * 8.0) / 0.9, 0.0, 1.0));
    float lens = 1.0 - clamp(-d / max(lensWidth, 1.0), 0.0, 1.0);
    float n = profile % 2 == 0 ? 2.0 : exponent;
    float fall = 1.0 - pow(1.0 - pow(lens, n), 1.0 / n);
    float shape = profile < 2 ? fall : profile < 4 ? -fall : fall - 0.5 * sin(3.14159265 * lens);
    vec2 dir = normalize(local + vec2(1e-4));
    float ior = max(ModelOffset.x, 1.0);
    vec2 bend = dir * shape * c0.x * (1.0 - 1.0 / ior) * 24.0 / ScreenSize;
    float wobble = sin(c2.w * (1.0 + dynamic) + local.x * 0.05) * c2.y * 0.5 / ScreenSize.x;
    vec2 uv = gl_FragCoord.xy / ScreenSize - bend + vec2(wobble, 0.0);
    float split = c0.y * rim * 2.0 / ScreenSize.x;
    vec3 blurred = vec3(texture(Sampler1, uv + vec2(split, 0.0)).r,
                        texture(Sampler1, uv).g,
                        texture(Sampler1, uv - vec2(split, 0.0)).b);
    vec3 sharp = texture(Sampler0, uv).rgb;
    vec3 glass = mix(sharp, pow(blurred, vec3(1.0 / 2.2)), clamp(fract(c0.z) * 1.016, 0.0, 1.0));

    // Grade: saturation, contrast, brightness, then the dim under glass.
    float luma = dot(glass, vec3(0.2126, 0.7152, 0.0722));
    glass = mix(vec3(luma), glass, 1.0 + c1.z);
    glass = (glass - 0.5) * (0.5 + 0.5 * c3.y) + 0.5 + c1.w;
    glass *= 1.0 - plate.y;

    // Tint plate: tint strength scaled by the plate opacity.
    vec3 color = mix(glass, vertexColor.rgb, clamp(c1.y * plate.z, 0.0, 1.0));

    // Light: edge, specular towards the pointer, fresnel, inner shadow, frost grain.
    vec2 light = normalize(vec2(-0.4, -0.8) + ModelOffset.yz);
    float facing = max(dot(dir, light), 0.0);
    color += rim * c1.x * 0.12;
    color += pow(facing, 8.0) * rim * c0.w * 0.35 * (1.0 + c3.x * rim);
    color *= 1.0 - c3.z * 0.25 * clamp(d / bevel + 1.0, 0.0, 1.0) * (1.0 - rim);
    float grain = fract(sin(dot(gl_FragCoord.xy, vec2(12.9898, 78.233))) * 43758.5453) - 0.5;
    color += grain * (floor(c0.z) / 30.0 + c2.x) * 0.04;

    fragColor = vec4(clamp(color, 0.0, 1.0), coverage * vertexColor.a);
}
