/** Stand-in for Minecraft's AdvancementsScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.Advancements;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * The 252x140 advancements window at its own leftPos/topPos: the tiled backdrop of the selected
 * tree with its frames and connecting lines, the window frame, one tab per root above it, the
 * title. It draws no dim backdrop, so the window is the first thing in its frame.
 */
public class AdvancementsScreen extends Screen {
    private static final Identifier WINDOW = Identifier.withDefaultNamespace("textures/gui/advancements/window.png");
    private static final Identifier BACKGROUND = Identifier.withDefaultNamespace("textures/gui/advancements/backgrounds/stone.png");
    private static final int WINDOW_WIDTH = 252;
    private static final int WINDOW_HEIGHT = 140;

    private final Advancements advancements;
    private final List<AdvancementNode> roots = new ArrayList<>();
    private AdvancementNode selectedRoot;
    private int leftPos;
    private int topPos;
    private boolean hoveredFrame;

    public AdvancementsScreen(Advancements advancements, Screen lastScreen) {
        super(Component.literal("Advancements"), lastScreen);
        this.advancements = advancements;
    }

    @Override
    protected void init() {
        leftPos = (width - WINDOW_WIDTH) / 2;
        topPos = (height - WINDOW_HEIGHT) / 2;
        roots.clear();
        advancements.getTree().roots().forEach(roots::add);
        if (selectedRoot == null && !roots.isEmpty()) onSelectedTabChanged(roots.get(0).holder());
    }

    /** Shows the tree whose root is this holder. */
    public void onSelectedTabChanged(AdvancementHolder holder) {
        for (AdvancementNode root : roots) {
            if (root.holder() == holder) selectedRoot = root;
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractInside(graphics, mouseX, mouseY);
        graphics.blit(RenderPipelines.GUI_TEXTURED, WINDOW, leftPos, topPos, 0, 0, WINDOW_WIDTH, WINDOW_HEIGHT, 256, 256);
        for (int i = 0; i < roots.size(); i++) {
            AdvancementNode root = roots.get(i);
            AdvancementTabType.ABOVE.extract(graphics, leftPos, topPos, root == selectedRoot, i);
        }
        for (int i = 0; i < roots.size(); i++) {
            AdvancementTabType.ABOVE.extractIcon(graphics, leftPos, topPos, i, icon(roots.get(i)));
        }
        graphics.text(font, title, leftPos + 8, topPos + 6, 0xFF404040, false);
        for (Renderable r : renderables()) r.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    private static ItemStack icon(AdvancementNode node) {
        String path = node.holder().id().getPath();
        return new ItemStack(path.endsWith("root") ? "grass_block" : path.endsWith("mine_stone") ? "wooden_pickaxe"
            : path.endsWith("upgrade_tools") ? "stone_pickaxe" : "iron_ingot");
    }

    /**
     * The black inside, the tiled backdrop and the selected tree, clipped to the window's inside;
     * a translucent black fade over it all while the mouse is on a frame.
     */
    private void extractInside(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int x = leftPos + 9;
        int y = topPos + 18;
        graphics.enableScissor(x, y, x + 234, y + 113);
        graphics.fill(x, y, x + 234, y + 113, 0xFF000000);
        for (int tx = 0; tx < 234; tx += 16) {
            for (int ty = 0; ty < 113; ty += 16) {
                graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, x + tx, y + ty, 0, 0, 16, 16, 16, 16);
            }
        }
        hoveredFrame = false;
        if (selectedRoot != null) extractNode(graphics, selectedRoot, x + 8, y + 8, mouseX, mouseY);
        if (hoveredFrame) graphics.fill(x, y, x + 234, y + 113, 0x80000000);
        graphics.disableScissor();
    }

    /** A node's frame and icon, each child one column right, with a line to it. */
    private int extractNode(GuiGraphicsExtractor graphics, AdvancementNode node, int x, int y, int mouseX, int mouseY) {
        hoveredFrame |= mouseX >= x && mouseX < x + 26 && mouseY >= y && mouseY < y + 26;
        int childY = y;
        for (AdvancementNode child : node.children()) {
            graphics.fill(x + 26, y + 12, x + 40, y + 14, 0xFF000000);
            graphics.fill(x + 38, y + 12, x + 40, childY + 14, 0xFF000000);
            childY = extractNode(graphics, child, x + 40, childY, mouseX, mouseY) + 28;
        }
        String frame = "advancements/task_frame_" + (node.isDone() ? "obtained" : "unobtained");
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(frame), x, y, 26, 26, -1);
        graphics.fakeItem(icon(node), x + 5, y + 5);
        return Math.max(y, childY - 28);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (int i = 0; i < roots.size(); i++) {
            if (AdvancementTabType.ABOVE.isMouseOver(leftPos, topPos, i, event.x(), event.y())) {
                onSelectedTabChanged(roots.get(i).holder());
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }
}
