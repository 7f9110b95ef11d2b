package dev.meldario.uiskin.skin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.meldario.uiskin.TestClient;
import dev.meldario.uiskin.config.Cfg;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Container screens opened by input: the mod's card, cells and kept regions (the crafting sheet is a test PNG). */
class ContainerSkinTest {
    static final String SHAPE = "shape aellskin:pipeline/soft_shape bounds ";

    @BeforeEach
    void enterWorld() {
        TestClient.fresh();
        TestClient.run("world");
        Cfg.get().hudHotbarCells = false; // the HUD's hotbar under the screen has 18x18 cells of its own
        Cfg.get().glassContainers = false; // the flat card (with glass the window is a liquid-glass lens)
    }

    @AfterEach
    void leaveWorld() {
        leave();
    }

    /** Resets the settings and leaves the world, so other tests see no player. */
    static void leave() {
        TestClient.resetOptions();
        Main.command("open none");
        Minecraft.getInstance().player = null;
        Minecraft.getInstance().setSingleplayerServer(null);
    }

    static long count(List<String> frame, String part) {
        return frame.stream().filter(l -> l.contains(part)).count();
    }

    @Test
    void craftingScreenShowsCardCellsAndTheRebuiltArrow() {
        // The sheet drawn in one frame is painted back in the next: open, tick, then print.
        TestClient.run("open crafting", "tick");
        List<String> frame = TestClient.frame();
        assertEquals(2, count(frame, SHAPE + "125,37 176x166 "), "card fill and rim over the 176x166 window");
        assertEquals(2 * 46, count(frame, " 18x18 "), "a cell under each of the 46 slots");
        assertEquals(2, count(frame, SHAPE + "248,71 18x18 "), "the result slot's cell");
        // The arrow's pixels (90..99, 41..42 in the PNG) land at the window's origin 125,37 plus their place.
        assertEquals(20, count(frame, " #FF8B8B8B"));
        assertTrue(frame.contains("fill 215,78..216,79 #FF8B8B8B"), String.join("\n", frame));
        assertTrue(frame.contains("fill 224,79..225,80 #FF8B8B8B"));
        assertEquals(0, count(frame, "crafting_table.png"), "the vanilla sheet is dropped");
        // The recipe book's 20x18 plate at roundness 75 (radius 3): a 12 px icon box, leaving 6 px.
        Cfg.get().roundness = 75;
        assertTrue(TestClient.frame().contains("sprite minecraft:recipe_book/button 134,74 12x12 #FFFFFFFF"));

        Cfg.get().containers = false;
        frame = TestClient.frame();
        assertTrue(frame.contains("blit minecraft:textures/gui/container/crafting_table.png 125,37 176x166 uv 0,0 176x166 of 256x256 #FFFFFFFF"),
            String.join("\n", frame));
        assertEquals(0, count(frame, SHAPE + "125,37 176x166 "));
        assertEquals(0, count(frame, " 18x18 "));
        assertEquals(0, count(frame, " #FF8B8B8B"));
    }

    /** Slots up to 39 px outside the window widen the card; at 40 px, or inactive, they are left out. */
    @Test
    void outlyingSlotsJoinTheCardWithinTheLimit() {
        Main.screen("outliers", parent -> new Outliers());
        TestClient.run("open outliers");
        List<String> frame = TestClient.frame();
        // Window 125,37 176x166; card from x 125-30-1-3 = 91 to 125+215-1+18+3 = 360, top and bottom kept.
        assertEquals(2, count(frame, SHAPE + "91,37 269x166 "), String.join("\n", frame));
        assertEquals(2, count(frame, SHAPE + "94,46 18x18 "));
        assertEquals(2, count(frame, SHAPE + "339,86 18x18 "));
        assertEquals(4, count(frame, " 18x18 "), "no cell for the slot 40 px above nor for the inactive one");
    }

    static final class Outliers extends AbstractContainerScreen<Outliers.Menu> {
        Outliers() {
            super(new Menu(), Component.literal("Outliers"), "outliers");
        }

        static final class Menu extends AbstractContainerMenu {
            Menu() {
                super(1);
                SimpleContainer items = new SimpleContainer(4);
                addSlot(new Slot(items::getItem, 0, -30, 10));
                addSlot(new Slot(items::getItem, 1, 215, 50));
                addSlot(new Slot(items::getItem, 2, 10, -40));
                addSlot(new Slot(items::getItem, 3, -20, 100) {
                    @Override
                    public boolean isActive() {
                        return false;
                    }
                });
            }
        }
    }
}
