/** Stand-in for Minecraft's UniformType: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.shaders;

public enum UniformType {
    UNIFORM_BUFFER,
    TEXEL_BUFFER
}
