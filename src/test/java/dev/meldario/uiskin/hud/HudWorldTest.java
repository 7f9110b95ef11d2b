/*
 * Drives the mod's HUD inside a test world with text commands and checks each rendered frame, a
 * list of draw-record lines, by substring. Before each test a fresh client gets a new player in a
 * world. Tests then flip fields on the shared SkinOptions object, and the next frame reflects each
 * change. After each test the tab key, chat, options, screen, player and server are put back, so
 * nothing carries into later tests. Commands sent through chat reach the server, so after() ticks
 * once before it takes a frame. Several tests switch glass off to assert exact flat bounds and
 * alphas.
 */
package dev.meldario.uiskin.hud;

import static dev.meldario.uiskin.TestClient.frame;
import static dev.meldario.uiskin.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.meldario.uiskin.TestClient;
import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.config.SkinOptions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffectInstance;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The skinned HUD in a world (427x240 GUI: hotbar at 122,218, bars at y 211), entered and driven by input. */
class HudWorldTest {
    private Minecraft mc;
    private SkinOptions o;

    @BeforeEach
    void enterWorld() {
        mc = TestClient.fresh();
        // This is the live options object, not a copy: a write shows in the next frame, and
        // leave() undoes it through resetOptions.
        o = Cfg.get();
        mc.player = null; // `world` gives a fresh player only when there is none
        run("world");
    }

    /** Leaves the world (no player, no server), the tab key, the chat and the settings as they were. */
    @AfterEach
    void leave() {
        // Tab is released first, so no later test starts with the tab list held open.
        run("hold tab off");
        mc.gui.hud.getChat().clearMessages(true);
        TestClient.resetOptions();
        run("open none");
        // With no player and no server the client is worldless again, the state enterWorld's
        // "world" command needs.
        mc.player = null;
        mc.setSingleplayerServer(null);
    }

    /** Runs the commands, a tick (the server applies what was sent), and returns the next frame. */
    private static List<String> after(String... commands) {
        run(commands);
        run("tick");
        return frame();
    }

    /**
     * Parts are matched as substrings, so one part can hit several lines; tests use the number to
     * pin exact counts.
     */
    private static long count(List<String> lines, String part) {
        return lines.stream().filter(l -> l.contains(part)).count();
    }

    private static boolean has(List<String> lines, String part) {
        return count(lines, part) > 0;
    }

    @Test
    void worldShowsTheModsHotbarAndHudOffBringsVanillaBack() {
        List<String> skinned = frame();
        assertFalse(has(skinned, "sprite minecraft:hud/hotbar"), String.join("\n", skinned));
        // The first cell is at 124 and the last at 284: 160 px over eight gaps gives a 20 px pitch
        // for nine slots. The 22x21 tile at 122,218 sits 2 px out from slot 0's cell.
        assertTrue(has(skinned, "bounds 124,220 18x18") && has(skinned, "bounds 284,220 18x18"), "first and last cell");
        assertTrue(has(skinned, "bounds 122,218 22x21"), "selection tile on slot 0");

        o.hud = false;
        List<String> vanilla = frame();
        assertTrue(has(vanilla, "sprite minecraft:hud/hotbar 122,218 182x22"));
        assertTrue(has(vanilla, "sprite minecraft:hud/hotbar_selection 121,217 24x23"));
        // No line with the mod's cell colour shows that its cells are gone.
        assertFalse(has(vanilla, "18x18 #40040405"), "no mod cells");
    }

    /** The x of the flat selection tile (the hole round the selected cell) in a frame. */
    private static int tileX(List<String> lines) {
        // The tile is found by its y of 218 and its 22x21 size. The first such line is used, and
        // orElseThrow fails the test if there is none.
        String tile = lines.stream().filter(l -> l.contains(",218 22x21 ")).findFirst().orElseThrow();
        // The regex keeps the number after "bounds " up to the comma and allows a minus sign;
        // "bounds 182,218 22x21 ..." gives 182.
        return Integer.parseInt(tile.replaceAll(".*bounds (-?\\d+),.*", "$1"));
    }

    /** Runs the input, then takes frames 20 ms apart until the tile sits at x (2 s at most); returns the xs seen. */
    private static List<Integer> slide(String input, int x) throws InterruptedException {
        run(input);
        List<Integer> xs = new ArrayList<>();
        // The loop stops at the first frame whose tile is at x, or after 100 frames (about 2 s at
        // 20 ms each).
        for (int i = 0; i < 100 && (xs.isEmpty() || xs.getLast() != x); i++) {
            xs.add(tileX(frame()));
            Thread.sleep(20);
        }
        assertEquals(x, xs.getLast(), "lands where the host's sprite puts the tile: " + xs);
        return xs;
    }

