/** Stand-in for Minecraft's SelectWorldScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.worldselection;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.RowList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A search box, the saved worlds (directories under the saves directory), and Play / Create / Cancel. */
public class SelectWorldScreen extends Screen {
    private RowList list;

    public SelectWorldScreen(Screen lastScreen) {
        super(Component.literal("Select World"), lastScreen);
    }

    @Override
    protected void init() {
        // Nothing reads this search box, so the world list is never filtered, unlike Minecraft.
        addRenderableWidget(new EditBox(font, width / 2 - 100, 22, 200, 20, Component.literal("Search")));
        list = addRenderableWidget(new RowList(minecraft, width, height - 112, 48, 36, 270));
        Path saves = minecraft.getLevelSource().savesDir();
        if (Files.isDirectory(saves)) {
            try (Stream<Path> dirs = Files.list(saves)) {
                // Rows are bare directory names in sorted order, unlike Minecraft, which reads
                // each world's saved summary for its row.
                dirs.filter(Files::isDirectory).map(p -> p.getFileName().toString()).sorted().forEach(list::add);
            } catch (IOException e) {
                System.err.println("[stand-in] cannot list " + saves + ": " + e);
            }
        }
        int y = height - 52;
        addRenderableWidget(Button.builder(Component.literal("Play Selected World"), b -> {
            RowList.Row row = list.getSelected();
            if (row != null) minecraft.createWorldOpenFlows().openWorld(row.label(), () -> minecraft.gui.setScreen(this));
        }).bounds(width / 2 - 154, y, 150, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Create New World"),
            b -> CreateWorldScreen.openFresh(minecraft, () -> minecraft.gui.setScreen(this))).bounds(width / 2 + 4, y, 150, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> onClose())
            .bounds(width / 2 + 82, y + 24, 72, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        centredText(graphics, title, 8);
    }
}
