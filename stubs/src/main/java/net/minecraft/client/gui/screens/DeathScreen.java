/** Stand-in for Minecraft's DeathScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** A red wash, "You Died!", the cause, and Respawn / Title Screen. */
public class DeathScreen extends Screen {
    private final Component causeOfDeath;
    private final boolean hardcore;
    private final Player player;

    public DeathScreen(Component causeOfDeath, boolean hardcore, Player player) {
        super(Component.literal(hardcore ? "Game Over!" : "You Died!"));
        this.causeOfDeath = causeOfDeath;
        this.hardcore = hardcore;
        this.player = player;
    }

    public Player player() {
        return player;
    }

    @Override
    protected void init() {
        // Respawn only closes the screen in this stub, unlike Minecraft, which asks the player to
        // respawn and closes the screen once that happens.
        addRenderableWidget(Button.builder(Component.literal(hardcore ? "Spectate World" : "Respawn"),
            b -> minecraft.gui.setScreen(null)).bounds(width / 2 - 100, height / 4 + 72, 200, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Title Screen"), b -> {
            minecraft.player = null;
            minecraft.setSingleplayerServer(null);
            minecraft.gui.setScreen(new TitleScreen());
        }).bounds(width / 2 - 100, height / 4 + 96, 200, 20).build());
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fillGradient(0, 0, width, height, 0x60500000, 0xA0803030);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        centredText(graphics, title, 60);
        centredText(graphics, causeOfDeath, 85);
        // The score is fixed at 0 in this stub, unlike Minecraft, which shows the player's score.
        String score = "Score: 0";
        graphics.text(font, score, (width - font.width(score)) / 2, 100, 0xFFFFFFFF, true);
    }
}
