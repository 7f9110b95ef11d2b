/** Stand-in for Minecraft's AbstractSliderButton: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

/** A track with an 8 px handle at value (0..1); subclasses turn the value into a setting. */
public abstract class AbstractSliderButton extends AbstractWidget {
    private static final Identifier SLIDER = Identifier.withDefaultNamespace("widget/slider");
    private static final Identifier SLIDER_HIGHLIGHTED = Identifier.withDefaultNamespace("widget/slider_highlighted");
    private static final Identifier HANDLE = Identifier.withDefaultNamespace("widget/slider_handle");
    private static final Identifier HANDLE_HIGHLIGHTED = Identifier.withDefaultNamespace("widget/slider_handle_highlighted");
    private static final int HANDLE_WIDTH = 8;

    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, isFocused() ? SLIDER_HIGHLIGHTED : SLIDER,
                getX(), getY(), getWidth(), getHeight(), -1);
        int handleX = getX() + (int) (value * (getWidth() - HANDLE_WIDTH));
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, isHoveredOrFocused() ? HANDLE_HIGHLIGHTED : HANDLE,
                handleX, getY(), HANDLE_WIDTH, getHeight(), -1);
        Font font = Minecraft.getInstance().font;
        int textX = getX() + (getWidth() - font.width(getMessage())) / 2;
        graphics.text(font, getMessage(), textX, getY() + (getHeight() - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) { setValueFromMouse(event.x()); }

    @Override
    protected void onDrag(MouseButtonEvent event, double dragX, double dragY) { setValueFromMouse(event.x()); }

    @Override
    public void onRelease(MouseButtonEvent event) { playDownSound(Minecraft.getInstance().getSoundManager()); }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // In this stub the arrow keys move the handle whenever the slider has focus, and Enter or
        // Space do nothing. In Minecraft a selection key first toggles value editing, and only
        // then do the arrows move the handle.
        if (!isFocused()) return false;
        if (event.key() != GLFW.GLFW_KEY_LEFT && event.key() != GLFW.GLFW_KEY_RIGHT) return false;
        double step = 1.0 / (getWidth() - HANDLE_WIDTH);
        setValue(value + (event.key() == GLFW.GLFW_KEY_LEFT ? -step : step));
        return true;
    }

    private void setValueFromMouse(double mouseX) {
        setValue((mouseX - (getX() + HANDLE_WIDTH / 2.0)) / (getWidth() - HANDLE_WIDTH));
    }

    protected void setValue(double newValue) {
        double old = value;
        value = Math.clamp(newValue, 0.0, 1.0);
        if (old != value) applyValue();
        updateMessage();
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }
}
