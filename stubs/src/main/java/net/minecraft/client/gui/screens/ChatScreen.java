/** Stand-in for Minecraft's ChatScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/**
 * The chat input line along the bottom; no backdrop, so the world and HUD stay visible. A "/" line
 * lists the matching commands; once a command name is typed out, its usage shows instead.
 */
public class ChatScreen extends Screen {
    private static final Map<String, String> USAGE = Map.of("advancement", "(grant|revoke) <targets> <mode> <advancement>",
        "gamemode", "<gamemode> [<target>]", "gamerule", "<rule> [<value>]", "recipe", "(give|take) <targets> <recipe>",
        "say", "<message>");
    private CommandSuggestions commandSuggestions;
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
        commandSuggestions = new CommandSuggestions(font, input);
        input.setResponder(this::onEdited);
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
        commandSuggestions.extractRenderState(graphics, mouseX, mouseY);
    }

    private void onEdited(String value) {
        commandSuggestions.hide();
        commandSuggestions.setUsage(List.of());
        if (!value.startsWith("/")) return;
        String typed = value.substring(1);
        int space = typed.indexOf(' ');
        if (space < 0) {
            commandSuggestions.showSuggestions(USAGE.keySet().stream().filter(c -> c.startsWith(typed)).sorted().toList());
        } else if (USAGE.containsKey(typed.substring(0, space))) {
            commandSuggestions.setUsage(List.of("/" + typed.substring(0, space) + " " + USAGE.get(typed.substring(0, space))));
        }
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        return commandSuggestions.keyPressed(event) || super.keyPressed(event);
    }
}
