/*
 * Launches the client in a separate JVM with the self-test flag set and waits for it to exit. It
 * then inspects the printed log and the text screenshots written under a temporary run directory.
 * One test runs the default self-test; the other adds the HUD-test property. Both check that the
 * last step's shot is named in the log, and count the shots that hold given text.
 */
package dev.meldario.uiskin.dev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The developer runs, started as the README starts them, each in a client of its own. */
class SelfTestRunTest {
    @Test
    void selfTestRunsEveryStepToDoneWithItsShots(@TempDir Path runDir) throws Exception {
        List<String> out = run(runDir);
        assertTrue(out.contains("[AellSkinTest] SELFTEST DONE"), "ends in DONE");
        assertFalse(out.stream().anyMatch(l -> l.contains("СБОЙ")), "no step failed");
        long shots = out.stream().filter(l -> l.startsWith("[AellSkinTest] shot ")).count();
        assertTrue(out.contains("[AellSkinTest] shot 51-modmenu"), "the last step's shot");
        // Every line contains the empty string, so this counts shot files with at least one line.
        // The count must equal the shot lines in the log.
        assertEquals(shots, shotsHolding(runDir, ""), "one non-empty shot a step");
        assertEquals(1, shotsHolding(runDir, "Тост в наших цветах"), "the toast is in the toast's shot alone");
    }

    @Test
    void hudRunShowsTheChatInTheChatShotAlone(@TempDir Path runDir) throws Exception {
        List<String> out = run(runDir, "-Daellskin.hudTest=true");
        assertTrue(out.contains("[AellSkinTest] shot h12-hud-glass"), "the last step's shot");
        assertEquals(1, shotsHolding(runDir, "вторая строка чата"));
    }

    /** Runs the client with the self-test on and the given settings, to its end; returns what it printed. */
    static List<String> run(Path runDir, String... settings) throws Exception {
        Path log = runDir.resolve("out.txt");
        // Reuses this JVM's java binary and class path, so the child loads the same classes. The
        // stub properties make the run fast, place its files in runDir and quit on the DONE line.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dstub.fastTicks=true", "-Dstub.runDir=" + runDir,
                "-Daellskin.selfTest=true", "-Dstub.quitAfter=SELFTEST DONE"));
        command.addAll(List.of(settings));
        command.add("net.fabricmc.loader.impl.launch.Boot");
        // Output and errors go to one file, which is read only after the process exits.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        // Closing stdin gives the child an immediate end of input instead of one that never comes.
        p.getOutputStream().close();
        // waitFor returns false after 240 s, which fails here rather than hanging the build.
        assertTrue(p.waitFor(240, TimeUnit.SECONDS), "the run ends");
        assertEquals(0, p.exitValue());
        return Files.readAllLines(log);
    }

    /** The number of non-empty shots with a line holding text. */
    static long shotsHolding(Path runDir, String text) throws IOException {
        try (Stream<Path> files = Files.list(runDir.resolve("screenshots"))) {
            return files.filter(f -> {
                try {
                    return Files.readAllLines(f).stream().anyMatch(l -> l.contains(text));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).count();
        }
    }
}
