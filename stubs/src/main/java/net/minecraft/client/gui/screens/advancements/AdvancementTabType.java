/** Stand-in for Minecraft's AdvancementTabType: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.advancements;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** Where a tab sits on the advancements window, its size, and how many fit on that side. */
public enum AdvancementTabType {
    ABOVE(28, 32, 8),
    BELOW(28, 32, 8),
    LEFT(32, 28, 5),
    RIGHT(32, 28, 5);

    private final int width;
    private final int height;
    private final int max;

    AdvancementTabType(int width, int height, int max) {
        this.width = width;
        this.height = height;
        this.max = max;
    }

    public int getMax() {
        return max;
    }

    /** x of tab index, relative to the window. */
    public int getX(int index) {
        return switch (this) {
            case ABOVE, BELOW -> (width + 4) * index;
            case LEFT -> -width + 4;
            case RIGHT -> 248;
        };
    }

    /** y of tab index, relative to the window. */
    public int getY(int index) {
        return switch (this) {
            case ABOVE -> -height + 4;
            case BELOW -> 136;
            case LEFT, RIGHT -> height * index;
        };
    }

    public boolean isMouseOver(int x, int y, int index, double mouseX, double mouseY) {
        int left = x + getX(index);
        int top = y + getY(index);
        return mouseX > left && mouseX < left + width && mouseY > top && mouseY < top + height;
    }

    /** The tab's frame: advancements/tab_<side>_<left|middle|right>[_selected]. */
    public void extract(GuiGraphicsExtractor graphics, int x, int y, boolean selected, int index) {
        String place = index == 0 ? "left" : index == max - 1 ? "right" : "middle";
        String name = "advancements/tab_" + name().toLowerCase(java.util.Locale.ROOT) + "_" + place + (selected ? "_selected" : "");
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(name),
            x + getX(index), y + getY(index), width, height, -1);
    }

    /** The tab's icon, centred in it and nudged toward the window. */
    public void extractIcon(GuiGraphicsExtractor graphics, int x, int y, int index, ItemStack icon) {
        int ix = x + getX(index);
        int iy = y + getY(index);
        switch (this) {
            case ABOVE -> { ix += 6; iy += 9; }
            case BELOW -> { ix += 6; iy += 6; }
            case LEFT -> { ix += 10; iy += 5; }
            case RIGHT -> { ix += 6; iy += 5; }
        }
        graphics.fakeItem(icon, ix, iy);
    }
}
