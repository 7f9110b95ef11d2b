/** Stand-in for Minecraft's GameRenderer: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;

/** Holds the GUI printer and the main colour target, sized to the window's framebuffer. */
public class GameRenderer {
    private final GuiRenderer guiRenderer = new GuiRenderer();
    private TextureTarget mainTarget;

    public GuiRenderer guiRenderer() { return guiRenderer; }

    /** The main framebuffer target; re-created when the window's framebuffer size changes. */
    public RenderTarget mainRenderTarget() {
        Window window = Minecraft.getInstance().getWindow();
        int w = Math.max(window.getWidth(), 1), h = Math.max(window.getHeight(), 1);
        if (mainTarget == null || mainTarget.width != w || mainTarget.height != h) {
            if (mainTarget != null) mainTarget.destroyBuffers();
            mainTarget = new TextureTarget("main", w, h, true, GpuFormat.RGBA8_UNORM);
        }
        return mainTarget;
    }
}
