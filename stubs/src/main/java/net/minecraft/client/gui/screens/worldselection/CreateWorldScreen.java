/** Stand-in for Minecraft's CreateWorldScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.worldselection;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.tabs.MenuTabBar;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

/** Game / World / More tabs over the world name and mode, then Create New World and Cancel. */
public class CreateWorldScreen extends Screen {
    private final Runnable onClose;
    private EditBox nameBox;
    private int tab;

    private CreateWorldScreen(Runnable onClose) {
        super(Component.literal("Create New World"));
        this.onClose = onClose;
    }

    /** Opens a fresh create-world screen; closing it runs onClose. */
    public static void openFresh(Minecraft minecraft, Runnable onClose) {
        minecraft.gui.setScreen(new CreateWorldScreen(onClose));
    }

    @Override
    protected void init() {
        // The callback only records the index, so every tab shows the same widgets, unlike
        // Minecraft, where each tab has its own settings.
        addRenderableWidget(new MenuTabBar(0, 0, width,
            List.of(Component.literal("Game"), Component.literal("World"), Component.literal("More")), i -> tab = i));
        nameBox = addRenderableWidget(new EditBox(font, width / 2 - 104, 60, 208, 20, Component.literal("World Name")));
        nameBox.setValue("New World");
        // The mode and difficulty buttons have empty handlers, so they never cycle; create()
        // always uses Survival and the default difficulty.
        addRenderableWidget(Button.builder(Component.literal("Game Mode: Survival"), b -> { })
            .bounds(width / 2 - 105, 100, 210, 20).build()).setTooltip(Component.literal("Explore, gather, craft"));
        addRenderableWidget(Button.builder(Component.literal("Difficulty: Normal"), b -> { })
            .bounds(width / 2 - 105, 124, 210, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Create New World"), b -> create())
            .bounds(width / 2 - 155, height - 28, 150, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> onClose())
            .bounds(width / 2 + 5, height - 28, 150, 20).build());
    }

    public int selectedTab() {
        return tab;
    }

    private void create() {
        String name = nameBox.getValue().isBlank() ? "New World" : nameBox.getValue();
        LevelSettings settings = new LevelSettings(name, GameType.SURVIVAL, LevelSettings.DifficultySettings.DEFAULT,
            false, WorldDataConfiguration.DEFAULT);
        minecraft.createWorldOpenFlows().createFreshLevel(name, settings, WorldOptions.defaultWithRandomSeed(),
            WorldPresets::createNormalWorldDimensions, this);
    }

    @Override
    public void onClose() {
        onClose.run();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.text(font, "World Name", width / 2 - 104, 48, 0xFFA0A0A0, true);
    }
}
