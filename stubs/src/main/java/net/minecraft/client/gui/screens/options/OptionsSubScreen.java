/** Stand-in for Minecraft's OptionsSubScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.options;

import java.util.function.Supplier;

import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.RowList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * An options page: the title, a list of option rows (two per row) between the header and the
 * footer, and Done, which goes back to the last screen. The options are display-only toggles
 * and sliders; nothing is saved.
 */
public abstract class OptionsSubScreen extends Screen {
    protected final Options options;
    protected RowList list;

    protected OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title, lastScreen);
        this.options = options;
    }

    @Override
    protected void init() {
        list = addRenderableWidget(new RowList(minecraft, width, height - 64, 32, 25, 310));
        addOptions();
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
            .bounds(width / 2 - 100, height - 27, 200, 20).build());
    }

    /** Fills {@link #list}. */
    protected abstract void addOptions();

    /** Adds the options two to a row. */
    protected void addPairs(AbstractWidget... widgets) {
        for (int i = 0; i < widgets.length; i += 2) {
            if (i + 1 < widgets.length) list.addWidgets(widgets[i], widgets[i + 1]);
            else list.addWidgets(widgets[i]);
        }
    }

    /** A button showing "name: ON/OFF" that flips on press. */
    protected static Button toggle(String name, boolean on) {
        boolean[] state = {on};
        return Button.builder(Component.literal(name + ": " + (on ? "ON" : "OFF")), b -> {
            state[0] = !state[0];
            b.setMessage(Component.literal(name + ": " + (state[0] ? "ON" : "OFF")));
        }).bounds(0, 0, 150, 20).build();
    }

    /** A button showing "name: value" that steps through the values on press. */
    protected static Button cycle(String name, String... values) {
        int[] index = {0};
        return Button.builder(Component.literal(name + ": " + values[0]), b -> {
            index[0] = (index[0] + 1) % values.length;
            b.setMessage(Component.literal(name + ": " + values[index[0]]));
        }).bounds(0, 0, 150, 20).build();
    }

    /** A button that opens another screen. */
    protected Button link(String name, Supplier<Screen> next) {
        return Button.builder(Component.literal(name), b -> minecraft.gui.setScreen(next.get())).bounds(0, 0, 150, 20).build();
    }

    /** A slider showing "name: NN%". */
    protected static AbstractSliderButton slider(String name, double value) {
        return new AbstractSliderButton(0, 0, 150, 20, Component.literal(name), value) {
            {
                updateMessage();
            }

            @Override
            protected void updateMessage() {
                setMessage(Component.literal(name + ": " + Math.round(value * 100) + "%"));
            }

            @Override
            protected void applyValue() {
            }
        };
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        centredText(graphics, title, 12);
    }
}
