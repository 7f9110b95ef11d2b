/** Stand-in for Minecraft's JoinMultiplayerScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.RowList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The server list (only the LAN scan line here) and the server buttons; none connects. */
public class JoinMultiplayerScreen extends Screen {

    public JoinMultiplayerScreen(Screen lastScreen) {
        super(Component.literal("Play Multiplayer"), lastScreen);
    }

    @Override
    protected void init() {
        RowList list = addRenderableWidget(new RowList(minecraft, width, height - 96, 32, 36, 305));
        list.add("Scanning for games on your local network");
        int y = height - 52;
        button("Join Server", width / 2 - 154, y, 100);
        button("Direct Connection", width / 2 - 50, y, 100);
        button("Add Server", width / 2 + 54, y, 100);
        button("Edit", width / 2 - 154, y + 24, 70);
        button("Delete", width / 2 - 74, y + 24, 70);
        button("Refresh", width / 2 + 4, y + 24, 70);
        addRenderableWidget(Button.builder(Component.literal("Back"), b -> onClose())
            .bounds(width / 2 + 80, y + 24, 75, 20).build());
    }

    private void button(String label, int x, int y, int w) {
        // Pressing these does nothing here, while in Minecraft Direct Connection and Add Server
        // open their own screens and Refresh reloads the list.
        Button b = addRenderableWidget(Button.builder(Component.literal(label), x1 -> { }).bounds(x, y, w, 20).build());
        b.active = !label.equals("Join Server") && !label.equals("Edit") && !label.equals("Delete");
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        centredText(graphics, title, 20);
    }
}
