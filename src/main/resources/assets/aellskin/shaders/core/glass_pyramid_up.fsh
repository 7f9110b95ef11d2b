#version 330

// One pyramid level up: a 3x3 tent over the smaller level, overwriting the larger one.
uniform sampler2D InSampler;

in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 texel = 1.0 / vec2(textureSize(InSampler, 0));
    vec4 sum = texture(InSampler, texCoord) * 4.0;
    sum += (texture(InSampler, texCoord + vec2(texel.x, 0.0)) + texture(InSampler, texCoord - vec2(texel.x, 0.0))
          + texture(InSampler, texCoord + vec2(0.0, texel.y)) + texture(InSampler, texCoord - vec2(0.0, texel.y))) * 2.0;
    sum += texture(InSampler, texCoord + texel) + texture(InSampler, texCoord - texel)
         + texture(InSampler, texCoord + vec2(texel.x, -texel.y)) + texture(InSampler, texCoord - vec2(texel.x, -texel.y));
    fragColor = sum / 16.0;
}
