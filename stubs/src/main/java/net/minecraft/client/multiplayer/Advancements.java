/** Stand-in for Minecraft's client-side advancement list: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.multiplayer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementTree;
import net.minecraft.resources.Identifier;

public class Advancements {
    private final AdvancementTree tree = new AdvancementTree();

    /** A small story tree: root -> mine_stone -> upgrade_tools -> smelt_iron. */
    public Advancements() {
        // The tree is filled with fixed entries as soon as the object is built, whereas
        // Minecraft's client-side advancement list starts with an empty tree and gets its entries
        // from the server's advancement update packets.
        AdvancementNode root = tree.addRoot(holder("story/root", "Minecraft"));
        AdvancementNode stone = root.addChild(new AdvancementNode(holder("story/mine_stone", "Stone Age")));
        AdvancementNode tools = stone.addChild(new AdvancementNode(holder("story/upgrade_tools", "Getting an Upgrade")));
        tools.addChild(new AdvancementNode(holder("story/smelt_iron", "Acquire Hardware")));
    }

    private static AdvancementHolder holder(String path, String title) {
        return new AdvancementHolder(Identifier.withDefaultNamespace(path), new Advancement(title));
    }

    public AdvancementTree getTree() {
        return tree;
    }

    /** Marks one advancement done; "through" also marks its parents and children. */
    public boolean grant(String id, boolean through) {
        for (AdvancementNode root : tree.roots()) {
            if (grant(root, id, through, false)) return true;
        }
        return false;
    }

    private static boolean grant(AdvancementNode node, String id, boolean through, boolean below) {
        boolean hit = node.holder().id().toString().equals(id);
        if (hit || below) node.setDone(true);
        boolean found = hit;
        for (AdvancementNode child : node.children()) {
            found |= grant(child, id, through, through && (hit || below));
        }
        if (found && through) node.setDone(true);
        return found;
    }
}
