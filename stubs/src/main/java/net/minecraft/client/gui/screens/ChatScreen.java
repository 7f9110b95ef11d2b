/** Stand-in for Minecraft's ChatScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/** The chat input line along the bottom; no backdrop, so the world and HUD stay visible. */
public class ChatScreen extends Screen {
    private final String initial;
    private final boolean draft;
    protected EditBox input;

    /** @param draft whether the text was a saved draft (kept, not used here). */
    public ChatScreen(String initial, boolean draft) {
        super(Component.literal("Chat"));
        this.initial = initial;
        this.draft = draft;
    }

    public boolean isDraft() {
        return draft;
    }

    @Override
    protected void init() {
        input = new EditBox(font, 4, height - 12, width - 4, 12, Component.literal("Chat"));
        input.setMaxLength(256);
        input.setValue(initial);
        addWidget(input);
        setFocused(input);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.fill(2, height - 14, width - 2, height - 2, 0x80000000);
        input.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}
