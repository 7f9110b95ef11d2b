/** Stand-in for Minecraft's GuiRenderState: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.renderer.state.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The GUI draws of one frame, in draw order. */
public class GuiRenderState {
    private final List<GuiElementRenderState> elements = new ArrayList<>();

    public void addGuiElement(GuiElementRenderState element) { elements.add(element); }

    public List<GuiElementRenderState> elements() { return Collections.unmodifiableList(elements); }

    public void reset() { elements.clear(); }
}
