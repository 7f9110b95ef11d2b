/** Stand-in helper (not a Minecraft class): a host GUI element that can describe itself in one line. */
package net.minecraft.client.renderer.state.gui;

public interface Describable {
    String describe();
}
