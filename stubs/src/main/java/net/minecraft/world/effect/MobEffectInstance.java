/** Stand-in for Minecraft's MobEffectInstance: plain, an effect id (path, e.g. "speed") as the HUD shows it. */
package net.minecraft.world.effect;

import java.util.Set;

/** duration in ticks; ambient effects (a beacon's) get the ambient background. */
public record MobEffectInstance(String effect, int duration, int amplifier, boolean ambient) {
    private static final Set<String> HARMFUL = Set.of("slowness", "mining_fatigue", "instant_damage", "nausea",
            "blindness", "hunger", "weakness", "poison", "wither", "levitation", "unluck", "bad_omen", "darkness");

    /** Beneficial effects sit in the HUD's top row, harmful ones in the row below. */
    public boolean isBeneficial() {
        return !HARMFUL.contains(effect);
    }
}
