/** Stand-in for Minecraft's FriendsOverlayScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.friends;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A floating panel with Friends / Requests tabs lifted 7 px above it, and the add-friend row. */
public class FriendsOverlayScreen extends Screen {
    private static final int PANEL_WIDTH = 220;
    private static final int PANEL_HEIGHT = 160;
    private FriendsOverlayTabButton friendsTab;
    private FriendsOverlayTabButton requestsTab;
    private AddFriendWidget addFriend;
    private int panelX;
    private int panelY;

    public FriendsOverlayScreen(Screen lastScreen) {
        super(Component.literal("Friends"), lastScreen);
    }

    @Override
    protected void init() {
        friendsTab = addRenderableWidget(new FriendsOverlayTabButton(0, 0, 80, 20, Component.literal("Friends"), () -> select(true)));
        requestsTab = addRenderableWidget(new FriendsOverlayTabButton(0, 0, 80, 20, Component.literal("Requests"), () -> select(false)));
        addFriend = addRenderableWidget(new AddFriendWidget(0, 0, PANEL_WIDTH - 16));
        select(true);
        repositionElements();
    }

    private void select(boolean friends) {
        friendsTab.setSelected(friends);
        requestsTab.setSelected(!friends);
    }

    /** Centres the panel; the tabs sit 7 px into the strip above it. */
    protected void repositionElements() {
        panelX = (width - PANEL_WIDTH) / 2;
        panelY = (height - PANEL_HEIGHT) / 2;
        friendsTab.setPosition(panelX + 8, panelY - 20 + 7);
        requestsTab.setPosition(panelX + 8 + 80 + 4, panelY - 20 + 7);
        addFriend.setPosition(panelX + 8, panelY + PANEL_HEIGHT - 28);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("friends/background"),
            panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, -1);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("friends/list_separator_top"),
            panelX + 8, panelY + 24, PANEL_WIDTH - 16, 2, -1);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        String none = "No friends online";
        graphics.text(font, none, panelX + (PANEL_WIDTH - font.width(none)) / 2, panelY + 60, 0xFFA0A0A0, false);
    }
}
