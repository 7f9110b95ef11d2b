/** Stand-in for Minecraft's client packet connection: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class Connection {
    private final Advancements advancements = new Advancements();
    private final List<String> sent = new ArrayList<>();

    public Advancements getAdvancements() {
        return advancements;
    }

    /** Sends a command without its slash; in this stand-in it runs on the integrated server. */
    public void sendCommand(String command) {
        sent.add(command);
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        if (server != null) {
            server.execute(() -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/" + command));
        }
    }

    /** Sends a chat message; the integrated server puts it in the chat as "<name> message". */
    public void sendChat(String message) {
        Minecraft mc = Minecraft.getInstance();
        MinecraftServer server = mc.getSingleplayerServer();
        if (server != null && mc.player != null) {
            String line = "<" + mc.player.name() + "> " + message;
            server.execute(() -> mc.gui.hud.getChat().addMessage(Component.literal(line)));
        }
    }

    public List<String> sentCommands() {
        return sent;
    }
}
