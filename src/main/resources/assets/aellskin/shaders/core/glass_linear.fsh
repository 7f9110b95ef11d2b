#version 330

// sRGB snapshot to linear pyramid level 0, box-filtered when the target is smaller.
uniform sampler2D InSampler;

in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 texel = 1.0 / vec2(textureSize(InSampler, 0));
    vec3 sum = texture(InSampler, texCoord + texel * vec2(-0.5, -0.5)).rgb
             + texture(InSampler, texCoord + texel * vec2(0.5, -0.5)).rgb
             + texture(InSampler, texCoord + texel * vec2(-0.5, 0.5)).rgb
             + texture(InSampler, texCoord + texel * vec2(0.5, 0.5)).rgb;
    fragColor = vec4(pow(sum * 0.25, vec3(2.2)), 1.0);
}
