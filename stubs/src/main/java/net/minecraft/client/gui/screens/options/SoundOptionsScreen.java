/** Stand-in for Minecraft's SoundOptionsScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Volume sliders. */
public class SoundOptionsScreen extends OptionsSubScreen {
    public SoundOptionsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.literal("Music & Sound Options"));
    }

    @Override
    protected void addOptions() {
        // Sliders start at these fixed levels, not the Options volumes as in Minecraft.
        list.addWidgets(slider("Master Volume", 1.0));
        addPairs(slider("Music", 1.0), slider("Jukebox/Note Blocks", 1.0), slider("Weather", 1.0), slider("Blocks", 1.0),
            slider("Hostile Creatures", 1.0), slider("Friendly Creatures", 1.0), slider("Players", 1.0), slider("Ambient/Environment", 1.0),
            toggle("Show Subtitles", false), toggle("Directional Audio", false));
    }
}
