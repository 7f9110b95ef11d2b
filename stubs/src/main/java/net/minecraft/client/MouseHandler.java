/** Stand-in for Minecraft's MouseHandler: plain, the cursor position the input commands set. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

public class MouseHandler {
    private double xpos;
    private double ypos;

    /** Cursor x in window (framebuffer) pixels. */
    public double xpos() {
        return xpos;
    }

    public double ypos() {
        return ypos;
    }

    /** Moves the cursor; x and y are window pixels. */
    public void setPos(double x, double y) {
        xpos = x;
        ypos = y;
    }

    public double getScaledXPos(Window window) {
        return xpos * window.getGuiScaledWidth() / window.getWidth();
    }

    public double getScaledYPos(Window window) {
        return ypos * window.getGuiScaledHeight() / window.getHeight();
    }
}
