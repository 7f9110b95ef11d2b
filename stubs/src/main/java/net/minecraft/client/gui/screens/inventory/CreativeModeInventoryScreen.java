/** Stand-in for Minecraft's CreativeModeInventoryScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * The creative inventory: seven tabs above the window and seven below, a 9x5 item grid (or the
 * player's inventory on the Survival Inventory tab, bottom right) and the scroller. Tabs switch
 * on release; the selected tab is remembered across screens.
 */
public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    /**
     * A fixed list of fourteen tabs; the game builds its tabs from its creative tab registry and
     * fills them from the item registry.
     */
    private static final List<CreativeModeTab> TABS = List.of(
        tab(CreativeModeTab.Row.TOP, 0, "Building Blocks", "bricks"),
        tab(CreativeModeTab.Row.TOP, 1, "Colored Blocks", "cyan_wool"),
        tab(CreativeModeTab.Row.TOP, 2, "Natural Blocks", "grass_block"),
        tab(CreativeModeTab.Row.TOP, 3, "Functional Blocks", "oak_sign"),
        tab(CreativeModeTab.Row.TOP, 4, "Redstone Blocks", "redstone"),
        tab(CreativeModeTab.Row.TOP, 5, "Saved Hotbars", "bookshelf"),
        tab(CreativeModeTab.Row.TOP, 6, "Search Items", "compass"),
        tab(CreativeModeTab.Row.BOTTOM, 0, "Tools & Utilities", "diamond_pickaxe"),
        tab(CreativeModeTab.Row.BOTTOM, 1, "Combat", "netherite_sword"),
        tab(CreativeModeTab.Row.BOTTOM, 2, "Food & Drinks", "golden_apple"),
        tab(CreativeModeTab.Row.BOTTOM, 3, "Ingredients", "iron_ingot"),
        tab(CreativeModeTab.Row.BOTTOM, 4, "Spawn Eggs", "pig_spawn_egg"),
        tab(CreativeModeTab.Row.BOTTOM, 5, "Operator Utilities", "command_block"),
        tab(CreativeModeTab.Row.BOTTOM, 6, "Survival Inventory", "chest"));
    private static final CreativeModeTab INVENTORY_TAB = TABS.get(TABS.size() - 1);
    private static final int TAB_WIDTH = 26;
    private static final int TAB_HEIGHT = 32;

    private static CreativeModeTab selectedTab = TABS.get(0);

    private final Player player;
    private final FeatureFlags enabledFeatures;
    private final boolean displayOperatorCreativeTab;
    private CreativeModeTab pressedTab;

    public CreativeModeInventoryScreen(Player player, FeatureFlags enabledFeatures, boolean displayOperatorCreativeTab) {
        super(new ItemPickerMenu(player.getInventory()), Component.literal(""), "creative_inventory/tab_items");
        this.player = player;
        this.enabledFeatures = enabledFeatures;
        this.displayOperatorCreativeTab = displayOperatorCreativeTab;
        setImageSize(195, 136);
    }

    private static CreativeModeTab tab(CreativeModeTab.Row row, int column, String name, String icon) {
        return new CreativeModeTab(row, column, Component.literal(name), new ItemStack(icon));
    }

    public FeatureFlags enabledFeatures() {
        return enabledFeatures;
    }

    @Override
    protected void init() {
        super.init();
        selectTab(selectedTab);
    }

    public CreativeModeTab selectedTab() {
        return selectedTab;
    }

    /** Switches tab: the grid or the player's inventory. */
    protected void selectTab(CreativeModeTab tab) {
        selectedTab = tab;
        menu.show(tab == INVENTORY_TAB);
    }

    private boolean visible(CreativeModeTab tab) {
        return displayOperatorCreativeTab || !tab.getDisplayName().getString().equals("Operator Utilities");
    }

    private int tabX(CreativeModeTab tab) {
        return leftPos + (tab.column() == 6 ? imageWidth - TAB_WIDTH - 2 : tab.column() * (TAB_WIDTH + 1));
    }

    private int tabY(CreativeModeTab tab) {
        return tab.row() == CreativeModeTab.Row.TOP ? topPos - 28 : topPos + imageHeight - 4;
    }

    @Override
    protected void extractBg(GuiGraphicsExtractor graphics, float partialTick, int mouseX, int mouseY) {
        for (CreativeModeTab tab : TABS) {
            if (tab != selectedTab && visible(tab)) extractTabButton(graphics, mouseX, mouseY, tab);
        }
        Identifier sheet = Identifier.withDefaultNamespace("textures/gui/container/creative_inventory/"
            + (selectedTab == INVENTORY_TAB ? "tab_inventory" : "tab_items") + ".png");
        graphics.blit(RenderPipelines.GUI_TEXTURED, sheet, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
        if (selectedTab != INVENTORY_TAB) {
            // Always drawn at the top; this stub handles no scrolling.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/creative_inventory/scroller"),
                leftPos + 175, topPos + 18, 12, 15, -1);
        }
        extractTabButton(graphics, mouseX, mouseY, selectedTab);
    }

    /** One tab: its sprite (top or bottom, selected or not, by column) and its icon. */
    protected void extractTabButton(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CreativeModeTab tab) {
        boolean top = tab.row() == CreativeModeTab.Row.TOP;
        String sprite = "container/creative_inventory/tab_" + (top ? "top" : "bottom") + "_"
            + (tab == selectedTab ? "selected" : "unselected") + "_" + (tab.column() + 1);
        int x = tabX(tab);
        int y = tabY(tab);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(sprite), x, y, TAB_WIDTH, TAB_HEIGHT, -1);
        graphics.item(tab.getIconItem(), x + 5, y + 8 + (top ? 1 : -1));
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        if (selectedTab != INVENTORY_TAB) {
            graphics.text(font, selectedTab.getDisplayName(), leftPos + 8, topPos + 6, 0xFF404040, false);
        }
    }

    private CreativeModeTab tabAt(double x, double y) {
        for (CreativeModeTab tab : TABS) {
            if (visible(tab) && x >= tabX(tab) && x < tabX(tab) + TAB_WIDTH && y >= tabY(tab) && y < tabY(tab) + TAB_HEIGHT) return tab;
        }
        return null;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        pressedTab = event.button() == 0 ? tabAt(event.x(), event.y()) : null;
        return pressedTab != null || super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        CreativeModeTab tab = pressedTab;
        pressedTab = null;
        if (tab != null && tab == tabAt(event.x(), event.y())) {
            selectTab(tab);
            return true;
        }
        return super.mouseReleased(event);
    }

    public Player player() {
        return player;
    }

    /** The creative menu: a 9x5 grid of sample items plus the hotbar, or the survival inventory layout. */
    public static class ItemPickerMenu extends AbstractContainerMenu {
        /**
         * Fifteen fixed samples fill the first cells of the grid and the rest stay empty; the game
         * fills the grid from the selected tab's items.
         */
        private static final String[] SAMPLES = {"stone", "granite", "diorite", "andesite", "dirt", "oak_planks", "bricks",
            "glass", "oak_log", "sand", "gravel", "cobblestone", "deepslate", "tuff", "calcite"};
        private final Inventory inventory;
        private final SimpleContainer items = new SimpleContainer(45);

        public ItemPickerMenu(Inventory inventory) {
            super(0);
            this.inventory = inventory;
            for (int i = 0; i < SAMPLES.length; i++) items.setItem(i, new ItemStack(SAMPLES[i]));
            show(false);
        }

        void show(boolean survivalInventory) {
            slots.clear();
            if (survivalInventory) {
                addGrid(inventory::getItem, 9, 9, 3, 9, 54);
                addGrid(inventory::getItem, 0, 9, 1, 9, 112);
                // The four slots here and the one below read picker cells 40 to 44, which the
                // samples never fill, so they show empty; the game shows the player's armor and
                // offhand there.
                for (int i = 0; i < 4; i++) addSlot(new Slot(items::getItem, 40 + i, 54 + (i / 2) * 54, 6 + (i % 2) * 27));
                addSlot(new Slot(items::getItem, 44, 35, 20));
            } else {
                addGrid(items::getItem, 0, 9, 5, 9, 18);
                addGrid(inventory::getItem, 0, 9, 1, 9, 112);
            }
        }
    }
}
