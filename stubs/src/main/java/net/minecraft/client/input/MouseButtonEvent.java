/** Stand-in for Minecraft's MouseButtonEvent: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.input;

/** A button event at GUI coordinates (x, y). */
public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
    public int button() { return buttonInfo.button(); }
}
