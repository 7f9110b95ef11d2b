/** Stand-in for Minecraft's ColorTargetState: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.GpuFormat;

import java.util.Optional;

/** Blend, format and channel write mask (15 = all four channels) of a pipeline's colour target. */
public record ColorTargetState(Optional<BlendFunction> blend, GpuFormat format, int writeMask) {
    public ColorTargetState(BlendFunction blend) {
        this(Optional.of(blend), GpuFormat.RGBA8_UNORM, 15);
    }
}
