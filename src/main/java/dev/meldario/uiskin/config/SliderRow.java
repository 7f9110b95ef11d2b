/*
 * Slider row for an int setting. The value is bounded by min..max, snapped to multiples of step
 * counted from min, and read and written through a getter and setter. set() does the snapping and
 * clamping for mouse, arrow keys and scroll alike. A drag writes through the setter on every move
 * but saves the config only on release, while keys and scroll save on each change. Rendering draws
 * the label, the value text, a track whose height grows with hover or focus, a spring-animated
 * accent fill, and a knob.
 */
package dev.meldario.uiskin.config;

import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.paint.Anim;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Motion;
import dev.meldario.uiskin.paint.Palette;
import dev.meldario.uiskin.skin.Skin;
import dev.meldario.uiskin.skin.SpriteSkin;

import java.util.Locale;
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
 * Ползунок числовой настройки со скинной шкалой: жёлоб с заливкой акцентом и
 * ручкой. Значение меняется шагом {@code step} — мышью, стрелками и колесом;
 * ползунок не владеет числом и пишет его через геттер и сеттер. Рядом пишется
 * само значение с суффиксом.
 */
public class SliderRow extends AbstractWidget {

    private static final int ROW_H = 20;
    private static final int TRACK_W = 96;
    private static final int TRACK_H_IDLE = 5;
    private static final int TRACK_H_ACTIVE = 11;
    private static final int GRIP_W = 3;
    private static final int GLYPH_H = 8;
    private static final int PAD = 8;
    private static final int VALUE_GAP = 6;
    private static final float GROW_MS = 280;

    private final IntSupplier getter;
    private final IntConsumer setter;
    private final int min;
    private final int max;
    private final int step;
    private final String suffix;

    /** Делитель отображения: показанное значение — сохранённое, делённое на него. */
    private final int scale;

    /**
     * The grab zone extends 6 px past both track ends. A press just outside an end still starts a
     * drag, and clamping then sets min or max.
     */
    private static final int GRAB = 6;

    /**
     * Set only when the press landed on the track. It gates onDrag and decides whether release
     * saves.
     */
    private boolean dragging;

    public SliderRow(int x, int y, int w, Component label,
                     int min, int max, int step, String suffix,
                     IntSupplier getter, IntConsumer setter) {
        this(x, y, w, label, min, max, step, suffix, 1, getter, setter);
    }

    public SliderRow(int x, int y, int w, Component label,
                     int min, int max, int step, String suffix, int scale,
                     IntSupplier getter, IntConsumer setter) {
        super(x, y, w, ROW_H, label);
        this.min = min;
        this.max = max;
        // Forcing step and scale to at least 1 keeps the snapping and the display division from
        // dividing by zero.
        this.step = Math.max(step, 1);
        this.suffix = suffix;
        this.scale = Math.max(scale, 1);
        this.getter = getter;
        this.setter = setter;
    }

    private String valueText() {
        int value = value();
        if (scale == 1) return value + suffix;
        // With scale 100, a stored 152 shows as "1.52" plus the suffix. Locale.ROOT keeps the
        // decimal point a dot.
        return String.format(Locale.ROOT,
                "%.2f", value / (float) scale) + suffix;
    }

    private int trackX() {
        return getX() + getWidth() - PAD - TRACK_W;
    }

    private int trackY(int trackH) {
        return getY() + (getHeight() - trackH) / 2;
    }

    private int value() {
        // Clamping here means an out-of-range config value still displays and fills within the
        // track.
        return Math.min(Math.max(getter.getAsInt(), min), max);
    }

    private float fraction() {
        int span = max - min;
        // When min equals max, span is zero and the fraction is 0 instead of a division by zero.
        return span <= 0 ? 0 : (value() - min) / (float) span;
    }

    private void set(int raw) {
        // Snaps relative to min. With min 0 and step 5, raw 12 gives round(2.4)·5 = 10 and raw 13
        // gives 15. The clamp catches snaps past max when the range is not a multiple of step.
        int snapped = Math.round((raw - min) / (float) step) * step + min;
        setter.accept(Math.min(Math.max(snapped, min), max));
    }

