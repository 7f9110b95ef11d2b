/*
 * Opens the creative screen in a fresh world before each test and leaves through
 * ContainerSkinTest.leave afterwards. One test clicks tabs, counts sounds in the sound manager's
 * played list, and samples the alpha of the selected tab's wash to see its flash fade over time.
 * The other reads item draw records to show that tab icons sit 4 px further out while the mod is
 * enabled.
 */
package dev.meldario.uiskin.skin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.meldario.uiskin.TestClient;
import dev.meldario.uiskin.config.Cfg;

import java.util.List;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The creative screen (window 116,52 195x136): tab clicks, the selected tab's flash, the tab icons. */
class CreativeTabsTest {
    Minecraft mc;

    @BeforeEach
    void open() {
        mc = TestClient.fresh();
        TestClient.run("world", "open creative");
    }

    @AfterEach
    void leave() {
        ContainerSkinTest.leave();
    }

    /** Alpha of the selected Colored Blocks tab's wash (tab at 143,24 26x24 inside its plate). */
    int washAlpha() {
        // The cursor is moved to 0,0 so a hover wash cannot raise the sampled alpha.
        mc.mouseHandler.setPos(0, 0); // no hover wash
        // The wash is picked out by the tab's bounds together with its E8E8EC colour.
        String wash = TestClient.frame().stream().filter(l -> l.contains(" bounds 143,24 26x24 #") && l.contains("E8E8EC "))
            .findFirst().orElseThrow();
        // The alpha is the two hex digits after '#': "#80E8E8EC" gives 0x80, i.e. 128.
        return Integer.parseInt(wash.substring(wash.indexOf('#') + 1, wash.indexOf('#') + 3), 16);
    }

    @Test
    void switchingTabClicksAndFlashesOnce() throws InterruptedException {
        TestClient.run("click 121 40"); // Building Blocks
        // The list is read again after later clicks, so the test relies on this same list growing
        // as sounds play.
        List<String> sounds = mc.getSoundManager().played();
        int before = sounds.size();
        TestClient.run("click 148 40"); // Colored Blocks
        // Switching to another tab plays exactly one sound.
        assertEquals(before + 1, sounds.size());
        int flashing = washAlpha();
        TestClient.run("click 148 40");
        assertEquals(before + 1, sounds.size(), "reselecting the tab is silent");
        // The flash fades in wall-clock time, so the test sleeps rather than ticks before sampling
        // again.
        Thread.sleep(250);
        int settled = washAlpha();
        assertTrue(flashing > settled, "the wash fades with the flash: " + flashing + " then " + settled);
    }

    @Test
    void tabIconsMoveOutward() {
        List<String> frame = TestClient.frame();
        // With the mod on, the top tab's icon is at y 29 and the bottom tab's at 195, 4 px further
        // out than the 33 and 191 drawn with the mod off.
        assertTrue(frame.contains("item minecraft:bricks 121,29"), String.join("\n", frame));
        assertTrue(frame.contains("item minecraft:diamond_pickaxe 121,195"));
        Cfg.get().modEnabled = false;
        frame = TestClient.frame();
        assertTrue(frame.contains("item minecraft:bricks 121,33"));
        assertTrue(frame.contains("item minecraft:diamond_pickaxe 121,191"));
    }
}
