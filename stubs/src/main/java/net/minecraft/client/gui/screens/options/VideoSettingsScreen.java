/** Stand-in for Minecraft's VideoSettingsScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Graphics options. */
public class VideoSettingsScreen extends OptionsSubScreen {
    /**
     * The minecraft argument is ignored in this stub; Minecraft's screen takes it as well.
     */
    public VideoSettingsScreen(Screen lastScreen, Minecraft minecraft, Options options) {
        super(lastScreen, options, Component.literal("Video Settings"));
    }

    @Override
    protected void addOptions() {
        // Every value here is a fixed literal and is not read from options, unlike Minecraft,
        // whose video settings show the client's current options.
        addPairs(cycle("Graphics", "Fancy", "Fast", "Fabulous!"), slider("Render Distance", 0.375),
            slider("Simulation Distance", 0.375), cycle("Smooth Lighting", "ON", "OFF"), slider("Max Framerate", 0.5),
            toggle("VSync", true), toggle("View Bobbing", true), cycle("GUI Scale", "Auto", "1", "2", "3"),
            cycle("Attack Indicator", "Crosshair", "Hotbar", "OFF"), slider("Brightness", 0.5),
            cycle("Clouds", "Fancy", "Fast", "OFF"), toggle("Fullscreen", false), cycle("Particles", "All", "Decreased", "Minimal"),
            cycle("Mipmap Levels", "4", "0", "1", "2", "3"), toggle("Entity Shadows", true), slider("Distortion Effects", 1.0));
    }
}
