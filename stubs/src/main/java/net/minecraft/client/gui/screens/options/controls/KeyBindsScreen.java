/** Stand-in for Minecraft's KeyBindsScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.options.controls;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/** A category heading and one row per key: its name, the key button and Reset. */
public class KeyBindsScreen extends OptionsSubScreen {
    /**
     * The bindings and key names are fixed here, unlike Minecraft, which lists the client's own
     * key mappings.
     */
    private static final String[][] KEYS = {
        {"Movement", null}, {"Jump", "Space"}, {"Sneak", "Left Shift"}, {"Sprint", "Left Control"},
        {"Walk Forwards", "W"}, {"Walk Backwards", "S"}, {"Strafe Left", "A"}, {"Strafe Right", "D"},
        {"Inventory", null}, {"Open/Close Inventory", "E"}, {"Drop Selected Item", "Q"}, {"Swap Item With Offhand", "F"},
        {"Multiplayer", null}, {"Open Chat", "T"}, {"List Players", "Tab"}, {"Open Command", "/"},
    };

    public KeyBindsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.literal("Key Binds"));
    }

    @Override
    protected void addOptions() {
        for (String[] key : KEYS) {
            if (key[1] == null) {
                list.add(key[0]);
                continue;
            }
            // Both buttons have empty handlers, so clicking a key or Reset changes nothing, unlike
            // Minecraft, where a key button waits for a new key and Reset restores the default.
            list.add(key[0],
                Button.builder(Component.literal(key[1]), b -> { }).bounds(0, 0, 75, 20).build(),
                Button.builder(Component.literal("Reset"), b -> { }).bounds(0, 0, 50, 20).build());
        }
    }
}
