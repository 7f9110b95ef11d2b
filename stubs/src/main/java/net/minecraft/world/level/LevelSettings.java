/** Stand-in for Minecraft's LevelSettings: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.level;

public record LevelSettings(String levelName, GameType gameType, LevelSettings.DifficultySettings difficulty,
                            boolean allowCommands, WorldDataConfiguration dataConfiguration) {

    public record DifficultySettings(String difficulty, boolean hardcore) {
        public static final DifficultySettings DEFAULT = new DifficultySettings("normal", false);
    }
}
