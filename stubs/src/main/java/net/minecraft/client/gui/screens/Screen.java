/** Stand-in for Minecraft's Screen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * A full-window GUI page: input listeners (children) and drawables (renderables), rebuilt by
 * init() at every size. Its background is the menu backdrop (blurred, then the menu_background
 * texture) on the title side, and a dark translucent gradient over a world.
 */
public abstract class Screen implements ContainerEventHandler {
    private static final Identifier MENU_BACKGROUND = Identifier.withDefaultNamespace("textures/gui/menu_background.png");
    private static final Identifier INWORLD_MENU_BACKGROUND = Identifier.withDefaultNamespace("textures/gui/inworld_menu_background.png");
    private static final int BLUR_RADIUS = 5;

    protected final Component title;
    /** Where onClose goes back to; none unless given. */
    protected final @Nullable Screen lastScreen;
    public int width;
    public int height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private @Nullable GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) {
        this(title, null);
    }

    protected Screen(Component title, @Nullable Screen lastScreen) {
        this.title = title;
        this.lastScreen = lastScreen;
    }

    public Component getTitle() { return title; }

    /** Sizes the screen and rebuilds its widgets; called whenever it is shown. */
    public final void init(int width, int height) {
        this.minecraft = Minecraft.getInstance();
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        clearWidgets();
        init();
    }

    protected void init() {}

    protected void rebuildWidgets() {
        clearWidgets();
        init();
    }

    protected void clearWidgets() {
        children.clear();
        renderables.clear();
        setFocused((GuiEventListener) null);
    }

    /** Input only; the screen draws it itself. */
    protected <T extends GuiEventListener> T addWidget(T widget) {
        children.add(widget);
        return widget;
    }

    /** Input and drawing. */
    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return addWidget(widget);
    }

    /** Drawing only. */
    protected <T extends Renderable> T addRenderableOnly(T renderable) {
        renderables.add(renderable);
        return renderable;
    }

    @Override
    public List<? extends GuiEventListener> children() { return children; }

    public List<Renderable> renderables() { return renderables; }

    public void tick() {}

    /** Called when another screen (or none) replaces this one. */
    public void removed() {}

    public boolean shouldCloseOnEsc() { return true; }

    /** Goes back to the last screen, or to none. */
    public void onClose() { minecraft.gui.setScreen(lastScreen); }

    // --- drawing ---

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        for (Renderable r : renderables) r.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    /** The text centred across the screen at y, white with a shadow (titles, messages). */
    protected void centredText(GuiGraphicsExtractor graphics, Component text, int y) {
        graphics.text(font, text, (width - font.width(text)) / 2, y, 0xFFFFFFFF, true);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (minecraft.player != null) {
            extractTransparentBackground(graphics);
        } else {
            extractBlurredBackground(graphics);
            extractMenuBackground(graphics);
        }
    }

    public void extractTransparentBackground(GuiGraphicsExtractor graphics) {
        graphics.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010);
    }

    protected void extractBlurredBackground(GuiGraphicsExtractor graphics) {
        graphics.blurBeforeThisStratum(BLUR_RADIUS);
    }

    protected void extractMenuBackground(GuiGraphicsExtractor graphics) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, minecraft.player != null ? INWORLD_MENU_BACKGROUND : MENU_BACKGROUND,
                0, 0, 0, 0, width, height, 32, 32);
    }

    // --- focus ---

    public @Nullable GuiEventListener getFocused() { return focused; }

    public void setFocused(@Nullable GuiEventListener listener) {
        if (focused == listener) return;
        if (focused != null) focused.setFocused(false);
        focused = listener;
        if (listener != null) listener.setFocused(true);
    }

    // --- input ---

    /** The first child that takes the click gets focus (and starts a drag with the left button). */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.mouseClicked(event, doubleClick)) {
                setFocused(child);
                if (event.button() == 0) dragging = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (event.button() == 0) dragging = false;
        if (focused != null && focused.mouseReleased(event)) return true;
        for (GuiEventListener child : List.copyOf(children)) {
            if (child != focused && child.isMouseOver(event.x(), event.y()) && child.mouseReleased(event)) return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return focused != null && dragging && event.button() == 0 && focused.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;
        }
        return false;
    }

    /** Escape closes the screen (when it allows that); other keys go to the focused child. */
    @Override
    public boolean keyPressed(KeyEvent event) {
        if (event.isEscape() && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        return focused != null && focused.keyPressed(event);
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        return focused != null && focused.charTyped(character, modifiers);
    }

    public boolean isDragging() { return dragging; }
}
