/** Stand-in for Minecraft's GpuFormat: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d;

public enum GpuFormat {
    RGBA8_UNORM,
    RGBA16_UNORM
}
