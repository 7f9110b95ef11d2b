/** Stand-in for Minecraft's NarrationElementOutput: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

/** Receives what a widget would have the narrator say. */
public interface NarrationElementOutput {
    void add(String kind, Component text);
}
