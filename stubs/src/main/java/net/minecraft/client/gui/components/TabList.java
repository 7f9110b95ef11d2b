/** Stand-in for Minecraft's player list overlay: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Player names in a centred panel, one 9 px row each, while visible. */
public class TabList {
    private final List<String> names = new ArrayList<>();
    private boolean visible;

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isVisible() { return visible; }

    public List<String> names() { return names; }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        if (!visible) return;
        Font font = Minecraft.getInstance().font;
        int width = 80;
        for (String n : names) width = Math.max(width, font.width(n) + 4);
        int left = (graphics.guiWidth() - width) / 2, top = 10;
        graphics.fill(left - 1, top - 1, left + width + 1, top + names.size() * 9, 0x80000000);
        for (int i = 0; i < names.size(); i++) {
            int y = top + i * 9;
            graphics.fill(left, y, left + width, y + 8, 0x20FFFFFF);
            graphics.text(font, names.get(i), left + 2, y, 0xFFFFFFFF, true);
        }
    }
}
