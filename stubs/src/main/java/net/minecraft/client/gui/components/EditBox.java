/** Stand-in for Minecraft's EditBox: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

/** A one-line text field: text_field sprite, the value, and a 3 px yellow caret while focused. */
public class EditBox extends AbstractWidget {
    private static final Identifier SPRITE = Identifier.withDefaultNamespace("widget/text_field");
    private static final Identifier SPRITE_HIGHLIGHTED = Identifier.withDefaultNamespace("widget/text_field_highlighted");
    private static final int CARET_COLOR = 0xFFFFFF00;
    private static final int TEXT_COLOR = 0xFFE0E0E0;
    private static final int INSET = 4;

    private final Font font;
    private String value = "";
    private int cursor;
    private int maxLength = 32;
    private Consumer<String> responder = s -> {};

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() { return value; }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = value.length();
        responder.accept(value);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) setValue(value);
    }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public int getCursorPosition() { return cursor; }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, isFocused() ? SPRITE_HIGHLIGHTED : SPRITE,
                getX(), getY(), getWidth(), getHeight(), -1);
        int textX = getX() + INSET, textY = getY() + (getHeight() - 8) / 2;
        // The whole value is drawn from the left inset with no horizontal scrolling or clipping,
        // unlike Minecraft, which scrolls the text to keep the cursor visible.
        if (!value.isEmpty()) graphics.text(font, value, textX, textY, TEXT_COLOR, true);
        if (isFocused()) {
            int caretX = textX + font.width(value.substring(0, cursor));
            // The caret here is a steady block; Minecraft's caret blinks.
            graphics.fill(caretX, textY - 1, caretX + 3, textY + 10, CARET_COLOR);
        }
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // Every character is taken as Font.CHAR_WIDTH wide, whereas Minecraft measures the real
        // glyph widths to place the cursor.
        int column = (int) ((event.x() - getX() - INSET) / Font.CHAR_WIDTH);
        cursor = Math.clamp(column, 0, value.length());
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        if (!isActive() || !isFocused() || Character.isISOControl(character) || value.length() >= maxLength) return false;
        value = value.substring(0, cursor) + character + value.substring(cursor);
        cursor++;
        responder.accept(value);
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!isActive() || !isFocused()) return false;
        // There is no text selection and no Shift or Ctrl shortcut such as copy, paste or word
        // jumps, all of which Minecraft's edit box handles.
        switch (event.key()) {
            case GLFW.GLFW_KEY_BACKSPACE -> {
                if (cursor > 0) {
                    value = value.substring(0, cursor - 1) + value.substring(cursor);
                    cursor--;
                    responder.accept(value);
                }
            }
            case GLFW.GLFW_KEY_DELETE -> {
                if (cursor < value.length()) {
                    value = value.substring(0, cursor) + value.substring(cursor + 1);
                    responder.accept(value);
                }
            }
            case GLFW.GLFW_KEY_LEFT -> cursor = Math.max(0, cursor - 1);
            case GLFW.GLFW_KEY_RIGHT -> cursor = Math.min(value.length(), cursor + 1);
            case GLFW.GLFW_KEY_HOME -> cursor = 0;
            case GLFW.GLFW_KEY_END -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        output.add("title", getMessage());
        output.add("value", Component.literal(value));
    }
}
