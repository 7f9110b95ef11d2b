/** Stand-in for Minecraft's social-screen PlayerEntry: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.social;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/** One player row: a filled plate, the name, and (for others) the mute button. */
public class PlayerEntry extends AbstractSelectionList.Entry<PlayerEntry> {
    public static final int BG_FILL = 0xFF4A4A4A;
    public static final int BG_FILL_REMOVED = 0xFF242424;
    private final String name;
    private final boolean self;
    private boolean removed;

    public PlayerEntry(String name, boolean self) {
        this.name = name;
        this.self = self;
    }

    public String getPlayerName() {
        return name;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    @Override
    public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
        Font font = Minecraft.getInstance().font;
        int x = getX();
        int y = getY();
        graphics.fill(x, y, x + getWidth(), y + getHeight(), removed ? BG_FILL_REMOVED : BG_FILL);
        // A plain brown square stands where Minecraft draws the player's skin face.
        graphics.fill(x + 4, y + (getHeight() - 24) / 2, x + 28, y + (getHeight() + 24) / 2, 0xFF6A4A30);
        graphics.text(font, name, x + 34, y + (getHeight() - 8) / 2, 0xFFFFFFFF, false);
        if (!self) {
            String sprite = hovered ? "social_interactions/mute_button_highlighted" : "social_interactions/mute_button";
            // The mute sprite is only drawn here and does not react to clicks, unlike Minecraft,
            // where it is a working button.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(sprite),
                x + getWidth() - 24, y + (getHeight() - 20) / 2, 20, 20, -1);
        }
    }
}
