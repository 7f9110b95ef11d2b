/** Stand-in for Minecraft's in-game HUD: plain, holds the chat and the player list. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Chat;
import net.minecraft.client.gui.components.TabList;
import net.minecraft.world.entity.player.ChatVisiblity;

public class Hud {
    private final Minecraft minecraft;
    private final Chat chat = new Chat();
    private final TabList tabList = new TabList();

    public Hud(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Chat getChat() {
        return chat;
    }

    public TabList getTabList() {
        return tabList;
    }

    /** Draws the HUD for one frame; Minecraft.frame() calls it only while a player exists. */
    public void extractRenderState(GuiGraphicsExtractor graphics, float partialTick) {
        // Only chat and the player list so far; hotbar and bars come later.
        if (minecraft.options.chatVisibility().get() != ChatVisiblity.HIDDEN) chat.extractRenderState(graphics);
        tabList.extractRenderState(graphics);
    }
}
