/** Stand-in for Minecraft's SocialInteractionsScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.social;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** All / Hidden / Blocked tabs 45 px down, the player count 35 px down, a search box, the player rows. */
public class SocialInteractionsScreen extends Screen {
    private static final Identifier BACKGROUND = Identifier.withDefaultNamespace("social_interactions/background");
    private Button allButton;
    private Button hiddenButton;
    private Button blockedButton;
    private EditBox searchBox;
    private PlayerList list;

    public SocialInteractionsScreen(Screen lastScreen) {
        super(Component.literal("Social Interactions"), lastScreen);
    }

    private int windowHeight() {
        return Math.max(52, height - 128 - 16);
    }

    private int listEnd() {
        return 80 + windowHeight() - 8;
    }

    private int marginX() {
        return (width - 238) / 2;
    }

    @Override
    protected void init() {
        int tabWidth = 238 / 3;
        int tabY = 45;
        // The tab handlers are empty, so All, Hidden and Blocked never change the rows, unlike
        // Minecraft, which switches between those player lists.
        allButton = addRenderableWidget(Button.builder(Component.literal("All"), b -> { })
            .bounds(marginX(), tabY, tabWidth, 20).build());
        hiddenButton = addRenderableWidget(Button.builder(Component.literal("Hidden"), b -> { })
            .bounds(marginX() + tabWidth, tabY, tabWidth, 20).build());
        blockedButton = addRenderableWidget(Button.builder(Component.literal("Blocked"), b -> { })
            .bounds(marginX() + 2 * tabWidth, tabY, tabWidth, 20).build());
        allButton.active = false;
        // Nothing here reads this box, so typing never filters the rows, unlike Minecraft.
        searchBox = addRenderableWidget(new EditBox(font, marginX() + 28, 78, 196, 16, Component.literal("Search...")));
        list = addRenderableWidget(new PlayerList(minecraft, width, listEnd() - 88, 88));
        // The three players are fixed names, unlike Minecraft, which lists the players actually
        // online.
        list.addPlayer(new PlayerEntry("Player", true));
        list.addPlayer(new PlayerEntry("Alex", false));
        list.addPlayer(new PlayerEntry("Steve", false));
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
            .bounds(width / 2 - 75, listEnd() + 16, 150, 20).build());
        repositionElements();
    }

    /** Lays the tabs, search box and list out again for the current size. */
    protected void repositionElements() {
        int tabWidth = 238 / 3;
        int tabY = 45;
        allButton.setPosition(marginX(), tabY);
        hiddenButton.setPosition(marginX() + tabWidth, tabY);
        blockedButton.setPosition(marginX() + 2 * tabWidth, tabY);
        searchBox.setPosition(marginX() + 28, 78);
        list.setY(88);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, BACKGROUND, marginX(), 64, 238, windowHeight() + 16, -1);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        String count = list.children().size() + " players online";
        graphics.text(font, count, marginX() + 8, 35, 0xFFFFFFFF, false);
        centredText(graphics, title, 8);
    }

    /** The player rows, 36 px apart. */
    static class PlayerList extends AbstractSelectionList<PlayerEntry> {
        PlayerList(Minecraft minecraft, int width, int height, int y) {
            super(minecraft, width, height, y, 36);
        }

        void addPlayer(PlayerEntry entry) {
            addEntry(entry);
        }

        @Override
        protected void extractListBackground(GuiGraphicsExtractor graphics) {
        }

        @Override
        protected void extractListSeparators(GuiGraphicsExtractor graphics) {
        }
    }
}
