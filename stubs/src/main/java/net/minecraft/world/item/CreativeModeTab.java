/** Stand-in for Minecraft's CreativeModeTab: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

/** A creative inventory tab: row, column, title and icon. */
public class CreativeModeTab {
    private final Row row;
    private final int column;
    private final Component displayName;
    private final ItemStack icon;

    public CreativeModeTab(Row row, int column, Component displayName, ItemStack icon) {
        this.row = row;
        this.column = column;
        this.displayName = displayName;
        this.icon = icon;
    }

    public Row row() { return row; }

    public int column() { return column; }

    public Component getDisplayName() { return displayName; }

    public ItemStack getIconItem() { return icon; }

    @Override
    public String toString() { return "tab " + displayName.getString(); }

    public enum Row {
        TOP,
        BOTTOM
    }
}
