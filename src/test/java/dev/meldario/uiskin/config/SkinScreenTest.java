/*
 * Drives the settings screen with text commands to the test client: clicks, wheel scrolls,
 * presses, drags and key codes at GUI coordinates. Positions are then read back from the text
 * lines of an extracted frame. Widgets are found by where their label is drawn; fixed coordinates
 * are used only for tracks, swatches and the scroll bar laid out in the class comment. Each test
 * starts the shared client fresh and ends with default options and no screen open.
 */
package dev.meldario.uiskin.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.Gson;
import com.terraformersmc.modmenu.gui.ModsScreen;

import dev.meldario.uiskin.TestClient;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The settings screen at the default 427x240 GUI: panel x 8..419, rows x 16..411, slider tracks
 * x 307..403, scroll bar x 412.
 */
class SkinScreenTest {
    private Minecraft mc;

    @BeforeEach
    void start() {
        mc = TestClient.fresh();
    }

    @AfterEach
    void reset() {
        TestClient.resetOptions();
        TestClient.run("open none");
    }

    /** Where the frame draws this text: x, y of its first line. */
    private static int[] at(String text) {
        // Matches a frame line that starts with text, the quoted label and its coordinates.
        // Negative values are allowed because a scrolled tab strip can draw labels left of 0.
        Pattern p = Pattern.compile("^text \"" + Pattern.quote(text) + "\" (-?\\d+),(-?\\d+)");
        for (String line : TestClient.frame()) {
            Matcher m = p.matcher(line);
            if (m.find()) return new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
        }
        throw new AssertionError("no text \"" + text + "\" in the frame");
    }

    private static void click(String text) {
        int[] p = at(text);
        // Clicks 2 px inside the label's top-left corner, which lies inside the row or button
        // drawing it.
        TestClient.run("click " + (p[0] + 2) + " " + (p[1] + 2));
    }

    private void open(int tab) {
        // showTab runs on the new screen before setScreen, so the chosen tab is already set when
        // the screen is shown.
        mc.gui.setScreen(new SkinScreen(null).showTab(tab));
    }

    @Test
    void settingsChangedFromModMenuAreSavedAndDoneReturns() throws Exception {
        TestClient.run("open modmenu");
        click("Aell UI Skin");
        click("Configure");
        click("Theme");
        click("Liquid glass");
        int[] swatch = at("Accent");
        TestClient.run("click 351 " + (swatch[1] + 4)); // second swatch, x 347..355
        click("Resolution");
        click("Corner style");
        TestClient.run("click 355 " + (at("Squareness")[1] + 4)); // half way along 0..100
        click("Done");

        assertInstanceOf(ModsScreen.class, mc.gui.screen());
        SkinOptions saved = new Gson().fromJson(Files.readString(TestClient.CONFIG), SkinOptions.class);
        assertFalse(saved.glass);
        assertEquals("57C97A", saved.accent);
        assertEquals(1, saved.cornerStyle);
        assertEquals(50, saved.squircle);
    }

    @Test
    void tabIndexIsClampedAndTheStripScrollsWithinItsRange() {
        open(-3);
        at("Dark theme"); // below 0 opens the first tab
        open(99);
        at("Game HUD"); // past the end opens the last

        open(0);
        mc.gui.screen().init(250, 240); // panel 8..242, strip 18..232 between the arrows, tabs 364 wide: range 150
        int y = at("Theme")[1];
        assertEquals(26, at("Theme")[0]);
        TestClient.run("click 238 " + y, "click 238 " + y); // right arrow: 24 each
        assertEquals(26 - 48, at("Theme")[0]);
        for (int i = 0; i < 10; i++) TestClient.run("scroll 100 " + y + " -1");
        assertEquals(232 - 8 - 18, at("HUD")[0], "the last tab ends at the strip's right end");
        click("HUD");
        at("Game HUD"); // a click on a tab switches rows
        y = at("HUD")[1];
        TestClient.run("click 12 " + y); // left arrow
        // One left-arrow click back from the full scroll of 150 leaves 126, so Theme sits at 26 -
        // 126 = -100.
        assertEquals(26 - 150 + 24, at("Theme")[0]);
        for (int i = 0; i < 10; i++) TestClient.run("scroll 100 " + y + " 1");
        // Ten wheel steps the other way clamp at scroll 0, returning Theme to 26.
        assertEquals(26, at("Theme")[0]);
    }

