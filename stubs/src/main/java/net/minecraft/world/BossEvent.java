/** Stand-in for Minecraft's (custom) BossEvent: plain, a boss bar as the /bossbar command sets it. */
package net.minecraft.world;

/** color is a colour word ("white", "purple" ...); overlay is "progress" or "notched_6/10/12/20". */
public class BossEvent {
    public String name;
    public String color = "white";
    public String overlay = "progress";
    public int max = 100;
    public int value;
    public boolean visible = true;
    /** Whether any player sees it (the stand-in has one player). */
    public boolean players;

    public BossEvent(String name) {
        this.name = name;
    }

    public float progress() {
        return max <= 0 ? 0f : Math.clamp(value / (float) max, 0f, 1f);
    }
}
