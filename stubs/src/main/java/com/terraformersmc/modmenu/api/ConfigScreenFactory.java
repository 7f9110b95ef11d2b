/** Stand-in for Mod Menu's ConfigScreenFactory: plain, holds only what the aellskin mod uses. */
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

@FunctionalInterface
public interface ConfigScreenFactory<S extends Screen> {
    /** The mod's config screen; parent is the screen to return to. */
    S create(Screen parent);
}
