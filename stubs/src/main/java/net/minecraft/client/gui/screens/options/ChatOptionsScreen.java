/** Stand-in for Minecraft's ChatOptionsScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Chat display options. */
public class ChatOptionsScreen extends OptionsSubScreen {
    public ChatOptionsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.literal("Chat Settings"));
    }

    @Override
    protected void addOptions() {
        // Controls start from these fixed values, not from Options as in Minecraft.
        addPairs(cycle("Chat", "Shown", "Commands Only", "Hidden"), toggle("Colors", true), toggle("Web Links", true),
            toggle("Prompt on Links", true), slider("Text Opacity", 1.0), slider("Text Background Opacity", 0.5),
            slider("Text Size", 1.0), slider("Line Spacing", 0.0), slider("Width", 1.0), slider("Focused Height", 1.0));
    }
}