    @Test
    void selectionChangedByInputSlidesOntoTheHostsSlot() throws Exception {
        o.glassHud = false; // the flat hole's bounds (a glass card's are padded)
        // Keys are GLFW codes, where 49 is '1'. Slot n has its tile at 122 + 20n, so slot 0 is at
        // 122.
        slide("key 49", 122);
        // Key 52 ('4') selects slot 3, at 122 + 3*20 = 182.
        List<Integer> xs = slide("key 52", 182);
        // An x strictly between the two slots proves the tile moved through frames rather than
        // jumping.
        assertTrue(xs.stream().anyMatch(x -> x > 122 && x < 182), "passes between slots 0 and 3: " + xs);
        run("key 57");
        // Key 57 ('9') goes from slot 3 to slot 8, a jump of five slots. The tile lands at 122 +
        // 8*20 = 282 at once, and five frames 20 ms apart all show it there.
        for (int i = 0; i < 5; i++, Thread.sleep(20)) assertEquals(282, tileX(frame()), "a jump of more than four slots snaps and stays");
        o.hudSlide = false;
        // With sliding off, scrolling down one from slot 8 wraps to slot 0, and the very first
        // frame already has the tile at 122.
        run("scroll 200 200 -1");
        assertEquals(122, tileX(frame()), "no slide: the tile jumps (from slot 8 on to 0)");
    }

    @Test
    void offhandCellSitsOnTheOffhandSide() {
        o.glassHud = false; // the flat cell's bounds (a glass cell is a padded lens)
        List<String> left = after("chat /item replace entity @a weapon.offhand with minecraft:shield");
        // The offhand cell at 95 is 29 px left of the first cell at 124; the mirrored place at 313
        // is 29 px right of the last cell at 284.
        assertTrue(has(left, "bounds 95,220 18x18"), "right-handed: offhand cell left of the hotbar");
        // Handedness is a client field, so the next frame shows the change without a tick.
        mc.player.leftHanded = true;
        List<String> right = frame();
        assertTrue(has(right, "bounds 313,220 18x18") && !has(right, "bounds 95,220 18x18"), "left-handed: on the right");
        o.hudOffhand = false;
        assertTrue(has(frame(), "sprite minecraft:hud/hotbar_offhand_right 304,217 29x24"));
    }

    @Test
    void barFillsAttackIndicatorAndBossBars() {
        o.hudBars = true;
        o.hudBossBar = true;
        // Seven levels plus 14 points: the step from level 7 needs 21 points, and 14/21 of 182 px
        // is 121.33, drawn 121 wide.
        run("chat /xp set @a 7 levels", "chat /xp add @a 14 points",
            "chat /bossbar add red [\"Red\"]", "chat /bossbar set red players @a", "chat /bossbar set red color red",
            "chat /bossbar set red value 50",
            "chat /bossbar add n \"Notched\"", "chat /bossbar set n players @a", "chat /bossbar set n color purple",
            "chat /bossbar set n style notched_12", "chat /bossbar set n value 100", "tick");
        // Attack strength is set straight on the client player, and the indicator reads it in the
        // next frame.
        mc.player.attackStrength = 0.5f;
        List<String> lines = frame();
        assertTrue(has(lines, "bounds 122,211 121x5 #FF80FF20"), "14 of 21 points: two thirds of 182 px, green");
        assertTrue(has(lines, "bounds 313,229 12x9 #FFD2D2D6"), "attack charge: half of 18 px, inset 3 px");
        // Boss bars stack 19 px apart from y 12. Half of 182 px gives the red bar's 91 px fill.
        assertTrue(has(lines, "bounds 122,12 91x5 #FFEC3500"), "red bar: half full, in red");
        assertTrue(has(lines, "bounds 122,31 182x5 #FF7B00EC"), "purple bar: full, in purple");
        assertFalse(has(lines, "#FFDCE6F2"), "no accent fill over a notched bar");
        assertEquals(1, count(lines, "bounds 122,31 182x5 #8C000000"), "one track under the notches");
        // notched_12 has 11 inner notches on rows 32..35. Each is drawn once over the track and
        // once over the fill, 22 in all.
        assertEquals(2 * 11, lines.stream().filter(l -> l.matches("fill \\d+,32\\.\\.\\d+,35 #40000000")).count(),
            "11 notches over the track and over the fill");
        // 182/12 is about 15.17, so the first notch starts at 122 + 15 = 137.
        assertTrue(has(lines, "fill 137,32..138,35 #40000000"), "the first notch at 182 / 12");
        assertFalse(has(lines, ",13.."), "a plain bar has no notches");

        // Half the jump scale fills 91 of 182 px in white, where the experience bar was.
        mc.player.jumpScale = 0.5f;
        assertTrue(has(frame(), "bounds 122,211 91x5 #FFFFFFFF"), "riding: the jump bar replaces experience");
        o.hudBars = false;
        o.hudBossBar = false;
        List<String> vanilla = frame();
        assertTrue(has(vanilla, "sprite minecraft:hud/jump_bar_progress 122,211 91x5"));
        assertTrue(has(vanilla, "sprite minecraft:boss_bar/notched_12_background 122,31 182x5"));
    }

