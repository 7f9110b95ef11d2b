/** Stand-in for Minecraft's MenuTabBar: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.components.tabs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A row of equal-width tab buttons across the bar; one is selected. */
public class MenuTabBar extends AbstractWidget implements ContainerEventHandler {
    private static final int TAB_HEIGHT = 24;
    private static final Identifier HEADER_BACKGROUND = Identifier.withDefaultNamespace("textures/gui/tab_header_background.png");

    private final List<MenuTabButton> tabs = new ArrayList<>();
    private final IntConsumer onSelect;
    private int selected;

    public MenuTabBar(int x, int y, int width, List<Component> titles, IntConsumer onSelect) {
        super(x, y, width, TAB_HEIGHT, Component.literal(""));
        this.onSelect = onSelect;
        int count = Math.max(titles.size(), 1);
        for (int i = 0; i < titles.size(); i++) {
            int left = x + width * i / count, right = x + width * (i + 1) / count;
            tabs.add(new MenuTabButton(i, left, y, right - left, TAB_HEIGHT, titles.get(i)));
        }
    }

    @Override
    public List<MenuTabButton> children() { return tabs; }

    public int selected() { return selected; }

    public void select(int index) {
        if (index < 0 || index >= tabs.size() || index == selected) return;
        selected = index;
        onSelect.accept(index);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        for (MenuTabButton tab : tabs) {
            if (tab.mouseClicked(event, doubleClick)) return;
        }
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, HEADER_BACKGROUND, getX(), getY(), 0, 0, getWidth(), getHeight(), 16, 16);
        for (MenuTabButton tab : tabs) tab.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        if (!tabs.isEmpty()) output.add("selected", tabs.get(selected).getMessage());
    }

    /** One tab: the widget/tab sprite of its state, its centred title, and an underline when selected. */
    public class MenuTabButton extends AbstractButton {
        private static final Identifier TAB = Identifier.withDefaultNamespace("widget/tab");
        private static final Identifier TAB_HIGHLIGHTED = Identifier.withDefaultNamespace("widget/tab_highlighted");
        private static final Identifier TAB_SELECTED = Identifier.withDefaultNamespace("widget/tab_selected");
        private static final Identifier TAB_SELECTED_HIGHLIGHTED = Identifier.withDefaultNamespace("widget/tab_selected_highlighted");

        private final int index;

        MenuTabButton(int index, int x, int y, int width, int height, Component title) {
            super(x, y, width, height, title);
            this.index = index;
        }

        public boolean isSelected() { return selected == index; }

        @Override
        public void onPress() { select(index); }

        @Override
        protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            boolean hl = isHoveredOrFocused();
            Identifier sprite = isSelected() ? (hl ? TAB_SELECTED_HIGHLIGHTED : TAB_SELECTED) : (hl ? TAB_HIGHLIGHTED : TAB);
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, getX(), getY(), getWidth(), getHeight(), -1);
            Font font = Minecraft.getInstance().font;
            int color = active ? 0xFFFFFFFF : 0xFFA0A0A0;
            int textWidth = font.width(getMessage());
            int textX = getX() + (getWidth() - textWidth) / 2, textY = getY() + (getHeight() - 8) / 2;
            graphics.text(font, getMessage(), textX, textY, color, true);
            if (isSelected()) renderFocusUnderline(graphics, textX, textY + 10, textWidth, color);
        }

        private void renderFocusUnderline(GuiGraphicsExtractor graphics, int x, int y, int width, int color) {
            graphics.fill(x - 1, y, x + width + 1, y + 1, color);
        }
    }
}
