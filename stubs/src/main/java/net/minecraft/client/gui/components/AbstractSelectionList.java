/** Stand-in for Minecraft's AbstractSelectionList: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * A scrolling list of equal-height rows, centred in the list. Rows start 2 px below the top, the
 * content has 2 px of margin top and bottom, and the selected row gets an outline fill (white
 * when the list is focused, grey otherwise) with a black inner fill.
 */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractScrollArea
        implements ContainerEventHandler {
    private static final Identifier MENU_LIST_BACKGROUND = Identifier.withDefaultNamespace("textures/gui/menu_list_background.png");
    private static final Identifier INWORLD_MENU_LIST_BACKGROUND = Identifier.withDefaultNamespace("textures/gui/inworld_menu_list_background.png");
    private static final Identifier HEADER_SEPARATOR = Identifier.withDefaultNamespace("textures/gui/header_separator.png");
    private static final Identifier INWORLD_HEADER_SEPARATOR = Identifier.withDefaultNamespace("textures/gui/inworld_header_separator.png");
    private static final Identifier FOOTER_SEPARATOR = Identifier.withDefaultNamespace("textures/gui/footer_separator.png");
    private static final Identifier INWORLD_FOOTER_SEPARATOR = Identifier.withDefaultNamespace("textures/gui/inworld_footer_separator.png");

    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> children = new ArrayList<>();
    private @Nullable E selected;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.literal(""));
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    // --- entries ---

    @Override
    public List<E> children() { return children; }

    protected void clearEntries() {
        children.clear();
        selected = null;
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public @Nullable E getSelected() { return selected; }

    public void setSelected(@Nullable E entry) { selected = entry; }

    // --- geometry ---

    public int getRowLeft() { return getX() + getWidth() / 2 - getRowWidth() / 2; }

    public int getRowWidth() { return 220; }

    public int getRowRight() { return getRowLeft() + getRowWidth(); }

    public int getRowTop(int index) { return getFirstEntryY() + index * itemHeight - (int) scrollAmount(); }

    protected int getFirstEntryY() { return getY() + 2; }

    @Override
    protected int contentHeight() { return children.size() * itemHeight + 4; }

    @Override
    protected int scrollBarX() { return Math.min(getRowRight() + 6, getRight() - scrollbarWidth()); }

    protected @Nullable E getEntryAtPosition(double mouseX, double mouseY) {
        if (mouseX < getRowLeft() || mouseX >= getRowRight() || mouseY < getY() || mouseY >= getBottom()) return null;
        int offset = (int) Math.floor(mouseY - getFirstEntryY() + scrollAmount());
        int index = offset < 0 ? -1 : offset / itemHeight;
        return index >= 0 && index < children.size() ? children.get(index) : null;
    }

    // --- drawing ---

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractListBackground(graphics);
        enableScissor(graphics);
        extractListItems(graphics, mouseX, mouseY, partialTick);
        graphics.disableScissor();
        extractListSeparators(graphics);
        extractScrollbar(graphics);
    }

    private boolean inWorld() { return minecraft.player != null; }

    protected void extractListBackground(GuiGraphicsExtractor graphics) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, inWorld() ? INWORLD_MENU_LIST_BACKGROUND : MENU_LIST_BACKGROUND,
                getX(), getY(), getRight(), getBottom() + (int) scrollAmount(), getWidth(), getHeight(), 32, 32);
    }

    protected void extractListSeparators(GuiGraphicsExtractor graphics) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, inWorld() ? INWORLD_HEADER_SEPARATOR : HEADER_SEPARATOR,
                getX(), getY() - 2, 0, 0, getWidth(), 2, 32, 2);
        graphics.blit(RenderPipelines.GUI_TEXTURED, inWorld() ? INWORLD_FOOTER_SEPARATOR : FOOTER_SEPARATOR,
                getX(), getBottom(), 0, 0, getWidth(), 2, 32, 2);
    }

    protected void enableScissor(GuiGraphicsExtractor graphics) {
        graphics.enableScissor(getX(), getY(), getRight(), getBottom());
    }

    protected void extractListItems(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int left = getRowLeft(), width = getRowWidth();
        E hovered = isMouseOver(mouseX, mouseY) ? getEntryAtPosition(mouseX, mouseY) : null;
        for (int i = 0; i < children.size(); i++) {
            int top = getRowTop(i);
            if (top + itemHeight < getY() || top > getBottom()) continue;
            E entry = children.get(i);
            entry.setX(left);
            entry.setY(top);
            entry.setWidth(width);
            entry.setHeight(itemHeight - 4);
            if (entry == selected) extractSelection(graphics, entry, isFocused() ? -1 : 0xFF808080);
            entry.extractContent(graphics, mouseX, mouseY, entry == hovered, partialTick);
        }
    }

    /** Outline fill 2 px around the row, then the black inner fill. */
    protected void extractSelection(GuiGraphicsExtractor graphics, E entry, int outlineColor) {
        int x0 = entry.getX(), x1 = x0 + entry.getWidth();
        int y0 = entry.getY() - 2, y1 = entry.getY() + entry.getHeight() + 2;
        graphics.fill(x0, y0, x1, y1, outlineColor);
        graphics.fill(x0 + 1, y0 + 1, x1 - 1, y1 - 1, 0xFF000000);
    }

    // --- input ---

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        E entry = getEntryAtPosition(event.x(), event.y());
        if (entry == null) return;
        setSelected(entry);
        entry.mouseClicked(event, doubleClick);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // This stub narrates only the 1-based index of the selection, under a plain key, and
        // nothing when no row is selected. Minecraft narrates the position as the index together
        // with the list size.
        if (selected != null) output.add("selected", Component.literal(String.valueOf(children.indexOf(selected) + 1)));
    }

    /** One row; the list places it (x, y, width, height) before drawing it. */
    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener, LayoutElement {
        private int x;
        private int y;
        private int width;
        private int height;

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        @Override
        public int getX() { return x; }

        @Override
        public int getY() { return y; }

        @Override
        public int getWidth() { return width; }

        @Override
        public int getHeight() { return height; }

        @Override
        public void setX(int x) { this.x = x; }

        @Override
        public void setY(int y) { this.y = y; }

        public void setWidth(int width) { this.width = width; }

        public void setHeight(int height) { this.height = height; }

        @Override
        public boolean isMouseOver(double mouseX, double mouseY) {
            return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        }
    }
}
