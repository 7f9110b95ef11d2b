/*
 * Draws a settings row with a label and a two-state switch bound to a getter and setter, and flips
 * the value on mouse click or on the selection key. Each flip writes the negated current value
 * through the setter, then saves the config. The getter is read again on every frame, and Motion
 * animates the hover tint and the knob position from it.
 */
package dev.meldario.uiskin.config;

import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Motion;
import dev.meldario.uiskin.paint.Palette;
import dev.meldario.uiskin.skin.Skin;
import dev.meldario.uiskin.skin.SpriteSkin;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Строка настроек с подписью и переключателем; каждое переключение сразу сохраняет конфиг.
 */
public class ToggleRow extends AbstractWidget {

    private static final int ROW_H = 20;
    private static final int SWITCH_W = 28;
    private static final int SWITCH_H = 12;
    private static final int KNOB = 12;
    /** Высота шрифта в экранных пикселях — для центровки надписи. */
    private static final int GLYPH_H = 8;

    private final BooleanSupplier getter;
    private final Consumer<Boolean> setter;

    public ToggleRow(int x, int y, int w, Component label, BooleanSupplier getter, Consumer<Boolean> setter) {
        super(x, y, w, ROW_H, label);
        this.getter = getter;
        this.setter = setter;
    }

    /**
     * The value is read fresh from the getter rather than cached, so changes made elsewhere are
     * respected; saving comes after the setter so the new value is what gets stored.
     */
    private void toggle() {
        setter.accept(!getter.getAsBoolean());
        Cfg.save();
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        toggle();
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Inactive or hidden rows return false so other handlers can still take the key.
        if (!active || !visible) return false;
        if (event.isSelection()) {
            playDownSound(Minecraft.getInstance().getSoundManager());
            toggle();
            return true;
        }
        return false;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mx, int my, float partialTick) {
        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();
        boolean on = getter.getAsBoolean();
        float hv = Motion.hover(x, y, w, h, isHoveredOrFocused());
        // The tracked value blends the switch colour and slides the knob, so the switch animates
        // rather than jumping when the value changes.
        float sv = Motion.track(x, y, w, h, Motion.SLOT_KNOB, Motion.KNOB_MS, on);

        Draw.round(g, x, y, w, h, 3, Draw.mix(0xFFFFFF, Palette.ROW_HOVER, hv));
        if (isFocused()) Draw.roundBorder(g, x, y, w, h, 3, Skin.accent());

        Font font = Minecraft.getInstance().font;
        int textColor = active ? Palette.TEXT : Palette.TEXT_OFF;
        // With a row height of 20 and a glyph height of 8, the label starts 6 px below the row
        // top.
        g.text(font, getMessage(), x + 8, y + (h - GLYPH_H) / 2, textColor, true);

        // The switch is right-aligned with an 8 px margin and centred vertically: (20 - 12) / 2 =
        // 4 px down.
        int sx = x + w - 8 - SWITCH_W;
        int sy = y + (h - SWITCH_H) / 2;
        if (Skin.glassAccents()) {
            SpriteSkin.switchPill(g, sx, sy, SWITCH_W, SWITCH_H, sv, hv, Skin.accent(), 1f);
            // The early return keeps the flat switch from being drawn over the sprite one.
            return;
        }
        Draw.round(g, sx, sy, SWITCH_W, SWITCH_H, 6, Draw.mix(Palette.OFF, Palette.ON, sv));
        // The knob travels 28 - 12 = 16 px, so sv = 0.5 places it at sx + 8; the cast truncates
        // fractional positions.
        int knobX = sx + (int) ((SWITCH_W - KNOB) * sv);
        Draw.round(g, knobX, sy, KNOB, KNOB, 6, 0xFFE8E8EC);
    }
}
