/*
 * Drives Cfg.load against hand-written JSON in the client's config file and checks what the loaded
 * SkinOptions hold. Each test starts with the in-memory version cleared to 0. The file is reset to
 * current defaults afterwards, so one test's file never reaches the next.
 */
package dev.meldario.uiskin.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.meldario.uiskin.TestClient;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loading config/aellskin.json: migration steps, versions left alone, unreadable and empty files. */
class CfgTest {
    /**
     * This is where an unparsable config is expected to be moved. It is deleted before each test
     * so a stale copy cannot satisfy that check.
     */
    private static final Path BROKEN = TestClient.CONFIG.resolveSibling("aellskin.json.broken");

    @BeforeEach
    void start() throws Exception {
        TestClient.fresh();
        Cfg.get().version = 0; // the in-memory defaults are unversioned, as at client start
        Files.deleteIfExists(BROKEN);
    }

    @AfterEach
    void reset() {
        TestClient.resetOptions();
    }

    /**
     * Returns the object Cfg holds after loading, so later changes to it are what Cfg.save writes.
     */
    private static SkinOptions load(String text) {
        TestClient.write(text);
        Cfg.load();
        return Cfg.get();
    }

    @Test
    void versionOneRunsEveryStepAndIsSaved() throws Exception {
        // From version 1, the expected results show the steps turn three HUD flags off and both
        // foreign-glass flags on. They also replace blur and frost radius with 100 and lens reach
        // with 50, whatever the file held.
        SkinOptions o = load("{\"version\":1,\"hudBars\":true,\"hudBossBar\":true,\"hudHotbarPlate\":true,"
                + "\"glassForeign\":false,\"glassForeignPanels\":false,\"glassBlur\":10,\"glassFrostRadius\":20,"
                + "\"glassLensReach\":99,\"dim\":12}");
        assertFalse(o.hudBars || o.hudBossBar || o.hudHotbarPlate);
        assertTrue(o.glassForeign && o.glassForeignPanels);
        assertEquals(100, o.glassBlur);
        assertEquals(100, o.glassFrostRadius);
        assertEquals(50, o.glassLensReach);
        assertEquals(12, o.dim, "fields no step names keep the file's value");
        assertEquals(5, o.version);
        assertTrue(Files.readString(TestClient.CONFIG).contains("\"version\": 5"));
    }

    @Test
    void laterVersionSkipsTheEarlierSteps() {
        // From version 3, hudBars and glassForeign keep the file's values while blur and lens
        // reach are still replaced. Those two changes therefore belong to steps after version 3.
        SkinOptions o = load("{\"version\":3,\"hudBars\":true,\"glassForeign\":false,\"glassBlur\":10,\"glassLensReach\":99}");
        assertTrue(o.hudBars);
        assertFalse(o.glassForeign);
        assertEquals(100, o.glassBlur);
        assertEquals(50, o.glassLensReach);
    }

    @Test
    void currentAndNewerVersionsAreLeftAsTheyAre() throws Exception {
        for (int version : new int[] {5, 9}) {
            String text = "{\"version\":" + version + ",\"glassBlur\":10,\"hudBars\":true}";
            SkinOptions o = load(text);
            assertEquals(version, o.version);
            assertEquals(10, o.glassBlur);
            assertTrue(o.hudBars);
            // The comparison is exact text, so a file at version 5 or above is not saved back at
            // all.
            assertEquals(text, Files.readString(TestClient.CONFIG), "not rewritten");
        }
    }

    @Test
    void unreadableFileIsKeptAsideAndTheNextSaveIsCurrent() throws Exception {
        // The JSON is cut off mid-value, so parsing fails.
        SkinOptions o = load("{\"version\": 3, \"glassBlur\": ");
        assertEquals("{\"version\": 3, \"glassBlur\": ", Files.readString(BROKEN));
        assertFalse(Files.exists(TestClient.CONFIG));
        assertEquals(5, o.version);

        // A change made after the broken start survives the next start.
        o.glassBlur = 10;
        // Save then load again: the file written after a broken start must parse and keep the
        // change.
        Cfg.save();
        Cfg.load();
        assertEquals(10, Cfg.get().glassBlur);
    }

    @Test
    void emptyFileGivesMigratedDefaults() throws Exception {
        // An empty file migrates as version 0, so defaults pass through every step.
        SkinOptions o = load("");
        assertFalse(o.hudBars, "migrated from version 0");
        assertEquals(5, o.version);
        assertEquals(new SkinOptions().glassBlur, o.glassBlur);
        assertTrue(Files.readString(TestClient.CONFIG).contains("\"version\": 5"));
    }
}
