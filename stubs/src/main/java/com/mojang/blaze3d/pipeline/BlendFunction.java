/** Stand-in for Minecraft's BlendFunction: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.pipeline;

public record BlendFunction(String name) {
    public static final BlendFunction TRANSLUCENT = new BlendFunction("translucent");
}
