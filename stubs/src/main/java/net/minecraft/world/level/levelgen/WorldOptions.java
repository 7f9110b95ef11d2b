/** Stand-in for Minecraft's WorldOptions: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.level.levelgen;

import java.util.concurrent.ThreadLocalRandom;

public record WorldOptions(long seed) {
    public static WorldOptions defaultWithRandomSeed() {
        return new WorldOptions(ThreadLocalRandom.current().nextLong());
    }
}
