/** Stand-in for Minecraft's AbstractWidget: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

/** A rectangle on screen with a message, that can be shown, hovered, focused and clicked. */
public abstract class AbstractWidget implements Renderable, GuiEventListener, LayoutElement {
    public static final String CLICK_SOUND = "minecraft:ui.button.click";

    private int x;
    private int y;
    protected int width;
    protected int height;
    private Component message;
    protected boolean isHovered;
    public boolean active = true;
    public boolean visible = true;
    private boolean focused;
    private @Nullable Component tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** Updates the hover state, then lets the widget draw itself; nothing while invisible. */
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        // Minecraft counts the mouse as hovering only when it is also inside the current scissor
        // area. This stub tests just the rectangle, so a row scrolled out of a clipped list still
        // counts as hovered.
        isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
        if (isHovered && tooltip != null) graphics.setTooltipForNextFrame(Minecraft.getInstance().font, tooltip, mouseX, mouseY);
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void updateWidgetNarration(NarrationElementOutput output);

    protected void defaultButtonNarrationText(NarrationElementOutput output) {
        output.add("title", getMessage());
    }

    // --- geometry ---

    @Override
    public int getX() { return x; }

    @Override
    public int getY() { return y; }

    @Override
    public int getWidth() { return width; }

    @Override
    public int getHeight() { return height; }

    public int getRight() { return x + width; }

    public int getBottom() { return y + height; }

    @Override
    public void setX(int x) { this.x = x; }

    @Override
    public void setY(int y) { this.y = y; }

    public void setWidth(int width) { this.width = width; }

    public void setHeight(int height) { this.height = height; }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // --- state ---

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    /** A one-line tooltip shown while the mouse is over the widget. */
    public void setTooltip(@Nullable Component tooltip) { this.tooltip = tooltip; }

    public boolean isActive() { return visible && active; }

    public boolean isHovered() { return isHovered; }

    public boolean isHoveredOrFocused() { return isHovered || focused; }

    @Override
    public boolean isFocused() { return focused; }

    @Override
    public void setFocused(boolean focused) { this.focused = focused; }

    // --- input ---

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return isActive() && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    protected boolean isValidClickButton(MouseButtonInfo info) { return info.button() == 0; }

    /** Takes a valid-button click on an active, visible widget under the mouse, and calls onClick. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!isActive() || !isValidClickButton(event.buttonInfo())) return false;
        if (!isMouseOver(event.x(), event.y())) return false;
        // Minecraft plays the click sound here, before onClick, for every widget. This stub plays
        // none, so only AbstractButton (in its onClick) and the slider (on release) make a sound.
        onClick(event, doubleClick);
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (!isValidClickButton(event.buttonInfo())) return false;
        onRelease(event);
        return true;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (!isValidClickButton(event.buttonInfo())) return false;
        onDrag(event, dragX, dragY);
        return true;
    }

    public void onClick(MouseButtonEvent event, boolean doubleClick) {}

    public void onRelease(MouseButtonEvent event) {}

    protected void onDrag(MouseButtonEvent event, double dragX, double dragY) {}

    public void playDownSound(SoundManager sounds) { playButtonClickSound(sounds); }

    public static void playButtonClickSound(SoundManager sounds) { sounds.play(CLICK_SOUND); }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + x + "," + y + " " + width + "x" + height + " " + message.getString() + "]";
    }
}
