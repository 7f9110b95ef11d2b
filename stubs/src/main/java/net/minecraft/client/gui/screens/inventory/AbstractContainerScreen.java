/** Stand-in for Minecraft's AbstractContainerScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.Slot;

/**
 * A container window of imageWidth x imageHeight centred at leftPos/topPos: the backdrop, then the
 * container texture, then slot items (with the hovered slot's highlight) and the two labels.
 * Screens with a recipe book type show the book's panel to the left when the player has it open.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private static final Identifier RECIPE_BOOK = Identifier.withDefaultNamespace("textures/gui/recipe_book.png");
    private static final Identifier SLOT_HIGHLIGHT_BACK = Identifier.withDefaultNamespace("container/slot_highlight_back");
    private static final Identifier SLOT_HIGHLIGHT_FRONT = Identifier.withDefaultNamespace("container/slot_highlight_front");
    private static final int BOOK_WIDTH = 147;

    protected final T menu;
    /**
     * A fixed literal here, while the game takes this label from the player's inventory, so there
     * it follows the client's language.
     */
    protected final Component playerInventoryTitle = Component.literal("Inventory");
    protected final Identifier texture;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY = imageHeight - 94;

    /** @param name the texture's file name under textures/gui/container/, without ".png". */
    protected AbstractContainerScreen(T menu, Component title, String name) {
        super(title);
        this.menu = menu;
        this.texture = Identifier.withDefaultNamespace("textures/gui/container/" + name + ".png");
    }

    /** Sets the window size; the inventory label stays 94 px above the bottom. */
    protected void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        inventoryLabelY = height - 94;
    }

    public T getMenu() {
        return menu;
    }

    /** The recipe book this screen offers, or null. */
    protected RecipeBookType recipeBookType() {
        return null;
    }

    protected boolean recipeBookOpen() {
        RecipeBookType type = recipeBookType();
        return type != null && minecraft.player != null && minecraft.player.getRecipeBook().isOpen(type);
    }

    @Override
    protected void init() {
        leftPos = recipeBookOpen() ? (width - BOOK_WIDTH - 2 - imageWidth) / 2 + BOOK_WIDTH + 2 : (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        extractBg(graphics, partialTick, mouseX, mouseY);
    }

    /** The container texture at leftPos/topPos. */
    protected void extractBg(GuiGraphicsExtractor graphics, float partialTick, int mouseX, int mouseY) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        if (recipeBookType() != null) extractRecipeBook(graphics);
        Slot hovered = null;
        for (Slot slot : menu.slots) {
            int x = leftPos + slot.x;
            int y = topPos + slot.y;
            if (slot.isActive() && mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) hovered = slot;
        }
        if (hovered != null) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT_HIGHLIGHT_BACK, leftPos + hovered.x - 4, topPos + hovered.y - 4, 24, 24, -1);
        }
        for (Slot slot : menu.slots) {
            if (slot.isActive()) graphics.item(slot.getItem(), leftPos + slot.x, topPos + slot.y);
        }
        if (hovered != null) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT_HIGHLIGHT_FRONT, leftPos + hovered.x - 4, topPos + hovered.y - 4, 24, 24, -1);
        }
        extractLabels(graphics, mouseX, mouseY);
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, title, leftPos + titleLabelX, topPos + titleLabelY, 0xFF404040, false);
        graphics.text(font, playerInventoryTitle, leftPos + inventoryLabelX, topPos + inventoryLabelY, 0xFF404040, false);
    }

    /** The book's button by the window; with the book open, its panel, tabs, filter and recipe cells. */
    private void extractRecipeBook(GuiGraphicsExtractor graphics) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("recipe_book/button"),
            leftPos + 5, height / 2 - 49, 20, 18, -1);
        if (!recipeBookOpen()) return;
        int x = leftPos - BOOK_WIDTH - 2;
        graphics.blit(RenderPipelines.GUI_TEXTURED, RECIPE_BOOK, x, topPos, 1, 1, BOOK_WIDTH, imageHeight, 256, 256);
        // The five tabs and twenty cells are a fixed pattern here (first tab selected, every third
        // cell uncraftable); the game's recipe book shows the player's recipes.
        for (int i = 0; i < 5; i++) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(i == 0 ? "recipe_book/tab_selected" : "recipe_book/tab"),
                x - 30, topPos + 3 + i * 27, 35, 27, -1);
        }
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("recipe_book/filter_enabled"),
            x + 110, topPos + 12, 26, 16, -1);
        for (int i = 0; i < 20; i++) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(i % 3 == 0 ? "recipe_book/slot_uncraftable" : "recipe_book/slot_craftable"),
                x + 11 + (i % 5) * 25, topPos + 31 + (i / 5) * 25, 25, 25, -1);
        }
    }

    /** Clicks on widgets first; then the recipe book button; a click inside the window is taken. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (super.mouseClicked(event, doubleClick)) return true;
        RecipeBookType type = recipeBookType();
        if (type != null && minecraft.player != null && inside(event, leftPos + 5, height / 2 - 49, 20, 18)) {
            minecraft.player.getRecipeBook().setOpen(type, !recipeBookOpen());
            rebuildWidgets();
            return true;
        }
        // A click on a slot is only swallowed here, and no item moves; the game's container screen
        // picks up, places or moves items and sends the click to the server.
        return inside(event, leftPos, topPos, imageWidth, imageHeight);
    }

    protected static boolean inside(MouseButtonEvent event, int x, int y, int w, int h) {
        return event.x() >= x && event.x() < x + w && event.y() >= y && event.y() < y + h;
    }
}
