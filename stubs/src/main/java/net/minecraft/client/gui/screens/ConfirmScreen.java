/** Stand-in for Minecraft's ConfirmScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** A title, a message and Yes / No; the callback gets the answer. */
public class ConfirmScreen extends Screen {
    private final Consumer<Boolean> callback;
    private final Component message;

    public ConfirmScreen(Consumer<Boolean> callback, Component title, Component message) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected void init() {
        int y = height / 6 + 96;
        addRenderableWidget(Button.builder(Component.literal("Yes"), b -> callback.accept(true))
            .bounds(width / 2 - 155, y, 150, 20).build());
        addRenderableWidget(Button.builder(Component.literal("No"), b -> callback.accept(false))
            .bounds(width / 2 + 5, y, 150, 20).build());
    }

    @Override
    public void onClose() {
        callback.accept(false);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        centredText(graphics, title, 70);
        // The message is drawn here as a single centred line, unlike Minecraft's ConfirmScreen,
        // which wraps a long message over several lines.
        centredText(graphics, message, 90);
    }
}
