package dev.meldario.uiskin.skin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.othermod.OtherModScreen;

import dev.meldario.uiskin.TestClient;
import dev.meldario.uiskin.config.Cfg;

import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Plates behind another mod's widgets and panels, and the panel budget of each frame. */
class ForeignTest {
    @AfterEach
    void reset() {
        TestClient.resetOptions();
        TestClient.run("open none");
    }

    private static long count(List<String> frame, String part) {
        return frame.stream().filter(l -> l.contains(part)).count();
    }

    @Test
    void otherModsWidgetsAndPanelsGetPlatesTwelvePanelsAFrame() {
        TestClient.fresh();
        Main.screen("othermod", p -> new OtherModScreen());
        TestClient.run("open othermod");
        TestClient.frame(); // the backdrop is captured once, so later frames can use glass
        for (int n = 0; n < 2; n++) {
            List<String> frame = TestClient.frame();
            // The widget's own background gives way to a glass plate padded 4 px around it.
            assertTrue(frame.stream().anyMatch(l -> l.startsWith("shape aellskin:pipeline/liquid_glass bounds 16,16 68x28")), "frame " + n);
            assertEquals(0, count(frame, "#FF404040"));
            // 12 of the 13 dark panels become glass sheets (padded 14 px), every frame; the 13th stays a fill.
            assertEquals(12, count(frame, "liquid_glass bounds") - 1, "frame " + n);
            assertEquals(List.of("fill 360,100..424,148 #C0101010"), frame.stream().filter(l -> l.contains("#C0101010")).toList());
        }

        Cfg.get().glass = false;
        List<String> solid = TestClient.frame();
        assertEquals(0, count(solid, "liquid_glass"));
        assertTrue(solid.stream().anyMatch(l -> l.startsWith("shape aellskin:pipeline/soft_shape bounds 20,20 60x20")));
        assertEquals(List.of("fill 360,100..424,148 #C0101010"), solid.stream().filter(l -> l.contains("#C0101010")).toList());

        Cfg.get().glassForeign = false;
        Cfg.get().glassForeignPanels = false;
        List<String> off = TestClient.frame();
        assertEquals(1, count(off, "fill 20,20..80,40 #FF404040"));
        assertEquals(13, count(off, "#C0101010"));
    }
}
