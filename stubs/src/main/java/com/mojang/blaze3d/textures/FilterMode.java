/** Stand-in for Minecraft's FilterMode: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.textures;

public enum FilterMode {
    NEAREST,
    LINEAR
}
