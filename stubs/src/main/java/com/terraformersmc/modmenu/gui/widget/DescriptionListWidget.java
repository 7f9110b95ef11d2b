/** Stand-in for Mod Menu's DescriptionListWidget: plain, holds only what the aellskin mod's mixin targets. */
package com.terraformersmc.modmenu.gui.widget;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;

import org.jspecify.annotations.Nullable;

/** The selected mod's name, id and description, wrapped to the row width, one 10 px line a row. */
public class DescriptionListWidget extends AbstractSelectionList<DescriptionListWidget.LineEntry> {
    public DescriptionListWidget(Minecraft minecraft, int width, int height, int y) {
        super(minecraft, width, height, y, 10);
    }

    /** Shows this mod (nothing for null). */
    public void show(FabricLoader.@Nullable Mod mod) {
        clearEntries();
        setScrollAmount(0);
        if (mod == null) return;
        // Only the name, id and description are listed here, while Mod Menu's own pane also lists
        // the mod's links, license and credits.
        addEntry(new LineEntry(mod.name(), 0xFFFFFFFF));
        addEntry(new LineEntry("id: " + mod.id(), 0xFF808080));
        addEntry(new LineEntry("", 0));
        for (String line : wrap(minecraft.font, mod.description(), getRowWidth())) addEntry(new LineEntry(line, 0xFFA0A0A0));
    }

    @Override
    public int getRowWidth() { return getWidth() - 10; }

    /** Lines are text, not choices. */
    @Override
    public void setSelected(@Nullable LineEntry entry) {}

    /**
     * This breaks lines only at spaces, so a word wider than the row keeps an overlong line of its
     * own, unlike Minecraft's font splitting, which breaks inside it.
     */
    private static List<String> wrap(Font font, String text, int width) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.split(" ")) {
            String next = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && font.width(next) > width) {
                lines.add(line);
                next = word;
            }
            line = next;
        }
        if (!line.isEmpty()) lines.add(line);
        return lines;
    }

    public static class LineEntry extends AbstractSelectionList.Entry<LineEntry> {
        private final String text;
        private final int color;

        public LineEntry(String text, int color) {
            this.text = text;
            this.color = color;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
            if (!text.isEmpty()) graphics.text(Minecraft.getInstance().font, text, getX(), getY(), color, false);
        }
    }
}
