/*
 * Checks the chrome log, which prints each distinct screen-and-sprite pair once as a line with the
 * "[AellSkin/chrome] " prefix. Output is caught by swapping System.out around an action and
 * keeping only lines with that prefix. Opening the options screen and drawing two frames must log
 * the button sprite with no repeats, and a further frame logs nothing. Then 500 distinct ids flood
 * the log: printing stops before 400, and after that even an unseen id prints nothing.
 */
package dev.meldario.uiskin.skin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.meldario.uiskin.TestClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** -Daellskin.logChrome (set for the tests in mod/pom.xml): each distinct screen and sprite once, up to a cap. */
@Order(2) // before other classes fill the log up to its cap
class ChromeLogTest {
    private static List<String> printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The buffer stream flushes on every line and encodes UTF-8, matching how the buffer is
        // decoded below.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restoring in finally keeps System.out whole for later tests even if the action
            // throws.
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8).lines().filter(l -> l.startsWith("[AellSkin/chrome] ")).toList();
    }

    @Test
    void eachDistinctSpriteIsPrintedOnceUpToTheCap() {
        TestClient.fresh();
        List<String> first = printed(() -> TestClient.run("open options", "frame", "frame"));
        assertTrue(first.contains("[AellSkin/chrome] net.minecraft.client.gui.screens.options.OptionsScreen"
                + " | sprite minecraft:widget/button 150x20"), String.join("\n", first));
        // A line count equal to the count of distinct lines shows that the two frames logged
        // nothing twice.
        assertEquals(first.size(), first.stream().distinct().count(), "a repeated draw prints nothing");
        assertEquals(List.of(), printed(() -> TestClient.run("frame")));

        List<String> flood = printed(() -> {
            for (int i = 0; i < 500; i++) ChromeLog.note("sprite", Identifier.withDefaultNamespace("test/" + i), 1, 1);
        });
        // This asserts a range, not exactly 400, since the number of entries logged before the
        // flood depends on what ran earlier.
        assertTrue(flood.size() > 300 && flood.size() < 400, "stops near its cap of 400: " + flood.size());
        // Once the cap is reached, even a never-seen id prints nothing.
        assertEquals(List.of(), printed(() -> ChromeLog.note("sprite", Identifier.withDefaultNamespace("late"), 1, 1)));
    }
}
