/** Stand-in for Minecraft's SoundManager: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

/** Plays nothing; remembers the ids it was asked to play, so a run can be checked. */
public class SoundManager {
    private final List<String> played = new ArrayList<>();

    public void play(String soundId) {
        played.add(soundId);
    }

    public List<String> played() {
        return played;
    }
}
