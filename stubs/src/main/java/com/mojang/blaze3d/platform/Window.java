/** Stand-in for Minecraft's Window: plain, no real window; a framebuffer size and a GUI scale. */
package com.mojang.blaze3d.platform;

public class Window {
    private final int guiWidth;
    private final int guiHeight;
    private final int guiScale;

    public Window(int guiWidth, int guiHeight, int guiScale) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        this.guiScale = guiScale;
    }

    /** Framebuffer width in pixels (GUI width times the scale). */
    public int getWidth() {
        return guiWidth * guiScale;
    }

    public int getHeight() {
        return guiHeight * guiScale;
    }

    public int getGuiScaledWidth() {
        return guiWidth;
    }

    public int getGuiScaledHeight() {
        return guiHeight;
    }

    public int getGuiScale() {
        return guiScale;
    }
}
