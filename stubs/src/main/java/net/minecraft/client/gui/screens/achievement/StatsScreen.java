/** Stand-in for Minecraft's StatsScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.achievement;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.RowList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stats;

/** General / Items / Mobs buttons over one statistics list at a time, then Done. */
public class StatsScreen extends Screen {
    private final Stats stats;
    private int shown;

    public StatsScreen(Screen lastScreen, Stats stats) {
        super(Component.literal("Statistics"), lastScreen);
        this.stats = stats;
    }

    @Override
    protected void init() {
        String[] names = {"General", "Items", "Mobs"};
        for (int i = 0; i < names.length; i++) {
            int index = i;
            addRenderableWidget(Button.builder(Component.literal(names[i]), b -> {
                shown = index;
                rebuildWidgets();
            }).bounds(width / 2 - 120 + i * 80, 20, 80, 20).build()).active = i != shown;
        }
        int listHeight = height - 84;
        RowList list = switch (shown) {
            case 1 -> new ItemStatisticsList(minecraft, width, listHeight, 48);
            case 2 -> new MobsStatisticsList(minecraft, width, listHeight, 48);
            default -> new GeneralStatisticsList(minecraft, width, listHeight, 48, stats);
        };
        addRenderableWidget(list);
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
            .bounds(width / 2 - 100, height - 28, 200, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        centredText(graphics, title, 8);
    }

    /** One row per statistic: its name and value. */
    static class GeneralStatisticsList extends RowList {
        GeneralStatisticsList(Minecraft minecraft, int width, int height, int y, Stats stats) {
            super(minecraft, width, height, y, 14, 280);
            stats.values().forEach((id, value) -> add(id.substring(id.indexOf(':') + 1).replace('_', ' ') + ": " + value));
        }

        /** The statistics lists draw no well of their own. */
        @Override
        protected void extractListBackground(GuiGraphicsExtractor graphics) {
        }
    }

    /** The column header strip (its only background), then one row per item (none picked up yet). */
    static class ItemStatisticsList extends RowList {
        ItemStatisticsList(Minecraft minecraft, int width, int height, int y) {
            super(minecraft, width, height, y, 22, 280);
            add("No items yet");
        }

        @Override
        protected void extractListBackground(GuiGraphicsExtractor graphics) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("statistics/header"),
                getRowLeft(), getY() - 20, getRowWidth(), 18, -1);
        }
    }

    /** One row per mob killed or killed by (none yet). */
    static class MobsStatisticsList extends RowList {
        MobsStatisticsList(Minecraft minecraft, int width, int height, int y) {
            super(minecraft, width, height, y, 31, 280);
            add("You haven't killed any mobs");
        }

        /** The statistics lists draw no well of their own. */
        @Override
        protected void extractListBackground(GuiGraphicsExtractor graphics) {
        }
    }
}
