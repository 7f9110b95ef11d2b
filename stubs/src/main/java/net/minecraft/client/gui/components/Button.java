/** Stand-in for Minecraft's Button: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A button that runs its press callback. */
public class Button extends AbstractButton {
    public static final int DEFAULT_WIDTH = 150;
    public static final int DEFAULT_HEIGHT = 20;

    private final PressCallback onPress;

    protected Button(int x, int y, int width, int height, Component message, PressCallback onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, PressCallback onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void onPress() { onPress.onPress(this); }

    @FunctionalInterface
    public interface PressCallback {
        void onPress(Button button);
    }

    /**
     * Minecraft's builder also takes a tooltip and a narration supplier; this one builds only from
     * position, size, message and callback.
     */
    public static final class Builder {
        private final Component message;
        private final PressCallback onPress;
        private int x;
        private int y;
        private int width = DEFAULT_WIDTH;
        private int height = DEFAULT_HEIGHT;

        private Builder(Component message, PressCallback onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder bounds(int x, int y, int width, int height) {
            return pos(x, y).size(width, height);
        }

        public Button build() { return new Button(x, y, width, height, message, onPress); }
    }
}
