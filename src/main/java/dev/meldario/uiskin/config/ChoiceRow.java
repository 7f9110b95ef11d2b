/*
 * Row that cycles through a fixed list of int values, each paired by index with a translation key.
 * It holds no value itself. index() reads the current value through the getter and finds its
 * position. step() moves cyclically from there, writes through the setter and saves the config.
 * Clicks, arrow and selection keys, and scrolling all go through step(). Rendering puts the label
 * on the left and a plate on the right with the translated key of the current value.
 */
package dev.meldario.uiskin.config;

import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Motion;
import dev.meldario.uiskin.paint.Palette;
import dev.meldario.uiskin.skin.Skin;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * Строка выбора из дискретного набора значений: сама она состоянием не
 * владеет — читает и пишет его через геттер и сеттер. Клик и стрелки листают
 * значения по кругу, значок справа показывает текущее.
 */
public class ChoiceRow extends AbstractWidget {

    private static final int ROW_H = 20;
    private static final int GLYPH_H = 8;
    private static final int PAD = 8;
    private static final int PLATE_PAD = 6;

    private final IntSupplier getter;
    private final IntConsumer setter;
    /**
     * values and keys are parallel arrays, so keys needs an entry for every index of values.
     */
    private final int[] values;
    private final String[] keys;

    public ChoiceRow(int x, int y, int w, Component label, int[] values, String[] keys,
                     IntSupplier getter, IntConsumer setter) {
        super(x, y, w, ROW_H, label);
        this.values = values;
        this.keys = keys;
        this.getter = getter;
        this.setter = setter;
    }

    /**
     * The first matching position wins. A value missing from the list falls back to index 0, so
     * the plate shows the first key and the next step lands on index 1.
     */
    private int index() {
        int current = getter.getAsInt();
        for (int i = 0; i < values.length; i++) if (values[i] == current) return i;
        return 0;
    }

    private void step(int delta) {
        int size = values.length;
        // The double modulo keeps the result non-negative. With size 4, index 0 and delta -1: (-1
        // % 4 + 4) % 4 = 3, which wraps to the last value. An empty values array makes the modulo
        // divide by zero, so at least one value is needed.
        int next = ((index() + delta) % size + size) % size;
        setter.accept(values[next]);
        // Every change is written to disk at once, unlike SliderRow's drag.
        Cfg.save();
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        step(1);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // A disabled or hidden row lets the key pass on to other handlers.
        if (!active || !visible) return false;
        int key = event.key();
        if (key == GLFW.GLFW_KEY_LEFT) { step(-1); return true; }
        if (key == GLFW.GLFW_KEY_RIGHT || event.isSelection()) { step(1); return true; }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY == 0) return false;
        // signum turns any scroll amount into a single step. Scrolling up moves forward, scrolling
        // down moves back.
        step((int) Math.signum(scrollY));
        return true;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY(), w = getWidth(), h = getHeight();
        float hv = Motion.hover(x, y, w, h, isHoveredOrFocused());
        Draw.round(graphics, x, y, w, h, 3, Draw.mix(0x00FFFFFF, Palette.ROW_HOVER, hv));
        if (isFocused()) Draw.roundBorder(graphics, x, y, w, h, 3, Skin.accent());

        Font font = Minecraft.getInstance().font;
        int textY = y + (h - GLYPH_H) / 2;
        graphics.text(font, getMessage(), x + PAD, textY, active ? Palette.TEXT : Palette.TEXT_OFF, true);

        String value = Component.translatable(keys[index()]).getString();
        int valueW = font.width(value);
        int plateW = valueW + PLATE_PAD * 2;
        // The plate is right-aligned inside the 8 px margin and sized to the text plus 6 px on
        // each side. A 30 px value gives a 42 px plate starting at x + w - 50.
        int plateX = x + w - PAD - plateW;
        // The plate is inset 3 px at top and bottom, so it is 14 px tall in the 20 px row.
        int plateH = h - 6;
        int plateY = y + 3;
        Draw.card(graphics, plateX, plateY, plateW, plateH, 3,
                Draw.mix(0x40000000, 0x24FFFFFF, hv), Draw.mix(0x24FFFFFF, Skin.accent(), hv));
        graphics.text(font, value, plateX + PLATE_PAD, textY, Palette.TEXT_2, true);
    }
}
