/** Stand-in for Minecraft's GameModeSwitcherScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.debug;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** The F3+F4 overlay: no backdrop, the switcher sheet, four mode slots with icons, the mode name. */
public class GameModeSwitcherScreen extends Screen {
    private static final Identifier SHEET = Identifier.withDefaultNamespace("textures/gui/container/gamemode_switcher.png");
    private static final String[] ICONS = {"grass_block", "iron_sword", "map", "ender_eye"};
    private static final String[] NAMES = {"Creative Mode", "Survival Mode", "Adventure Mode", "Spectator Mode"};
    /**
     * Fixed at Survival Mode, and this stub handles no keys, so the selection never moves; the
     * game's switcher moves it with F4 and switches to the chosen mode when F3 is released.
     */
    private int selected = 1;

    public GameModeSwitcherScreen() {
        super(Component.literal("Game Mode Switcher"));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        int x = width / 2 - 62;
        int y = height / 2 - 31 - 27;
        graphics.blit(RenderPipelines.GUI_TEXTURED, SHEET, x, y, 0, 0, 125, 75, 128, 128);
        graphics.text(font, NAMES[selected], (width - font.width(NAMES[selected])) / 2, y + 5, 0xFFFFFFFF, true);
        for (int i = 0; i < ICONS.length; i++) {
            int sx = width / 2 - 55 + i * 31;
            int sy = height / 2 - 31;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("gamemode_switcher/slot"), sx, sy, 26, 26, -1);
            graphics.item(new ItemStack(ICONS[i]), sx + 5, sy + 5);
            if (i == selected) {
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("gamemode_switcher/selection"), sx, sy, 26, 26, -1);
            }
        }
        String hint = "[ F4 ] Next";
        graphics.text(font, hint, (width - font.width(hint)) / 2, height / 2 + 5, 0xFFFFFFFF, true);
    }
}
