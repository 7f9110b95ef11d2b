/** Stand-in for Minecraft's WorldOpenFlows: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.ClientPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldOptions;

/** Opens or creates a world at once: an integrated server, a fresh player, no screen. */
public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Opens a saved world; runs onCancel when there is none of that name. */
    public void openWorld(String levelName, Runnable onCancel) {
        if (!minecraft.getLevelSource().levelExists(levelName)) {
            onCancel.run();
            return;
        }
        join(levelName, GameType.SURVIVAL);
    }

    /** Writes the new world's directory and joins it; parent is where a failure would return. */
    public void createFreshLevel(String levelName, LevelSettings settings, WorldOptions options,
                                 Function<WorldOptions, String> dimensions, Screen parent) {
        minecraft.getLevelSource().createLevel(levelName, "seed " + options.seed() + " " + dimensions.apply(options)
            + " " + settings.gameType().name().toLowerCase(java.util.Locale.ROOT));
        join(levelName, settings.gameType());
    }

    private void join(String levelName, GameType mode) {
        minecraft.setSingleplayerServer(new MinecraftServer(levelName));
        ClientPlayer player = new ClientPlayer();
        player.setGameMode(mode);
        player.leftHanded = minecraft.options.mainHand().get().equals("left");
        minecraft.player = player;
        minecraft.gui.hud.getTabList().names().clear();
        minecraft.gui.hud.getTabList().names().add(player.name());
        minecraft.gui.setScreen(null);
    }
}
