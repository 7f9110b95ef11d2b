/** Stand-in for Minecraft's GuiEventListener: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components.events;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

/** Receives input; every handler returns whether it took the event. */
public interface GuiEventListener {
    default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }

    default boolean mouseReleased(MouseButtonEvent event) { return false; }

    default boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) { return false; }

    default boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

    default boolean keyPressed(KeyEvent event) { return false; }

    /** A typed character (after the keyboard layout). */
    default boolean charTyped(char character, int modifiers) { return false; }

    default boolean isMouseOver(double mouseX, double mouseY) { return false; }

    default void setFocused(boolean focused) {}

    default boolean isFocused() { return false; }
}
