/** Stand-in for Minecraft's MouseButtonInfo: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.input;

/** A mouse button (0 left, 1 right, 2 middle) and the GLFW modifier bits. */
public record MouseButtonInfo(int button, int modifiers) {
}