    @Test
    void effectTilesRowByKindAndFainterWhenAmbient() {
        o.glassHud = false; // the flat tiles' alphas (glass is at full strength from half alpha up)
        // This haste instance is added on the client player as ambient and never passes through
        // the server.
        mc.player.addEffect(new MobEffectInstance("haste", 600, 0, true));
        List<String> lines = after("chat /effect give @a minecraft:speed 30 1", "chat /effect give @a minecraft:poison 30 1");
        // 0x77 over 0xAA is 119/170, i.e. 70%. Tiles step 25 px left from x 402 in a row, and the
        // second row is 26 px lower, at y 27.
        assertTrue(has(lines, "bounds 402,1 24x24 #771B1B1F"), "ambient haste: first, at 70%");
        assertTrue(has(lines, "bounds 377,1 24x24 #AA1B1B1F"), "speed: beneficial, top row");
        assertTrue(has(lines, "bounds 402,27 24x24 #AA1B1B1F"), "poison: harmful, second row");
        o.hudEffects = false;
        List<String> vanilla = frame();
        assertTrue(has(vanilla, "sprite minecraft:hud/effect_background_ambient 402,1 24x24"));
        assertTrue(has(vanilla, "sprite minecraft:hud/effect_background 402,27 24x24"));
    }

    private static final String CHAT_TRAY = "bounds -3,179 330x24", TAB_TRAY = "bounds 167,4 92x20",
        SIDEBAR_TRAY = "bounds 358,103 72x27";

    @Test
    void traysAreMarkedInOneFrameAndPaintedInTheNext() {
        o.glassHud = false; // the flat trays' bounds (glass trays are padded lenses)
        // Two chat lines and a scoreboard objective shown in the tab list are set up first, with a
        // tick so the server applies them.
        run("chat hello", "chat /say second line", "chat /scoreboard objectives add a dummy [\"Board\"]",
            "chat /scoreboard players set @a a 42", "chat /scoreboard objectives setdisplay list a", "tick");
        // With the sidebar shown and tab held, the chat screen is still closed.
        List<String> closed = after("chat /scoreboard objectives setdisplay sidebar a", "hold tab");
        assertFalse(has(closed, CHAT_TRAY), "no chat tray without the chat screen");
        assertTrue(has(closed, "fill 0,191..324,200 #80000000"), "so vanilla fills the chat lines");

        // The tray is marked in the frame after opening and painted only in the next one, while
        // the vanilla fills are already withheld in the first.
        run("open chat");
        List<String> first = frame();
        assertFalse(has(first, CHAT_TRAY), "marked, not painted yet");
        assertFalse(has(first, "fill 0,191..324,200"), "the chat fills are taken");
        List<String> next = frame();
        assertTrue(has(next, CHAT_TRAY) && has(next, TAB_TRAY) && has(next, SIDEBAR_TRAY), String.join("\n", next));

        o.hudChat = false;
        o.hudTabList = false;
        o.hudScoreboard = false;
        List<String> off = frame();
        assertFalse(has(off, CHAT_TRAY) || has(off, TAB_TRAY) || has(off, SIDEBAR_TRAY), "toggles off: no trays");
        // Each vanilla backdrop returns: the chat lines, the tab list and the sidebar.
        assertTrue(has(off, "fill 0,191..324,200 #80000000") && has(off, "fill 172,9..254,19 #80000000")
            && has(off, "fill 362,107..426,117 #66000000"), "vanilla fills are back");
    }

    @Test
    void tabRowsGetPlatesOnlyWithTabRows() {
        List<String> plain = after("hold tab");
        assertFalse(has(plain, "bounds 173,10 80x8"));
        o.hudTabRows = true;
        // The plate is white at alpha 0x04, one per 8 px row.
        assertTrue(has(frame(), "bounds 173,10 80x8 #04FFFFFF"), "a faint plate on the 8 px row");
    }

    @Test
    void itemNameSitsOnATileThatFadesWithIt() {
        o.glassHud = false; // the flat tile's alpha (glass is at full strength from half alpha up)
        List<String> shown = after("chat /give @a minecraft:diamond_sword");
        assertTrue(has(shown, "bounds 169,178 88x14 #AA1B1B1F"), "the tile behind the name");
        assertTrue(has(shown, "text \"Diamond Sword\" 174,181 #FFFFFFFF"));
        o.hudItemName = false;
        assertTrue(has(frame(), "fill 172,179..254,192 #7F000000"), "off: vanilla's backdrop");
        o.hudItemName = true;
        List<String> fading = after("tick 34");
        // Halfway through the fade the tile's alpha drops from 0xAA to 0x55 and the text's from
        // 0xFF to 0x80.
        assertTrue(has(fading, "bounds 169,178 88x14 #551B1B1F") && has(fading, "text \"Diamond Sword\" 174,181 #80FFFFFF"),
            "five ticks left: tile and text at half alpha");
        assertFalse(has(after("tick 4"), "Diamond Sword"), "gone after 40 ticks");
    }
}
