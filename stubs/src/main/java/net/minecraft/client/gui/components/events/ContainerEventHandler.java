/** Stand-in for Minecraft's ContainerEventHandler: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components.events;

import java.util.List;

/** A listener made of child listeners. */
public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> children();
}
