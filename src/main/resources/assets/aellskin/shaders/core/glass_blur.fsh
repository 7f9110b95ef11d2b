#version 330

// One separable Gaussian pass along Direction, Radius texels wide.
uniform sampler2D InSampler;

layout(std140) uniform GlassBlur {
    vec2 Direction;
    float Radius;
};

in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 step = Direction / vec2(textureSize(InSampler, 0)) * max(Radius, 1.0) / 4.0;
    const float weights[5] = float[](0.227027, 0.1945946, 0.1216216, 0.054054, 0.016216);
    vec4 sum = texture(InSampler, texCoord) * weights[0];
    for (int i = 1; i < 5; i++) {
        sum += texture(InSampler, texCoord + step * float(i)) * weights[i];
        sum += texture(InSampler, texCoord - step * float(i)) * weights[i];
    }
    fragColor = sum;
}
