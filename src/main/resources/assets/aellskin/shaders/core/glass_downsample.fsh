#version 330

// Halves the image: the average of four taps.
uniform sampler2D InSampler;

in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 texel = 1.0 / vec2(textureSize(InSampler, 0));
    fragColor = (texture(InSampler, texCoord + texel * vec2(-0.5, -0.5))
               + texture(InSampler, texCoord + texel * vec2(0.5, -0.5))
               + texture(InSampler, texCoord + texel * vec2(-0.5, 0.5))
               + texture(InSampler, texCoord + texel * vec2(0.5, 0.5))) * 0.25;
}
