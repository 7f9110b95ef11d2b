/** Stand-in for Minecraft's BookViewScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** An open book page (empty here: one line of text), the page arrows and Done. */
public class BookViewScreen extends Screen {
    private static final Identifier BOOK = Identifier.withDefaultNamespace("textures/gui/book.png");

    public BookViewScreen() {
        super(Component.literal("Book"));
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
            .bounds(width / 2 - 100, 196, 200, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        int x = (width - 192) / 2;
        graphics.blit(RenderPipelines.GUI_TEXTURED, BOOK, x, 2, 0, 0, 192, 192, 256, 256);
        String page = "Page 1 of 1";
        graphics.text(font, page, x + 192 - 44 - font.width(page), 18, 0xFF000000, false);
        // Fixed text, while the game's book view shows the pages of the book it was opened with.
        graphics.text(font, "An empty book.", x + 36, 32, 0xFF000000, false);
        // Sprites only, so no page turns; the game's page arrows are buttons that flip pages.
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("widget/page_forward"), x + 116, 159, 23, 13, -1);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("widget/page_backward"), x + 43, 159, 23, 13, -1);
    }
}
