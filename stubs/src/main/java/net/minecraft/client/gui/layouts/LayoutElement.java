/** Stand-in for Minecraft's LayoutElement: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.layouts;

/** Something placed on screen at x/y with a size. */
public interface LayoutElement {
    int getX();

    int getY();

    int getWidth();

    int getHeight();

    void setX(int x);

    void setY(int y);

    default void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }
}
