/** Stand-in for Minecraft's MouseSettingsScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Mouse sensitivity and scrolling. */
public class MouseSettingsScreen extends OptionsSubScreen {
    public MouseSettingsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.literal("Mouse Settings"));
    }

    @Override
    protected void addOptions() {
        addPairs(slider("Sensitivity", 0.5), toggle("Invert Mouse", false), slider("Scroll Sensitivity", 0.5),
            toggle("Discrete Scrolling", false), toggle("Touchscreen Mode", false), toggle("Raw Input", true));
    }
}
