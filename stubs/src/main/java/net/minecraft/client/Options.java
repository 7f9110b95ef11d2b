/** Stand-in for Minecraft's Options: plain, holds only what the aellskin mod uses and the stand-in HUD reads. */
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.entity.player.ChatVisiblity;

public class Options {
    private final OptionValue<ChatVisiblity> chatVisibility = new OptionValue<>(ChatVisiblity.FULL);
    /** "left" or "right", as the game stores it. */
    private final OptionValue<String> mainHand = new OptionValue<>("right");

    /** Reads the main hand from options.txt in the run folder (key:value lines, as the game writes it), if there is one. */
    public Options(Path runDir) {
        Path file = runDir.resolve("options.txt");
        if (!Files.isRegularFile(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                if (line.startsWith("mainHand:")) mainHand.set(line.substring(9).replace("\"", "").strip());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public OptionValue<ChatVisiblity> chatVisibility() {
        return chatVisibility;
    }

    public OptionValue<String> mainHand() {
        return mainHand;
    }
}
