/** Stand-in for Minecraft's AdvancementNode: plain, holds only what the aellskin mod uses. */
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

public class AdvancementNode {
    private final AdvancementHolder holder;
    /**
     * A list keeps insertion order and duplicate children here, whereas Minecraft's
     * AdvancementNode holds its children in a set.
     */
    private final List<AdvancementNode> children = new ArrayList<>();
    private boolean done;

    public AdvancementNode(AdvancementHolder holder) {
        this.holder = holder;
    }

    public AdvancementHolder holder() {
        return holder;
    }

    public Advancement advancement() {
        return holder.value();
    }

    public List<AdvancementNode> children() {
        return children;
    }

    public AdvancementNode addChild(AdvancementNode child) {
        children.add(child);
        return child;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
