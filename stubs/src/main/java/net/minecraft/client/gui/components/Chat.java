/** Stand-in for Minecraft's chat component: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** Received messages (newest last) and sent lines; draws the newest ten bottom-left. */
public class Chat {
    private static final int SHOWN = 10;
    private static final int WIDTH = 320;

    private final List<Component> messages = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();

    /**
     * Unlike Minecraft's chat, which caps its history at 100 messages, this list never drops any.
     */
    public void addMessage(Component message) { messages.add(message); }

    public void addRecentChat(String line) { sent.add(line); }

    public List<Component> messages() { return messages; }

    public List<String> recentChat() { return sent; }

    public void clearMessages(boolean clearSentHistory) {
        messages.clear();
        if (clearSentHistory) sent.clear();
    }

    /**
     * Rows here never wrap or fade, unlike in Minecraft's chat.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        Font font = Minecraft.getInstance().font;
        int bottom = graphics.guiHeight() - 40;
        int count = Math.min(SHOWN, messages.size());
        for (int i = 0; i < count; i++) {
            Component line = messages.get(messages.size() - 1 - i);
            int y = bottom - (i + 1) * font.lineHeight;
            graphics.fill(0, y, WIDTH + 4, y + font.lineHeight, 0x80000000);
            graphics.text(font, line, 2, y + 1, 0xFFFFFFFF, true);
        }
    }
}
