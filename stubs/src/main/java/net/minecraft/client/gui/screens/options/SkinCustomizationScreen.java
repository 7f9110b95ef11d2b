/** Stand-in for Minecraft's SkinCustomizationScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Skin layer toggles. */
public class SkinCustomizationScreen extends OptionsSubScreen {
    public SkinCustomizationScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.literal("Skin Customization"));
    }

    @Override
    protected void addOptions() {
        // Toggles start from these fixed values, not from Options as in Minecraft.
        addPairs(toggle("Cape", true), toggle("Jacket", true), toggle("Left Sleeve", true), toggle("Right Sleeve", true),
            toggle("Left Pants Leg", true), toggle("Right Pants Leg", true), toggle("Hat", true), cycle("Main Hand", "Right", "Left"));
    }
}
