/** Stand-in for Minecraft's PauseScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.achievement.StatsScreen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.network.chat.Component;

/** The game menu; without showPauseMenu only the "Game Paused" line. */
public class PauseScreen extends Screen {
    private final boolean showPauseMenu;

    public PauseScreen(boolean showPauseMenu) {
        super(Component.literal(showPauseMenu ? "Game Menu" : "Game Paused"));
        this.showPauseMenu = showPauseMenu;
    }

    @Override
    protected void init() {
        if (!showPauseMenu) return;
        int x = width / 2 - 102;
        int y = height / 4 + 8;
        addRenderableWidget(Button.builder(Component.literal("Back to Game"), b -> minecraft.gui.setScreen(null))
            .bounds(x, y, 204, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Advancements"), b -> {
            if (minecraft.player != null) {
                minecraft.gui.setScreen(new AdvancementsScreen(minecraft.player.connection.getAdvancements(), this));
            }
        }).bounds(x, y + 24, 98, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Statistics"), b -> {
            if (minecraft.player != null) minecraft.gui.setScreen(new StatsScreen(this, minecraft.player.getStats()));
        }).bounds(x + 106, y + 24, 98, 20).build());
        inert("Give Feedback", x, y + 48);
        inert("Report Bugs", x + 106, y + 48);
        inert("Player Reporting", x, y + 72);
        inert("Open to LAN", x + 106, y + 72);
        addRenderableWidget(Button.builder(Component.literal("Options..."),
            b -> minecraft.gui.setScreen(new OptionsScreen(this, minecraft.options, true))).bounds(x, y + 96, 98, 20).build());
        // This stub only clears the player and the server and shows the title screen, unlike
        // Minecraft, which disconnects from the world first.
        addRenderableWidget(Button.builder(Component.literal("Save and Quit to Title"), b -> {
            minecraft.player = null;
            minecraft.setSingleplayerServer(null);
            minecraft.gui.setScreen(new TitleScreen());
        }).bounds(x, y + 120, 204, 20).build());
    }

    /** A button that does nothing in this stand-in. */
    private void inert(String label, int x, int y) {
        addRenderableWidget(Button.builder(Component.literal(label), b -> { }).bounds(x, y, 98, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        centredText(graphics, title, showPauseMenu ? 40 : 10);
    }
}
