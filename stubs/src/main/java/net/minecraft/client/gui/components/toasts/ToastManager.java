/** Stand-in for Minecraft's ToastManager: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Shows up to five toasts stacked at the top right, each for 100 ticks (5 s). */
public class ToastManager {
    private static final int LIFETIME = 100;
    private static final int SHOWN = 5;

    private final List<Shown> toasts = new ArrayList<>();

    private static final class Shown {
        final SystemToast toast;
        int age;

        Shown(SystemToast toast) { this.toast = toast; }
    }

    public void addToast(SystemToast toast) {
        toasts.removeIf(s -> s.toast.id() == toast.id());
        toasts.add(new Shown(toast));
    }

    public List<SystemToast> toasts() {
        List<SystemToast> out = new ArrayList<>();
        for (Shown s : toasts) out.add(s.toast);
        return out;
    }

    public void clear() { toasts.clear(); }

    /** Ages the shown toasts and drops expired ones. */
    public void tick() {
        for (int i = 0; i < Math.min(SHOWN, toasts.size()); i++) toasts.get(i).age++;
        toasts.removeIf(s -> s.age >= LIFETIME);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        int x = graphics.guiWidth() - SystemToast.WIDTH;
        for (int i = 0; i < Math.min(SHOWN, toasts.size()); i++) {
            toasts.get(i).toast.extractRenderState(graphics, Minecraft.getInstance().font, x, i * SystemToast.HEIGHT);
        }
    }
}
