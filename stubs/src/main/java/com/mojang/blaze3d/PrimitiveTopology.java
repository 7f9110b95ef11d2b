/** Stand-in for Minecraft's PrimitiveTopology: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d;

public enum PrimitiveTopology {
    TRIANGLES,
    QUADS
}
