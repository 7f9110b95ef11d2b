/** Stand-in for Minecraft's player list overlay: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.scores.Scoreboard;

/** Player names (with their score when an objective is shown in the list) in a centred panel, one 9 px row each, while visible. */
public class TabList {
    private final List<String> names = new ArrayList<>();
    private boolean visible;

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isVisible() { return visible; }

    public List<String> names() { return names; }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        if (!visible) return;
        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;
        MinecraftServer server = mc.getSingleplayerServer();
        // Scores come only from the integrated server here, so none show on a remote server;
        // Minecraft reads the client level's scoreboard.
        Scoreboard.Objective list = server == null ? null : server.getScoreboard().getDisplayObjective("list");
        int width = 80;
        for (String n : names) width = Math.max(width, font.width(n) + 4 + (list != null ? font.width(score(list, n)) + 8 : 0));
        int left = (graphics.guiWidth() - width) / 2, top = 10;
        graphics.fill(left - 1, top - 1, left + width + 1, top + names.size() * 9, 0x80000000);
        // All names go in one column here, while Minecraft splits the list into columns of at most
        // 20 rows.
        for (int i = 0; i < names.size(); i++) {
            int y = top + i * 9;
            graphics.fill(left, y, left + width, y + 8, 0x20FFFFFF);
            graphics.text(font, names.get(i), left + 2, y, 0xFFFFFFFF, true);
            if (list != null) {
                String score = score(list, names.get(i));
                graphics.text(font, score, left + width - 1 - font.width(score), y, 0xFFFFFF55, true);
            }
        }
    }

    private static String score(Scoreboard.Objective list, String name) {
        Integer score = list.scores().get(name);
        return score == null ? "" : score.toString();
    }
}
