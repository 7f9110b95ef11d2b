/** Stand-in for Minecraft's GpuDevice: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.systems;

public final class GpuDevice {
    public CommandEncoder createCommandEncoder() { return new CommandEncoder(); }
}
