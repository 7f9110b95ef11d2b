/** Stand-in for Minecraft's ControlsScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.options.controls;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.MouseSettingsScreen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/** Links to mouse settings and key binds, and the movement toggles. */
public class ControlsScreen extends OptionsSubScreen {
    public ControlsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.literal("Controls"));
    }

    @Override
    protected void addOptions() {
        addPairs(link("Mouse Settings...", () -> new MouseSettingsScreen(this, options)),
            link("Key Binds...", () -> new KeyBindsScreen(this, options)),
            cycle("Sneak", "Hold", "Toggle"), cycle("Sprint", "Hold", "Toggle"),
            toggle("Auto-Jump", false), toggle("Operator Items Tab", false));
    }
}
