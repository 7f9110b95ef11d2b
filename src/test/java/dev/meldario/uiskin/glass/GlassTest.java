/*
 * Exercises liquid glass through the test client's frame dumps. In them, each render pass prints a
 * "pass" line and each glass card a "shape aellskin:pipeline/liquid_glass" line. Setup opens the
 * options screen and extracts one frame, so the targets exist and hold a capture; teardown
 * restores defaults and closes the screen. The tests cover the capture and blur chain, which
 * element kinds get glass, size limits and bevel, target sizes under the capture cap, pyramid
 * depth, release after idle frames, failure handling and how settings pack into GlassParams.
 */
package dev.meldario.uiskin.glass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.meldario.uiskin.TestClient;
import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.config.SkinOptions;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Liquid glass: the backdrop captured and blurred each frame, the cards over it, and the rules they rest on. */
class GlassTest {
    private static final Predicate<String> GLASS = l -> l.startsWith("shape aellskin:pipeline/liquid_glass ");
    private static final Predicate<String> PASS = l -> l.startsWith("pass ");

    @BeforeEach
    void start() {
        TestClient.fresh();
        TestClient.run("open options");
        TestClient.frame(); // targets exist and hold a capture
    }

    @AfterEach
    void reset() {
        TestClient.resetOptions();
        TestClient.run("open none");
    }

    private static long count(List<String> frame, Predicate<String> kind) {
        return frame.stream().filter(kind).count();
    }

    private static String line(List<String> frame, String start) {
        // Fails with the whole frame in the message when no line starts with the prefix.
        return frame.stream().filter(l -> l.startsWith(start)).findFirst().orElseThrow(() -> new AssertionError(start + " in " + frame));
    }

    @Test
    void glassCardsQueueOverACapturedBlurredBackdrop() {
        Cfg.get().glass = false;
        List<String> off = TestClient.frame();
        assertEquals(0, count(off, PASS), "no capture with glass off");
        assertEquals(0, count(off, GLASS));

        Cfg.get().glass = true;
        List<String> first = TestClient.frame();
        assertEquals(0, count(first, GLASS), "the first frame has no capture yet: flat fallback");
        // The flat fallback covers 58,28 150x20, while the glass card below covers 54,24 158x28, 4
        // px more on each side.
        assertTrue(first.stream().anyMatch(l -> l.startsWith("shape aellskin:pipeline/soft_shape bounds 58,28 150x20")));

        Cfg.get().glassRefraction = 40;
        // Checked over two frames, so the layout holds on every captured frame, not only the
        // first.
        for (int n = 0; n < 2; n++) {
            List<String> frame = TestClient.frame();
            // The capture copies main at full size, 854x480, and linearizing then writes level 0
            // at half that size.
            assertEquals("pass Aell Glass Capture aellskin:pipeline/glass_capture -> aellskin/glass-sharp 854x480 [InSampler main]", frame.get(0));
            assertEquals("pass Aell Glass Linearize aellskin:pipeline/glass_linear -> aellskin/glass-level-0 427x240 [InSampler aellskin/glass-sharp]", frame.get(1));
            assertEquals("pass Aell Glass Up 1 aellskin:pipeline/glass_pyramid_up -> aellskin/glass-level-0 427x240 [InSampler aellskin/glass-level-1]", frame.get(9));
            // Index 10 follows the ten pass lines. It is the transform that GuiRendererMixin
            // writes, ending in the colour it passes in place of vanilla's.
            assertTrue(frame.get(10).startsWith("transform texture-matrix 0.4000,1,10.9844,1 | 1,0.1800,0.1000,0.0500 | "), frame.get(10));
            assertTrue(frame.get(10).contains(" offset 1.5200,") && frame.get(10).endsWith(" color 1,1,1,1"), frame.get(10));
            // The card samples both the sharp capture and the blurred level 0.
            assertTrue(line(frame, "shape aellskin:pipeline/liquid_glass bounds 54,24 158x28")
                .endsWith("[textures aellskin/glass-sharp, aellskin/glass-level-0]"));
        }
    }

