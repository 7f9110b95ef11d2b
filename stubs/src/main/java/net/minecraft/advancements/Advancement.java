/** Stand-in for Minecraft's Advancement: plain, holds only what the aellskin mod uses. */
package net.minecraft.advancements;

import java.util.Optional;

public class Advancement {
    private final Optional<String> display;

    /** @param title the display title, or null for an advancement with no display (hidden). */
    public Advancement(String title) {
        this.display = Optional.ofNullable(title);
    }

    /** The display: here just its title. */
    public Optional<String> display() {
        return display;
    }
}
