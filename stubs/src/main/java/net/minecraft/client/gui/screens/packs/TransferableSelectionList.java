/** Stand-in for Minecraft's TransferableSelectionList: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.packs;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** One column of the pack screen: a titled list of packs with 36 px rows. */
public class TransferableSelectionList extends AbstractSelectionList<TransferableSelectionList.PackEntry> {
    private final Component title;

    public TransferableSelectionList(Minecraft minecraft, int width, int height, int y, Component title) {
        super(minecraft, width, height, y, 36);
        this.title = title;
    }

    public Component title() {
        return title;
    }

    public PackEntry addPack(String name, String description, boolean compatible) {
        PackEntry entry = new PackEntry(name, description, compatible);
        addEntry(entry);
        return entry;
    }

    @Override
    public int getRowWidth() {
        return getWidth() - 4;
    }

    /** One pack: icon, name and description, a red slab when incompatible, a grey square over a hovered icon. */
    public static class PackEntry extends AbstractSelectionList.Entry<PackEntry> {
        private static final Identifier UNKNOWN_ICON = Identifier.withDefaultNamespace("textures/misc/unknown_pack.png");
        private final String name;
        private final String description;
        private final boolean compatible;

        public PackEntry(String name, String description, boolean compatible) {
            this.name = name;
            this.description = description;
            this.compatible = compatible;
        }

        public String name() {
            return name;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor g, int mouseX, int mouseY, boolean hovered, float partialTick) {
            Font font = Minecraft.getInstance().font;
            int x = getX();
            int y = getY();
            if (!compatible) g.fill(x - 1, y - 1, x + getWidth() - 3, y + getHeight() + 1, 0xFF770000);
            // Every pack gets the unknown-pack icon here, unlike Minecraft, which draws the pack's
            // own icon when it has one.
            g.blit(RenderPipelines.GUI_TEXTURED, UNKNOWN_ICON, x, y, 0, 0, 32, 32, 32, 32);
            // Hovering only greys the icon here; Minecraft draws arrow buttons there for moving
            // the pack between the lists.
            if (hovered) g.fill(x, y, x + 32, y + 32, 0xA0909090);
            int textWidth = 157;
            g.text(font, clip(font, name, textWidth), x + 32 + 2, y + 1, 0xFFFFFFFF, true);
            g.text(font, clip(font, description, textWidth), x + 32 + 2, y + 12, 0xFF808080, true);
        }

        private static String clip(Font font, String text, int width) {
            if (font.width(text) <= width) return text;
            String s = text;
            while (!s.isEmpty() && font.width(s + "...") > width) s = s.substring(0, s.length() - 1);
            return s + "...";
        }
    }
}
