/** Stand-in-only helper (no host class of this name): a selection list of rows, each a label and/or widgets. */
package net.minecraft.client.gui.screens;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;

/**
 * Rows of widgets (split evenly across the row), a label with widgets right-aligned after it, or
 * a centred label alone (a selectable text row). Options, worlds, servers, languages and
 * statistics use it.
 */
public class RowList extends AbstractSelectionList<RowList.Row> {
    private final int rowWidth;

    public RowList(Minecraft minecraft, int width, int height, int y, int itemHeight, int rowWidth) {
        super(minecraft, width, height, y, itemHeight);
        this.rowWidth = rowWidth;
    }

    @Override
    public int getRowWidth() {
        return rowWidth;
    }

    public Row add(String label, AbstractWidget... widgets) {
        Row row = new Row(label, List.of(widgets));
        addEntry(row);
        return row;
    }

    public Row addWidgets(AbstractWidget... widgets) {
        return add(null, widgets);
    }

    public static class Row extends AbstractSelectionList.Entry<Row> {
        private final String label;
        private final List<AbstractWidget> widgets;

        public Row(String label, List<AbstractWidget> widgets) {
            this.label = label;
            this.widgets = widgets;
        }

        public String label() {
            return label;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
            Font font = Minecraft.getInstance().font;
            int textY = getY() + (getHeight() - 8) / 2;
            if (widgets.isEmpty()) {
                if (label != null) graphics.text(font, label, getX() + (getWidth() - font.width(label)) / 2, textY, 0xFFFFFFFF, true);
                return;
            }
            if (label != null) {
                graphics.text(font, label, getX(), textY, 0xFFFFFFFF, true);
                int x = getX() + getWidth();
                for (int i = widgets.size() - 1; i >= 0; i--) {
                    AbstractWidget w = widgets.get(i);
                    x -= w.getWidth();
                    place(graphics, w, x, mouseX, mouseY, partialTick);
                    x -= 5;
                }
                return;
            }
            int gap = 10;
            int each = (getWidth() - gap * (widgets.size() - 1)) / widgets.size();
            for (int i = 0; i < widgets.size(); i++) {
                AbstractWidget w = widgets.get(i);
                w.setWidth(each);
                place(graphics, w, getX() + i * (each + gap), mouseX, mouseY, partialTick);
            }
        }

        private void place(GuiGraphicsExtractor graphics, AbstractWidget w, int x, int mouseX, int mouseY, float partialTick) {
            w.setX(x);
            w.setY(getY());
            w.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            for (AbstractWidget w : widgets) {
                if (w.mouseClicked(event, doubleClick)) return true;
            }
            return false;
        }

        @Override
        public boolean mouseReleased(MouseButtonEvent event) {
            for (AbstractWidget w : widgets) {
                if (w.isMouseOver(event.x(), event.y()) && w.mouseReleased(event)) return true;
            }
            return false;
        }
    }
}
