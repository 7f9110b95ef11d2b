/** Stand-in for Minecraft's AccessibilityOptionsScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Accessibility options. */
public class AccessibilityOptionsScreen extends OptionsSubScreen {
    public AccessibilityOptionsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.literal("Accessibility Settings"));
    }

    @Override
    protected void addOptions() {
        // Narrator cycles only OFF and All here, while Minecraft also has chat-only and
        // system-only modes.
        addPairs(cycle("Narrator", "OFF", "All"), new Checkbox(0, 0, 150, Component.literal("Show Subtitles"), false), toggle("High Contrast", false),
            toggle("Auto-Jump", false), slider("Text Background Opacity", 0.5), toggle("Dark Mojang Studios Background", false),
            slider("Screen Effect Scale", 1.0), slider("FOV Effects", 1.0), toggle("Hide Lightning Flashes", false));
    }
}
