/** Stand-in for Minecraft's Commands dispatcher: plain, holds only what the aellskin mod uses. */
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.ClientPlayer;
import net.minecraft.world.level.GameType;

/**
 * Records every command; understands only what the client run needs to see: "gamemode" and
 * "advancement grant". Everything else is accepted and ignored.
 */
public class Commands {
    private final List<String> history = new ArrayList<>();

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        history.add(line);
        String[] args = line.trim().split("\\s+");
        ClientPlayer player = Minecraft.getInstance().player;
        if (player == null || args.length < 2) return;
        if (args[0].equals("gamemode")) {
            GameType mode = GameType.byName(args[1]);
            if (mode != null) player.setGameMode(mode);
        } else if (args[0].equals("advancement") && args[1].equals("grant") && args.length >= 5) {
            player.connection.getAdvancements().grant(args[4], args[3].equals("through"));
        }
    }

    public List<String> history() {
        return history;
    }
}
