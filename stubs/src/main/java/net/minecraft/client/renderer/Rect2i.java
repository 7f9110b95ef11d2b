/** Stand-in for Minecraft's Rect2i: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.renderer;

public class Rect2i {
    private int x;
    private int y;
    private int width;
    private int height;

    public Rect2i(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The right and bottom edges are left out here, while Minecraft's Rect2i counts a point on
     * them as inside.
     */
    public boolean contains(int px, int py) { return px >= x && px < x + width && py >= y && py < y + height; }
}
