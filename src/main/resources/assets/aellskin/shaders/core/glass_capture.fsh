#version 330

// Copies the main colour target into the sharp snapshot (possibly smaller).
uniform sampler2D InSampler;

in vec2 texCoord;
out vec4 fragColor;

void main() {
    fragColor = vec4(texture(InSampler, texCoord).rgb, 1.0);
}
