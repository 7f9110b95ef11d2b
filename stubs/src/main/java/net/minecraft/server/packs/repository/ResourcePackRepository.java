/** Stand-in for Minecraft's resource pack repository: plain, holds only what the aellskin mod uses. */
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.List;

public class ResourcePackRepository {
    private final List<String> available = new ArrayList<>(List.of("vanilla", "programmer_art"));
    private final List<String> selected = new ArrayList<>(List.of("vanilla"));

    public List<String> available() {
        return available;
    }

    public List<String> selected() {
        return selected;
    }
}
