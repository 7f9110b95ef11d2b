/** Stand-in for Mod Menu's ModListWidget: plain, holds only what the aellskin mod's mixin targets. */
package com.terraformersmc.modmenu.gui.widget;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;

import org.jspecify.annotations.Nullable;

/** The loaded mods, one 24 px row each (name, then id); selecting a row tells the screen. */
public class ModListWidget extends AbstractSelectionList<ModListWidget.ModEntry> {
    private final Consumer<FabricLoader.@Nullable Mod> onSelect;
    private int firstEntryY;

    public ModListWidget(Minecraft minecraft, int width, int height, int y, Consumer<FabricLoader.@Nullable Mod> onSelect) {
        super(minecraft, width, height, y, 24);
        this.onSelect = onSelect;
    }

    /** Replaces the rows with these mods and selects the one with selectedId, if any. */
    public void setMods(List<FabricLoader.Mod> mods, @Nullable String selectedId) {
        clearEntries();
        for (FabricLoader.Mod mod : mods) {
            ModEntry entry = new ModEntry(mod);
            addEntry(entry);
            if (mod.id().equals(selectedId)) setSelected(entry);
        }
        repositionEntriesAfterContentChange();
    }

    /** The first row sits 2 px below the list top; the scroll is clamped to the new content. */
    protected void repositionEntriesAfterContentChange() {
        firstEntryY = getY() + 2;
        setScrollAmount(scrollAmount());
    }

    @Override
    protected int getFirstEntryY() { return firstEntryY; }

    @Override
    public int getRowLeft() { return getX() + 6; }

    @Override
    public int getRowWidth() { return getWidth() - 18; }

    @Override
    public void setSelected(@Nullable ModEntry entry) {
        super.setSelected(entry);
        onSelect.accept(entry == null ? null : entry.mod);
    }

    @Override
    protected void extractSelection(GuiGraphicsExtractor graphics, ModEntry entry, int outlineColor) {
        drawSelectionHighlight(graphics, entry.getX(), entry.getY() - 2, entry.getWidth(), entry.getHeight() + 4,
            outlineColor, 0xFF000000);
    }

    /** A 1 px outline of outlineColor around a fill of innerColor. */
    protected void drawSelectionHighlight(GuiGraphicsExtractor graphics, int x, int y, int width, int height,
            int outlineColor, int innerColor) {
        graphics.fill(x, y, x + width, y + height, outlineColor);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, innerColor);
    }

    /** One mod: its name, and its id in grey below. */
    public static class ModEntry extends AbstractSelectionList.Entry<ModEntry> {
        private final FabricLoader.Mod mod;

        public ModEntry(FabricLoader.Mod mod) {
            this.mod = mod;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
            Font font = Minecraft.getInstance().font;
            graphics.text(font, mod.name(), getX() + 3, getY() + 1, 0xFFFFFFFF, true);
            graphics.text(font, mod.id(), getX() + 3, getY() + 11, 0xFF808080, false);
        }
    }
}
