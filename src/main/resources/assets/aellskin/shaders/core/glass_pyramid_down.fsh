#version 330

// One pyramid level down: the average of four bilinear taps around the pixel.
uniform sampler2D InSampler;

in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 texel = 1.0 / vec2(textureSize(InSampler, 0));
    vec4 sum = texture(InSampler, texCoord + texel * vec2(-1.0, -1.0))
             + texture(InSampler, texCoord + texel * vec2(1.0, -1.0))
             + texture(InSampler, texCoord + texel * vec2(-1.0, 1.0))
             + texture(InSampler, texCoord + texel * vec2(1.0, 1.0));
    fragColor = sum * 0.25;
}