    private void setFromMouse(double mouseX) {
        // Cursor position as a fraction of the 96 px track, clamped to 0..1 so the grab margins
        // and drags outside the track map to the ends. With min 0 and max 200, a cursor 48 px in
        // gives 0.5, so 100.
        float t = (float) ((mouseX - trackX()) / TRACK_W);
        set(min + Math.round(Draw.clamp01(t) * (max - min)));
    }

    private boolean onTrack(double mouseX) {
        return mouseX >= trackX() - GRAB && mouseX < trackX() + TRACK_W + GRAB;
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // A press on the label area does nothing; only the track starts a drag.
        dragging = onTrack(event.x());
        if (!dragging) return;
        setFromMouse(event.x());
    }

    @Override
    protected void onDrag(MouseButtonEvent event, double dx, double dy) {
        if (dragging) setFromMouse(event.x());
    }

    @Override
    public void onRelease(MouseButtonEvent event) {
        if (dragging) {
            dragging = false;
            Cfg.save();
        }
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!active || !visible) return false;
        int key = event.key();
        if (key != GLFW.GLFW_KEY_LEFT && key != GLFW.GLFW_KEY_RIGHT) return false;
        set(value() + (key == GLFW.GLFW_KEY_RIGHT ? step : -step));
        Cfg.save();
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY == 0) return false;
        set(value() + (int) Math.signum(scrollY) * step);
        Cfg.save();
        return true;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY(), w = getWidth(), h = getHeight();
        // Hover and focus both count, so keyboard focus also widens the track.
        boolean touched = isHoveredOrFocused() || isFocused();
        float hv = Motion.hover(x, y, w, h, touched);
        // Жёлоб утолщается при наведении или фокусе.
        float grow = Motion.track(x, y, w, h, Motion.SLOT_KNOB, GROW_MS, touched);
        Draw.round(graphics, x, y, w, h, 3, Draw.mix(0x00FFFFFF, Palette.ROW_HOVER, hv));
        if (isFocused()) Draw.roundBorder(graphics, x, y, w, h, 3, Skin.accent());

        Font font = Minecraft.getInstance().font;
        int textY = y + (h - GLYPH_H) / 2;
        graphics.text(font, getMessage(), x + PAD, textY, active ? Palette.TEXT : Palette.TEXT_OFF, true);

        // Числовое значение слева от жёлоба; при наведении светлеет вместе с его ростом.
        String text = valueText();
        int trackX = trackX();
        graphics.text(font, text, trackX - VALUE_GAP - font.width(text), textY,
                Draw.mix(Palette.TEXT_2, Palette.TEXT, grow), true);

        // Ширина жёлоба фиксирована, растёт только высота.
        int trackH = Math.round(TRACK_H_IDLE + (TRACK_H_ACTIVE - TRACK_H_IDLE) * grow);
        int trackY = trackY(trackH);
        // Half the height gives pill-shaped ends. The floor of 1 keeps a positive radius.
        int radius = Math.max(trackH / 2, 1);
        // When Glass.card reports it drew nothing, a solid plate is drawn instead.
        if (!Glass.card(graphics, trackX, trackY, TRACK_W, trackH, radius,
                Palette.PANEL, Glass.Kind.CONTROL)) Draw.round(graphics, trackX, trackY, TRACK_W, trackH, radius, Skin.plate(Palette.PANEL));
        // Лёгкий светлый слой поверх подложки жёлоба.
        Draw.round(graphics, trackX, trackY, TRACK_W, trackH, radius, Palette.TRACK);

        // Заливка догоняет значение с пружинной задержкой.
        float target = fraction();
        Anim spring = Motion.spring(x, y, w, h, Motion.SLOT_VALUE, Motion.LIQUID_MS, Motion.LIQUID_DAMPING);
        // Without a spring, the fill jumps straight to the target and the knob gets zero speed.
        float t = spring == null ? target : spring.update(target);
        float speed = spring == null ? 0 : Math.abs(spring.velocity());
        // Заливка не уже высоты жёлоба, чтобы ручка на левом краю не сидела над пустым жёлобом.
        int filled = Math.max(Math.round(TRACK_W * t), trackH);
        Draw.round(graphics, trackX, trackY, filled, trackH, radius, Draw.alpha(Skin.accent(), 0.9f));
        // The knob is placed from the fill width and also gets grow and the spring speed.
        SpriteSkin.knob(graphics, trackX, trackY, TRACK_W, trackH, filled, grow, speed, 1.0f);
    }
}
