package dev.meldario.uiskin.dev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The full developer run, started as the README starts it, in a client of its own. */
class SelfTestRunTest {
    @Test
    void selfTestRunsEveryStepToDoneWithItsShots(@TempDir Path runDir) throws Exception {
        Path log = runDir.resolve("out.txt");
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dstub.fastTicks=true", "-Dstub.runDir=" + runDir,
                "-Daellskin.selfTest=true", "-Dstub.quitAfter=SELFTEST DONE", "net.fabricmc.loader.impl.launch.Boot")
                .redirectErrorStream(true).redirectOutput(log.toFile()).start();
        p.getOutputStream().close();
        assertTrue(p.waitFor(240, TimeUnit.SECONDS), "the run ends");
        assertEquals(0, p.exitValue());

        List<String> out = Files.readAllLines(log);
        assertTrue(out.contains("[AellSkinTest] SELFTEST DONE"), "ends in DONE");
        assertFalse(out.stream().anyMatch(l -> l.contains("СБОЙ")), "no step failed");
        long shots = out.stream().filter(l -> l.startsWith("[AellSkinTest] shot ")).count();
        assertTrue(out.contains("[AellSkinTest] shot 51-modmenu"), "the last step's shot");
        try (Stream<Path> files = Files.list(runDir.resolve("screenshots"))) {
            assertEquals(shots, files.filter(f -> f.toFile().length() > 0).count(), "one non-empty shot a step");
        }
    }
}
