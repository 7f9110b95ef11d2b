/** Stand-in for Minecraft's PackSelectionScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.packs;

import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.ResourcePackRepository;

/** Available and selected packs side by side; Done hands the repository to the callback. */
public class PackSelectionScreen extends Screen {
    private final ResourcePackRepository repository;
    private final Consumer<ResourcePackRepository> output;
    private final Path packDir;
    private TransferableSelectionList available;
    private TransferableSelectionList selected;

    public PackSelectionScreen(ResourcePackRepository repository, Consumer<ResourcePackRepository> output, Path packDir,
                               Component title) {
        super(title);
        this.repository = repository;
        this.output = output;
        this.packDir = packDir;
    }

    public Path packDir() {
        return packDir;
    }

    @Override
    protected void init() {
        int listWidth = 200;
        available = addRenderableWidget(new TransferableSelectionList(minecraft, listWidth, height - 80, 47, Component.literal("Available")));
        available.setX(width / 2 - 4 - listWidth);
        selected = addRenderableWidget(new TransferableSelectionList(minecraft, listWidth, height - 80, 47, Component.literal("Selected")));
        selected.setX(width / 2 + 4);
        for (String pack : repository.available()) {
            boolean on = repository.selected().contains(pack);
            (on ? selected : available).addPack(pack, pack.equals("vanilla") ? "The default look of Minecraft" : "Made for an older version", !pack.equals("programmer_art"));
        }
        // The handler is empty, so this button opens nothing, unlike Minecraft, where it opens the
        // pack folder.
        addRenderableWidget(Button.builder(Component.literal("Open Pack Folder"), b -> { })
            .bounds(width / 2 - 154, height - 26, 150, 20).build());
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
            .bounds(width / 2 + 4, height - 26, 150, 20).build());
    }

    @Override
    public void onClose() {
        output.accept(repository);
        if (minecraft.gui.screen() == this) super.onClose();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        centredText(graphics, title, 8);
        for (TransferableSelectionList list : new TransferableSelectionList[] {available, selected}) {
            Component t = list.title();
            graphics.text(font, t, list.getX() + (list.getWidth() - font.width(t)) / 2, 34, 0xFFFFFFFF, true);
        }
    }
}
