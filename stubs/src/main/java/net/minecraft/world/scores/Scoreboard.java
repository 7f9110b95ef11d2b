/** Stand-in for Minecraft's Scoreboard: plain, objectives with scores and the display slots that show them. */
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
    /** title is the display name; scores by holder name. */
    public record Objective(String title, Map<String, Integer> scores) {}

    private final Map<String, Objective> objectives = new LinkedHashMap<>();
    private final Map<String, String> display = new HashMap<>();

    public Map<String, Objective> objectives() {
        return objectives;
    }

    /** slot is "sidebar" or "list"; a null or unknown name shows nothing there. */
    public void setDisplayObjective(String slot, String name) {
        display.put(slot, name);
    }

    public Objective getDisplayObjective(String slot) {
        String name = display.get(slot);
        return name == null ? null : objectives.get(name);
    }
}
