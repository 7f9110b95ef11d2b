/** Stand-in for Minecraft's SystemToast: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A 160x32 toast/system plate with a yellow title and a white message. */
public class SystemToast {
    public static final int WIDTH = 160;
    public static final int HEIGHT = 32;
    private static final Identifier SPRITE = Identifier.withDefaultNamespace("toast/system");

    private final SystemToastId id;
    private final Component title;
    private final Component message;

    public SystemToast(SystemToastId id, Component title, Component message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }

    public static void add(ToastManager manager, SystemToastId id, Component title, Component message) {
        manager.addToast(new SystemToast(id, title, message));
    }

    public SystemToastId id() { return id; }

    public Component title() { return title; }

    public Component message() { return message; }

    public void extractRenderState(GuiGraphicsExtractor graphics, Font font, int x, int y) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SPRITE, x, y, WIDTH, HEIGHT, -1);
        graphics.text(font, title, x + 18, y + 7, 0xFFFFFF00, false);
        graphics.text(font, message, x + 18, y + 18, 0xFFFFFFFF, false);
    }

    /** A kind of system toast; a newer toast of the same kind replaces the shown one. */
    public static final class SystemToastId {
        public static final SystemToastId NARRATOR_TOGGLE = new SystemToastId("narrator_toggle");
        public static final SystemToastId PERIODIC_NOTIFICATION = new SystemToastId("periodic_notification");

        private final String name;

        public SystemToastId(String name) { this.name = name; }

        @Override
        public String toString() { return name; }
    }
}