    @Test
    void glassOnPerKind() {
        SkinOptions o = Cfg.get();
        o.glassWidgets = false;
        o.glassHud = false;
        assertTrue(Glass.on(Glass.Kind.PANEL) && Glass.on(Glass.Kind.TOOLTIP));
        assertFalse(Glass.on(Glass.Kind.CONTROL) || Glass.on(Glass.Kind.HUD));
        o.glassWidgets = true;
        o.glassHud = true;
        o.glassTooltips = false;
        // With hud off, HUD glass is off even though glassHud is true.
        o.hud = false;
        assertTrue(Glass.on(Glass.Kind.CONTROL));
        assertFalse(Glass.on(Glass.Kind.TOOLTIP) || Glass.on(Glass.Kind.HUD));
        // From fresh defaults, modEnabled or glass, either one alone, turns PANEL glass off.
        TestClient.resetOptions();
        o = Cfg.get();
        o.modEnabled = false;
        assertFalse(Glass.on(Glass.Kind.PANEL));
        o.modEnabled = true;
        o.glass = false;
        assertFalse(Glass.on(Glass.Kind.PANEL));
    }

    @Test
    void cardsOnlyForPlausibleSizesWithTheBevelFromRadiusAndReach() {
        // A standalone extractor over a new GuiRenderState, so cards queue outside any frame.
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(Minecraft.getInstance(), new GuiRenderState(), 0, 0);
        // GUI 427x240: a panel may cover 92% of it, a tooltip 70% of each side; controls and HUD any size.
        assertTrue(Glass.card(g, 0, 0, 427, 220, 8, 0, Glass.Kind.PANEL));
        // 92% of 240 is 220.8, so height 220 passes and 221 fails.
        assertFalse(Glass.card(g, 0, 0, 427, 221, 8, 0, Glass.Kind.PANEL));
        assertTrue(Glass.card(g, 0, 0, 298, 168, 4, 0, Glass.Kind.TOOLTIP));
        // 70% of 427 is 298.9 and 70% of 240 is 168, so width 299 fails here and height 169 fails
        // on the next line.
        assertFalse(Glass.card(g, 0, 0, 299, 20, 4, 0, Glass.Kind.TOOLTIP));
        assertFalse(Glass.card(g, 0, 0, 20, 169, 4, 0, Glass.Kind.TOOLTIP));
        assertTrue(Glass.card(g, 0, 0, 427, 240, 4, 0, Glass.Kind.CONTROL));
        assertTrue(Glass.card(g, 0, 0, 427, 240, 4, 0, Glass.Kind.HUD));
        // The trailing 0.02f argument makes even a 40x40 HUD card be refused.
        assertFalse(Glass.card(g, 0, 0, 40, 40, 4, 0, Glass.Kind.HUD, 0.02f));

        // At default reach, radius 100 gives 12; reach 100 then doubles it to 24.
        assertEquals(7f, Glass.bevel(20), 1e-5f);
        assertEquals(2.5f, Glass.bevel(2), 1e-5f);
        assertEquals(12f, Glass.bevel(100), 1e-5f);
        Cfg.get().glassLensReach = 100;
        assertEquals(24f, Glass.bevel(100), 1e-5f);
    }

