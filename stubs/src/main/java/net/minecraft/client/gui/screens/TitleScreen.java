/** Stand-in for Minecraft's TitleScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** The logo over a column of buttons: Singleplayer, Multiplayer, then Options... and Quit Game. */
public class TitleScreen extends Screen {
    private static final Identifier LOGO = Identifier.withDefaultNamespace("textures/gui/title/minecraft.png");

    public TitleScreen() {
        super(Component.literal("Title Screen"));
    }

    @Override
    protected void init() {
        int x = width / 2 - 100;
        int y = height / 4 + 48;
        addRenderableWidget(Button.builder(Component.literal("Singleplayer"),
            b -> minecraft.gui.setScreen(new SelectWorldScreen(this))).bounds(x, y, 200, 20).build());
        // This stub leaves the row at y + 48 empty, where Minecraft places its Realms button.
        addRenderableWidget(Button.builder(Component.literal("Multiplayer"),
            b -> minecraft.gui.setScreen(new JoinMultiplayerScreen(this))).bounds(x, y + 24, 200, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Options..."),
            b -> minecraft.gui.setScreen(new OptionsScreen(this, minecraft.options, false))).bounds(x, y + 72, 98, 20).build());
        // Quitting is the host loop's business (the "quit" command); the button only closes the menu.
        addRenderableWidget(Button.builder(Component.literal("Quit Game"), b -> { }).bounds(x + 102, y + 72, 98, 20).build());
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, LOGO, width / 2 - 128, 30, 0, 0, 256, 44, 256, 64);
        graphics.text(font, "Minecraft (stand-in)", 2, height - 10, 0xFFFFFFFF, true);
    }
}
