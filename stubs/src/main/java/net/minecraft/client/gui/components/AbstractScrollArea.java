/** Stand-in for Minecraft's AbstractScrollArea: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A widget whose content is taller than itself: a scroll amount and a draggable scroll bar. */
public abstract class AbstractScrollArea extends AbstractWidget {
    private static final Identifier SCROLLER = Identifier.withDefaultNamespace("widget/scroller");
    private static final Identifier SCROLLER_BACKGROUND = Identifier.withDefaultNamespace("widget/scroller_background");
    private static final int SCROLLBAR_WIDTH = 6;

    private double scrollAmount;
    private boolean scrolling;

    public AbstractScrollArea(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** Height of everything inside, margins included. */
    protected abstract int contentHeight();

    /**
     * This stub uses a fixed 10 px per wheel step, and AbstractSelectionList keeps it too. In
     * Minecraft each scroll area sets its own rate, and a selection list scrolls half a row per
     * step.
     */
    protected double scrollRate() { return 10; }

    public int maxScrollAmount() { return Math.max(0, contentHeight() - height); }

    public double scrollAmount() { return scrollAmount; }

    public void setScrollAmount(double amount) { scrollAmount = Math.clamp(amount, 0, maxScrollAmount()); }

    public boolean scrollbarVisible() { return maxScrollAmount() > 0; }

    public int scrollbarWidth() { return SCROLLBAR_WIDTH; }

    protected int scrollBarX() { return getRight() - scrollbarWidth(); }

    /** Thumb height: the visible share of the track, at least 32 px and at most the track less 8. */
    protected int scrollerHeight() {
        int content = Math.max(contentHeight(), 1);
        return Math.clamp((int) ((float) height * height / content), 32, Math.max(32, height - 8));
    }

    /** Thumb top, moving from getY() down to the bottom of the track as the scroll grows. */
    public int scrollBarY() {
        int max = maxScrollAmount();
        if (max == 0) return getY();
        return Math.max(getY(), (int) scrollAmount * (height - scrollerHeight()) / max + getY());
    }

    protected void extractScrollbar(GuiGraphicsExtractor graphics) {
        if (!scrollbarVisible()) return;
        int x = scrollBarX();
        int trackY = getY();
        int trackHeight = getHeight();
        int thumbHeight = scrollerHeight();
        int thumbY = scrollBarY();
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SCROLLER_BACKGROUND, x, trackY, scrollbarWidth(), trackHeight, -1);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SCROLLER, x, thumbY, scrollbarWidth(), thumbHeight, -1);
    }

    protected boolean isOverScrollbar(double mouseX, double mouseY) {
        if (!scrollbarVisible()) return false;
        int x = scrollBarX();
        return mouseX >= x && mouseX < x + scrollbarWidth() && mouseY >= getY() && mouseY < getBottom();
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        scrolling = isActive() && event.button() == 0 && isOverScrollbar(event.x(), event.y());
        if (scrolling) return true;
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (!scrolling) return super.mouseDragged(event, dragX, dragY);
        if (event.y() < getY()) setScrollAmount(0);
        else if (event.y() > getBottom()) setScrollAmount(maxScrollAmount());
        else setScrollAmount(scrollAmount + dragY * Math.max(1.0, (double) maxScrollAmount() / Math.max(1, height - scrollerHeight())));
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        scrolling = false;
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!visible) return false;
        setScrollAmount(scrollAmount - scrollY * scrollRate());
        return true;
    }
}