    @Test
    void contentScrollIsClampedAndTheThumbFollowsThePointer() {
        open(3); // 8 rows, 184 px of content in a 154 px view from y 54: scroll 0..30
        int top = at("Panel opacity")[1];
        for (int i = 0; i < 3; i++) TestClient.run("scroll 200 120 -1");
        // One wheel step moves 20 px. Three steps down would reach 60 and clamp at 30; one step up
        // then leaves 10.
        assertEquals(top - 30, at("Panel opacity")[1]);
        TestClient.run("scroll 200 120 1");
        assertEquals(top - 10, at("Panel opacity")[1]);
        // Track 146 from y 58, thumb 122, travel 24: the thumb's centre follows the pointer.
        TestClient.run("press 413 131");
        assertEquals(top - 15, at("Panel opacity")[1], "(131 - 58 - 61) / 24 = 0.5 of 30");
        TestClient.run("drag 413 125 0 -6");
        assertEquals(top - 8, at("Panel opacity")[1], "0.25 of 30, rounded");
        // A drag far below the track clamps at the maximum scroll, and the release does not move
        // it back.
        TestClient.run("drag 413 300 0 175", "release 413 300");
        assertEquals(top - 30, at("Panel opacity")[1]);
    }

    @Test
    void slidersSnapToTheirStepsWithinTheirRange() {
        open(2);
        int y = at("Roundness")[1] + 4; // 50..300, step 10
        TestClient.run("click 302 " + y);
        assertEquals(50, Cfg.get().roundness, "the grab margin left of the track is the minimum");
        // Key 263 lowers the value by one step, but it is already at the minimum of 50.
        TestClient.run("key 263");
        assertEquals(50, Cfg.get().roundness);
        TestClient.run("click 340 " + y); // t = 33/96 of 250 = 86 -> 136 -> 140
        assertEquals(140, Cfg.get().roundness);
        // Key 262 and one wheel step up each add one step of 10: 140 to 160.
        TestClient.run("key 262", "scroll 340 " + y + " 1");
        assertEquals(160, Cfg.get().roundness);
        // Dragging to x 500, far right of the track's end at 403, clamps at 300, and key 262
        // cannot pass it.
        TestClient.run("press 340 " + y, "drag 500 " + y + " 160 0");
        assertEquals(300, Cfg.get().roundness);
        TestClient.run("release 500 " + y, "key 262");
        assertEquals(300, Cfg.get().roundness);
    }

    @Test
    void choiceRowsWrapBothWaysAndTakeTheirKeys() {
        Cfg.get().glassBlurScale = 3; // not one of 1, 2, 4: reads as the first
        open(2);
        click("Blur scale");
        // Read as the first choice, 1, the row advances to the second, 2, on one click.
        assertEquals(2, Cfg.get().glassBlurScale);
        TestClient.run("key 262", "key 262");
        assertEquals(1, Cfg.get().glassBlurScale, "right past the last wraps to the first");
        TestClient.run("key 263");
        assertEquals(4, Cfg.get().glassBlurScale, "left past the first wraps to the last");
        // Keys 257 and 32 each advance once: 4 wraps to 1, then 2.
        TestClient.run("key 257", "key 32");
        assertEquals(2, Cfg.get().glassBlurScale);
        // Key 65 is not taken by the row.
        TestClient.run("key 65");
        assertEquals(2, Cfg.get().glassBlurScale);
    }

    @Test
    void rowsOutsideTheViewportTakeNoClicks() {
        open(3); // view y 54..208; Done 153..273 x 212..228
        TestClient.run("click 413 127"); // scroll 10: the last row at 199..219
        int glassDim = Cfg.get().glassDim;
        // This point is inside the last row's span of 199..219 but below the view's end at 208, so
        // the footer owns it.
        TestClient.run("click 390 214");
        assertEquals(glassDim, Cfg.get().glassDim, "the part under the footer is not the row's");
        TestClient.run("click 210 214");
        assertNull(mc.gui.screen(), "but Done there is");
    }
}
