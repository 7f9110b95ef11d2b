/** Stand-in for Minecraft's SamplerCache: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuSampler;

import java.util.EnumMap;
import java.util.Map;

public final class SamplerCache {
    private final Map<FilterMode, GpuSampler> clamped = new EnumMap<>(FilterMode.class);

    public GpuSampler getClampToEdge(FilterMode filter) {
        return clamped.computeIfAbsent(filter, f -> new GpuSampler(f, true));
    }
}
