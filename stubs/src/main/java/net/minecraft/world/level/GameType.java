/** Stand-in for Minecraft's GameType: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    /** Lower-case name as commands spell it, or null. */
    public static GameType byName(String name) {
        for (GameType t : values()) {
            if (t.name().equalsIgnoreCase(name)) return t;
        }
        return null;
    }
}
