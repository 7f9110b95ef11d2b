/** Stand-in for Minecraft's AdvancementTree: plain, holds only what the aellskin mod uses. */
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

public class AdvancementTree {
    private final List<AdvancementNode> roots = new ArrayList<>();

    public Iterable<AdvancementNode> roots() {
        return roots;
    }

    public AdvancementNode addRoot(AdvancementHolder holder) {
        AdvancementNode node = new AdvancementNode(holder);
        roots.add(node);
        return node;
    }

    /** Depth-first lookup by id, or null. */
    public AdvancementNode get(String id) {
        for (AdvancementNode root : roots) {
            AdvancementNode found = find(root, id);
            if (found != null) return found;
        }
        return null;
    }

    private static AdvancementNode find(AdvancementNode node, String id) {
        if (node.holder().id().toString().equals(id)) return node;
        for (AdvancementNode child : node.children()) {
            AdvancementNode found = find(child, id);
            if (found != null) return found;
        }
        return null;
    }
}
