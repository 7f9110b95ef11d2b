/** Stand-in for Minecraft's ItemStack: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** An item id and a count; EMPTY has count 0. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Identifier.withDefaultNamespace("air"), 0);

    private final Identifier item;
    private int count;

    public ItemStack(Identifier item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(String itemPath) { this(Identifier.parse(itemPath), 1); }

    public Identifier itemId() { return item; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    /** The item's name as shown over the hotbar: "diamond_sword" reads "Diamond Sword". */
    public Component getHoverName() {
        StringBuilder s = new StringBuilder();
        for (String w : item.getPath().split("_")) {
            if (!w.isEmpty()) s.append(s.isEmpty() ? "" : " ").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return Component.literal(s.toString());
    }

    public boolean isEmpty() { return this == EMPTY || count <= 0 || item.getPath().equals("air"); }

    @Override
    public String toString() { return isEmpty() ? "empty" : count + " " + item; }
}
