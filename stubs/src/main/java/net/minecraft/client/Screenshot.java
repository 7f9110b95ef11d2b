/** Stand-in for Minecraft's Screenshot: plain, a "screenshot" is the frame's printed lines in a text file. */
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public final class Screenshot {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss");

    private Screenshot() {}

    /** Extracts a frame now and writes its lines to &lt;runDir&gt;/screenshots/&lt;timestamp&gt;.txt. */
    public static void grab(Minecraft mc, boolean unused) {
        grab(mc, (String) null);
    }

    /** As above, named name.txt when name is given (replacing a file of that name). */
    public static Path grab(Minecraft mc, String name) {
        List<String> lines = mc.frame();
        try {
            Path dir = Files.createDirectories(mc.runDir().resolve("screenshots"));
            Path file;
            if (name != null) {
                file = dir.resolve(name + ".txt");
            } else {
                String stamp = STAMP.format(LocalDateTime.now());
                file = dir.resolve(stamp + ".txt");
                for (int n = 1; Files.exists(file); n++) file = dir.resolve(stamp + "_" + n + ".txt");
            }
            Files.write(file, lines);
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot write screenshot", e);
        }
    }
}
