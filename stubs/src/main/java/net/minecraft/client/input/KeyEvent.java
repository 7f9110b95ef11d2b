/** Stand-in for Minecraft's KeyEvent: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.input;

import org.lwjgl.glfw.GLFW;

/** A key press: GLFW key code, scancode and modifier bits. */
public record KeyEvent(int key, int scancode, int modifiers) {
    public KeyEvent(int key) { this(key, 0, 0); }

    /** Enter, keypad Enter or Space: the keys that activate a widget. */
    public boolean isSelection() {
        return key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER || key == GLFW.GLFW_KEY_SPACE;
    }

    public boolean isEscape() { return key == GLFW.GLFW_KEY_ESCAPE; }
}
