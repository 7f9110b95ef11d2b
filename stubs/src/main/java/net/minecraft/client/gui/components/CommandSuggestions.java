/** Stand-in for Minecraft's CommandSuggestions: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.Rect2i;

import org.jspecify.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Command help for a chat input box: either usage lines (each on its own dark fill) or a list of
 * suggestions (one dark panel fill; white dotted fills mark rows hidden above/below).
 */
public class CommandSuggestions {
    private static final int LINE_HEIGHT = 12;
    private static final int USAGE_FILL = 0xD0000000;

    private final Font font;
    private final EditBox input;
    private final List<String> usage = new ArrayList<>();
    private @Nullable SuggestionsList suggestions;

    public CommandSuggestions(Font font, EditBox input) {
        this.font = font;
        this.input = input;
    }

    public void setUsage(List<String> lines) {
        usage.clear();
        usage.addAll(lines);
    }

    /** Opens the list above the input, left-aligned with it. */
    public void showSuggestions(List<String> items) {
        if (items.isEmpty()) {
            suggestions = null;
            return;
        }
        int width = 0;
        for (String s : items) width = Math.max(width, font.width(s));
        int rows = Math.min(items.size(), SuggestionsList.MAX_ROWS);
        // Minecraft places the list at the screen x where the word being completed starts; this
        // stub always uses the input's left edge.
        suggestions = new SuggestionsList(input.getX(), input.getY() - 3 - rows * LINE_HEIGHT, width + 1, items);
    }

    public void hide() { suggestions = null; }

    public @Nullable SuggestionsList suggestions() { return suggestions; }

    public boolean keyPressed(KeyEvent event) {
        if (suggestions == null) return false;
        if (event.key() == GLFW.GLFW_KEY_ESCAPE) {
            hide();
            return true;
        }
        return suggestions.keyPressed(event);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        if (suggestions != null) suggestions.extractRenderState(graphics, mouseX, mouseY);
        else extractUsage(graphics);
    }

    /** Usage lines stacked upward from just above the input. */
    public void extractUsage(GuiGraphicsExtractor graphics) {
        int x = input.getX();
        for (int i = 0; i < usage.size(); i++) {
            String line = usage.get(usage.size() - 1 - i);
            int y = input.getY() - 3 - (i + 1) * LINE_HEIGHT;
            graphics.fill(x - 1, y, x + font.width(line) + 1, y + LINE_HEIGHT, USAGE_FILL);
            graphics.text(font, line, x, y + 2, 0xFFAAAAAA, true);
        }
    }

    public class SuggestionsList {
        static final int MAX_ROWS = 10;

        private Rect2i rect;
        private final List<String> items;
        private int offset;
        private int current;

        SuggestionsList(int x, int y, int width, List<String> items) {
            this.items = List.copyOf(items);
            this.rect = new Rect2i(x - 1, y, width + 1, Math.min(items.size(), MAX_ROWS) * LINE_HEIGHT);
        }

        public int current() { return current; }

        public String currentItem() { return items.get(current); }

        public boolean keyPressed(KeyEvent event) {
            int step = switch (event.key()) {
                case GLFW.GLFW_KEY_UP -> -1;
                // In Minecraft, Tab also writes the chosen suggestion into the input and Shift+Tab
                // steps back; here Tab only moves the selection, like Down.
                case GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_TAB -> 1;
                default -> 0;
            };
            if (step == 0) return false;
            current = Math.floorMod(current + step, items.size());
            if (current < offset) offset = current;
            if (current >= offset + MAX_ROWS) offset = current - MAX_ROWS + 1;
            return true;
        }

        /**
         * The mouse position is ignored here: hovering a row does not select it, as it does in
         * Minecraft.
         */
        public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
            int x = rect.getX(), y = rect.getY(), right = x + rect.getWidth(), bottom = y + rect.getHeight();
            boolean above = offset > 0, below = items.size() > offset + MAX_ROWS;
            if (above || below) {
                graphics.fill(x, y - 1, right, y, USAGE_FILL);
                graphics.fill(x, bottom, right, bottom + 1, USAGE_FILL);
                for (int k = 0; k < rect.getWidth(); k++) {
                    if (k % 2 != 0) continue;
                    if (above) graphics.fill(x + k, y - 1, x + k + 1, y, -1);
                    if (below) graphics.fill(x + k, bottom, x + k + 1, bottom + 1, -1);
                }
            }
            graphics.fill(x, y, right, bottom, USAGE_FILL);
            int shown = Math.min(items.size() - offset, MAX_ROWS);
            for (int i = 0; i < shown; i++) {
                int index = offset + i;
                graphics.text(font, items.get(index), x + 1, y + 2 + i * LINE_HEIGHT,
                        index == current ? 0xFFFFFF00 : 0xFFAAAAAA, true);
            }
        }
    }
}