    @Test
    void targetsFollowTheCaptureCapAndFallBackForOneFrameAfterARecreate() {
        // The 360 px cap is below the 480 px framebuffer height. The capture therefore scales to
        // 641x360 (854 * 360 / 480 = 640.5), and level 0 halves it to 320x180.
        Cfg.get().glassCaptureHeight = 360;
        List<String> recreated = TestClient.frame();
        // The new cap recreates the targets, so this frame draws no glass cards.
        assertEquals(0, count(recreated, GLASS));
        assertEquals("pass Aell Glass Capture aellskin:pipeline/glass_capture -> aellskin/glass-sharp 641x360 [InSampler main]", recreated.get(0));
        assertTrue(recreated.get(1).endsWith("-> aellskin/glass-level-0 320x180 [InSampler aellskin/glass-sharp]"), recreated.get(1));
        assertTrue(count(TestClient.frame(), GLASS) > 0);

        Cfg.get().glassCaptureHeight = 200; // below 240: no cap
        assertTrue(TestClient.frame().get(0).endsWith("-> aellskin/glass-sharp 854x480 [InSampler main]"));
        // Blur scale 4 gives level 0 a quarter of 854x480: 213.5 becomes 213, and 120.
        Cfg.get().glassBlurScale = 4;
        assertTrue(TestClient.frame().get(1).endsWith("-> aellskin/glass-level-0 213x120 [InSampler aellskin/glass-sharp]"));
    }

    @Test
    void pyramidDepthFollowsTheFrostRadius() {
        // Each pair is a frost radius and the number of down passes, which equals the number of up
        // passes. Even radius 0 keeps one of each.
        int[][] radiusDepth = {{100, 4}, {50, 2}, {0, 1}};
        for (int[] rd : radiusDepth) {
            Cfg.get().glassFrostRadius = rd[0];
            List<String> frame = TestClient.frame();
            assertEquals(rd[1], count(frame, l -> l.startsWith("pass Aell Glass Down ")), "radius " + rd[0]);
            assertEquals(rd[1], count(frame, l -> l.startsWith("pass Aell Glass Up ")), "radius " + rd[0]);
        }
    }

    @Test
    void targetsAreReleasedAfter120FramesWithoutGlass() {
        Cfg.get().glass = false;
        // After 120 frames without glass the targets are still held; one more frame releases them.
        TestClient.run("tick 120");
        assertNotNull(GlassBackdrop.sharpView());
        TestClient.run("tick 1");
        assertNull(GlassBackdrop.sharpView());
        Cfg.get().glass = true;
        // One frame with glass back on recreates them.
        TestClient.frame();
        assertNotNull(GlassBackdrop.sharpView());
    }

    @Test
    void aFailedPassTurnsGlassOff() throws Exception {
        // Closing the sharp snapshot's texture makes the next capture into it fail.
        GlassBackdrop.sharpView().texture().close();
        TestClient.frame(); // the capture into the closed snapshot fails
        // The private static failed flag is cleared in finally. Otherwise glass would stay off for
        // every later test in this shared client.
        Field failed = GlassBackdrop.class.getDeclaredField("failed");
        failed.setAccessible(true);
        try {
            assertTrue(GlassBackdrop.failed());
            assertNull(GlassBackdrop.sharpView());
            assertFalse(Glass.on(Glass.Kind.PANEL));
            List<String> frame = TestClient.frame();
            assertEquals(0, count(frame, PASS));
            assertEquals(0, count(frame, GLASS));
        } finally {
            failed.setBoolean(null, false);
        }
    }

    @Test
    void paramsPackTheSettingsByColumn() {
        SkinOptions o = Cfg.get();
        o.glassFrostGrain = 100;
        o.glassBlur = 50;
        o.glassSaturation = -50;
        o.glassEdge = -10;
        o.glassIor = 90;
        // matrix() reads the options when called, so each change above shows on the next call.
        Matrix4f m = GlassParams.matrix();
        assertEquals(30.5f, m.m02(), 1e-6f); // grain 15 doubled, plus blur 32/64
        assertEquals(0f, m.m10(), 0f);       // percentages below 0 give 0
        assertEquals(-0.5f, m.m12(), 1e-6f); // saturation keeps its sign
        assertEquals((1 + 0.35f * 0.9f) / 8f, m.m22(), 1e-6f); // lens profile + body
        o.glassFrostGrain = 0;
        o.glassBlur = 100;
        assertEquals(63f / 64f, GlassParams.matrix().m02(), 1e-6f); // blur never reaches 1
        assertEquals(1f, GlassParams.offset().x, 0f); // ior at least 1
    }
}
