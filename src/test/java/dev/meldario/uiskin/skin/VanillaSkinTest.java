package dev.meldario.uiskin.skin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.meldario.uiskin.TestClient;
import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.config.SkinOptions;

import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Vanilla screens opened by typed input draw the mod's widgets, backgrounds, lists and special
 * screens, and vanilla's again with the skin or the group's setting off. GUI 427x240.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VanillaSkinTest {
    static final String SHAPE = "^shape aellskin:pipeline/soft_shape bounds ";
    Minecraft mc;

    /** Starts each test outside any world an earlier class entered; the in-world ones enter it again. */
    @BeforeEach
    void start() {
        mc = TestClient.fresh();
        mc.player = null;
    }

    @AfterEach
    void restore() {
        mc.gui.toastManager().clear();
        TestClient.resetOptions();
    }

    static List<String> frame(String commands) {
        TestClient.run(commands.split("\\|"));
        return TestClient.frame();
    }

    /** The frame with a setting changed for it only. */
    static List<String> with(Consumer<SkinOptions> change, String commands) {
        change.accept(Cfg.get());
        try {
            return frame(commands);
        } finally {
            TestClient.resetOptions();
        }
    }

    static List<String> vanilla(String commands) {
        return with(o -> o.modEnabled = false, commands);
    }

    static long count(List<String> frame, String regex) {
        Pattern p = Pattern.compile(regex);
        return frame.stream().filter(l -> p.matcher(l).find()).count();
    }

    static void has(List<String> frame, String regex) {
        assertTrue(count(frame, regex) > 0, "no line matches " + regex + " in\n" + String.join("\n", frame));
    }

    static void hasNo(List<String> frame, String regex) {
        assertEquals(0, count(frame, regex), regex + " in\n" + String.join("\n", frame));
    }

    void enterWorld() {
        TestClient.run("world");
    }

    // --- 1. widgets ---

    @Test
    @Order(1)
    void widgetsTooltipsAndToastsAreTheModsShapesUntilTheSkinIsOff() {
        String[][] cases = {
            {"open accessibility", "widget/button 113,213 200x20", "widget/checkbox ", "widget/slider ", "widget/slider_handle "},
            {"open createworld|scroll 213 110 0", "widget/tab_selected ", "widget/text_field ", "widget/button_highlighted ",
                "tooltip/background ", "tooltip/frame "},
            {"open chat|char /", "widget/text_field_highlighted "},
            {"open social", "widget/button_disabled ", "social_interactions/mute_button \\S+ 20x20"},
            {"open title|open toast", "toast/system "},
        };
        for (String[] c : cases) {
            List<String> on = frame(c[0]);
            List<String> off = vanilla(c[0]);
            for (int i = 1; i < c.length; i++) {
                hasNo(on, "^sprite minecraft:" + c[i]);
                has(off, "^sprite minecraft:" + c[i]);
            }
            has(on, SHAPE);
            hasNo(off, SHAPE);
        }
        // The Done button is the mod's rounded plate in the widget colour, with the glass edge.
        has(frame("open accessibility"), SHAPE + "113,213 200x20 #F0131316 radius 4");
        // Table corners (hiRes off) in the scoop style: the flat plate's outline is closed, with the
        // pixel under the top edge's end and the step onto the straight side.
        List<String> scoop = with(o -> { o.hiRes = false; o.glass = false; o.cornerStyle = 3; }, "open accessibility");
        has(scoop, "^fill 117,214\\.\\.118,215 #24FFFFFF");
        has(scoop, "^fill 114,217\\.\\.115,218 #24FFFFFF");
    }

    @Test
    @Order(2)
    void aClickFlashesTheWidgetItHit() {
        // Glass is on (the default): the press flashes a bright wash over the glass plate.
        String at = SHAPE + "58,64 150x20 #59E8E8EC";
        hasNo(frame("open accessibility|release 133 74"), at); // hovering alone does not flash
        has(frame("click 133 74"), at);
    }

    @Test
    @Order(3)
    void onlyTouchingSidesOfFlushWidgetsAreInset() {
        // All / Hidden / Blocked: 79 wide at x 94, 173, 252, touching; Done stands alone.
        List<String> on = frame("open social");
        has(on, SHAPE + "94,41 77x20 ");
        has(on, SHAPE + "175,41 75x20 ");
        has(on, SHAPE + "254,41 77x20 ");
        has(on, SHAPE + "138,184 150x20 ");
    }

    @Test
    @Order(4)
    void caretAndIconHoverSquareAreRoundedOnlyWithSkinnedWidgets() {
        has(frame("open chat|char /"), SHAPE + "14,229 3x11 #FFFFFF00");
        has(with(o -> o.widgets = false, "open chat|char /"), "^fill 14,229\\.\\.17,240 #FFFFFF00");
        // With list skinning off the pack row passes its hover square on to the fill hook.
        has(with(o -> o.backgrounds = false, "open packs|release 27 55"), SHAPE + "\\d+,\\d+ 32x32 #A0909090");
        has(with(o -> { o.backgrounds = false; o.widgets = false; }, "open packs|release 27 55"), "^fill \\S+ #A0909090");
    }

    // --- 2. backgrounds ---

    @Test
    @Order(5)
    void menuListTabHeaderAndSwitcherBackgroundsAreTheModsPanels() {
        List<String> on = frame("open accessibility");
        List<String> off = vanilla("open accessibility");
        has(on, "^fill 0,0\\.\\.427,240 #B0000000$"); // the dim veil in place of the menu backdrop
        has(on, SHAPE + "51,32 336x176 ");             // the list card
        for (String t : new String[] {"menu_background", "menu_list_background", "header_separator", "footer_separator"}) {
            hasNo(on, "^blit minecraft:textures/gui/" + t + "\\.png");
            has(off, "^blit minecraft:textures/gui/" + t + "\\.png");
        }
        hasNo(on, "^blur");
        has(off, "^blur");
        hasNo(frame("open createworld"), "tab_header_background");
        has(vanilla("open createworld"), "^blit minecraft:textures/gui/tab_header_background\\.png 0,0 427x24");
        has(frame("open gamemodeswitcher"), SHAPE + "151,62 125x75 ");
        has(vanilla("open gamemodeswitcher"), "^blit minecraft:textures/gui/container/gamemode_switcher\\.png 151,62 125x75");
    }

    @Test
    @Order(6)
    void vanillaBlurRunsWhenPanelGlassIsOff() {
        has(with(o -> o.glass = false, "open options"), "^blur");
    }

    // --- 3. lists ---

    @Test
    @Order(7)
    void listRowsScissorAndScrollbarMoveIntoThePaddedCard() {
        // Rows start pad 7 below the list top, clipped to the card less its corner bite.
        has(frame("open accessibility"), SHAPE + "58,39 150x20 .*\\[scissor 51,34,336,172\\]");
        has(vanilla("open accessibility"), "^sprite minecraft:widget/button 58,34 150x20 .*\\[scissor 0,32,427,176\\]");
        // The scroll bar channel loses pad 5 at both ends, the thumb shrinks with it.
        List<String> on = frame("open social");
        has(on, SHAPE + "329,93 6x70 ");
        has(on, SHAPE + "329,93 6x47 ");
        List<String> off = vanilla("open social");
        has(off, "^sprite minecraft:widget/scroller_background 329,88 6x80");
        has(off, "^sprite minecraft:widget/scroller 329,88 6x57");
    }

    @Test
    @Order(8)
    void packRowsFillTheCardAndSelectionIsTheModsFill() {
        List<String> on = frame("open packs|click 100 70");
        has(on, SHAPE + "26,52 176x36 ");         // the selection, no black inner fill
        hasNo(on, "^fill .*#FF000000");
        has(on, SHAPE + "25,53 174x34 #47E05B4A"); // the incompatible card, not the red slab
        has(on, "^text \"Made for an older ve\\.\\.\\.\" 60,66"); // text width 176 - 4 - 34
        List<String> off = vanilla("open packs|click 100 70");
        has(off, "^fill 11,47\\.\\.207,83 #FFFFFFFF");
        has(off, "^fill 12,48\\.\\.206,82 #FF000000");
        has(off, "^fill 10,48\\.\\.204,82 #FF770000");
        has(off, "^text \"Made for an older version\" 45,61");
    }

    // --- 4. special screens, and the in-world backgrounds ---

    @Test
    @Order(9)
    void chatCommandPlatesReplaceTheFlatFills() {
        hasNo(frame("open chat|char /"), "^fill .*#D0000000");
        has(vanilla("open chat|char /"), "^fill 3,165\\.\\.71,225 #D0000000");
        List<String> usage = frame("open chat|char /|char s|char a|char y|char  ");
        has(usage, SHAPE + "3,213 86x12 ");
        hasNo(usage, "^fill .*#D0000000");
        has(vanilla("open chat|char /|char s|char a|char y|char  "), "^fill 3,213\\.\\.89,225 #D0000000");
    }

    @Test
    @Order(10)
    void socialAndFriendsLayoutsMoveAndTabUnderlinesGo() {
        has(frame("open social"), "^text \"3 players online\" 102,31 ");
        has(vanilla("open social"), "^text \"3 players online\" 102,35 ");
        List<String> on = frame("open friends");
        has(on, "^text \"Friends\" \\d+,38 ");         // tabs lifted 12 into the strip
        has(on, SHAPE + "111,172 180x20 ");             // name field 4 px from the add button
        hasNo(on, "^fill \\S+ #FFFFFFFF$");
        List<String> off = vanilla("open friends");
        has(off, "^text \"Friends\" \\d+,33 ");
        has(off, "^sprite minecraft:widget/text_field 111,172 181x20");
        has(off, "^fill \\S+ #FFFFFFFF$");              // the selected tab's underline
        hasNo(frame("open createworld"), "^fill \\d+,18\\.\\.");
        has(vanilla("open createworld"), "^fill \\d+,18\\.\\.\\d+,19 #FFFFFFFF");
    }

    @Test
    @Order(11)
    void advancementsWindowIsThePanelAndItsFillsAreCancelled() {
        enterWorld();
        String open = "open advancements|release 110 80"; // the mouse on the root's frame
        List<String> on = frame(open);
        has(on, SHAPE + "87,50 252x140 ");
        hasNo(on, "^fill 96,68\\.\\.330,181");
        hasNo(on, "^blit minecraft:textures/gui/advancements/");
        has(on, "^item minecraft:grass_block 93,27");        // the tab icon 4 px up
        has(on, "^text \"Advancements\" 95,56 #FFE8E8EC");   // vanilla's label grey, lightened
        List<String> off = vanilla(open);
        has(off, "^fill 96,68\\.\\.330,181 #FF000000");
        has(off, "^fill 96,68\\.\\.330,181 #80000000");
        has(off, "^blit minecraft:textures/gui/advancements/window\\.png 87,50 252x140");
        has(off, "^item minecraft:grass_block 93,31");
        has(off, "^text \"Advancements\" 95,56 #FF404040");
        has(with(o -> o.backgrounds = false, open), "^text \"Advancements\" 95,56 #FF404040");
        // Only that exact grey is swapped.
        has(frame("open createworld"), "^text \"World Name\" \\S+ #FFA0A0A0");
    }

    @Test
    @Order(12)
    void switchingAdvancementTabsClicksOnceOpen() {
        enterWorld();
        List<String> played = mc.getSoundManager().played();
        int before = played.size();
        TestClient.run("open advancements"); // selecting the first tab on opening is silent
        assertEquals(before, played.size());
        TestClient.run("click 100 35");
        assertEquals(before + 1, played.size());
        Cfg.get().widgets = false;
        TestClient.run("click 100 35");
        assertEquals(before + 1, played.size());
    }

    @Test
    @Order(13)
    void inWorldDimAndStatisticsCard() {
        enterWorld();
        has(frame("open stats"), "^fill 0,0\\.\\.427,240 #[0-9A-F]{8}$");
        has(vanilla("open stats"), "^fill 0,0\\.\\.427,240 #C0101010>#D0101010");
        // The statistics list gets one card: its own hook and the base list's do not both paint.
        assertEquals(1, count(frame("open stats"), SHAPE + "66,48 306x156 #29FFFFFF"));
        hasNo(vanilla("open stats"), SHAPE);
    }
}
