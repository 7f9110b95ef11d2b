/** Stand-in for Minecraft's Commands dispatcher: plain, holds only what the aellskin mod uses. */
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.ClientPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.scores.Scoreboard;

/**
 * Records every command; applies plainly what the client run shows: gamemode, advancement grant, say,
 * effect, xp, damage, give, item replace, ride, bossbar and scoreboard. Targets (@a, @s ...) all mean the one
 * player. Everything else, and anything malformed, is recorded and ignored.
 */
public class Commands {
    private static final List<String> ARMOR_SLOTS = List.of("armor.feet", "armor.legs", "armor.chest", "armor.head");
    private final List<String> history = new ArrayList<>();

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        history.add(line);
        String[] a = line.trim().split("\\s+");
        Minecraft mc = Minecraft.getInstance();
        ClientPlayer player = mc.player;
        MinecraftServer server = mc.getSingleplayerServer();
        if (player == null || server == null || a.length < 2) return;
        try {
            switch (a[0]) {
                case "gamemode" -> {
                    GameType mode = GameType.byName(a[1]);
                    if (mode != null) player.setGameMode(mode);
                }
                case "advancement" -> {
                    if (a[1].equals("grant") && a.length >= 5) player.connection.getAdvancements().grant(a[4], a[3].equals("through"));
                }
                case "say" -> mc.gui.hud.getChat().addMessage(Component.literal("[" + source.name() + "] " + rest(a, 1)));
                case "effect" -> {
                    // effect give <targets> <effect> [seconds] [amplifier]; effect clear <targets>
                    if (a[1].equals("clear")) player.effects.clear();
                    else if (a.length >= 4) player.addEffect(new MobEffectInstance(Identifier.parse(a[3]).getPath(),
                        a.length > 4 ? Integer.parseInt(a[4]) * 20 : 600, a.length > 5 ? Integer.parseInt(a[5]) : 0, false));
                }
                case "xp", "experience" -> {
                    // xp set|add <targets> <n> [levels|points]
                    int n = Integer.parseInt(a[3]);
                    boolean levels = a.length > 4 && a[4].startsWith("level");
                    if (levels) player.experienceLevel = Math.max(0, (a[1].equals("set") ? 0 : player.experienceLevel) + n);
                    else if (a[1].equals("set")) player.experienceProgress = Math.min(n / (float) player.getXpNeededForNextLevel(), 1f);
                    else player.giveExperiencePoints(n);
                }
                case "damage" -> player.health = Math.max(0f, player.health - Float.parseFloat(a[2]));
                case "give" -> player.getInventory().add(new ItemStack(Identifier.parse(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
                case "item" -> {
                    // item replace entity <targets> <slot> with <item>
                    ItemStack stack = new ItemStack(a[6]);
                    if (ARMOR_SLOTS.contains(a[4])) player.armor[ARMOR_SLOTS.indexOf(a[4])] = stack;
                    else if (a[4].equals("weapon.offhand")) player.setOffhandItem(stack);
                    else if (a[4].startsWith("hotbar.")) player.getInventory().setItem(Integer.parseInt(a[4].substring(7)), stack);
                }
                case "ride" -> {
                    // ride <targets> mount <entity> | ride <targets> dismount; every mount is one that jumps
                    if (a[2].equals("mount") && a.length > 3) player.jumpScale = Math.max(player.jumpScale, 0f);
                    else if (a[2].equals("dismount")) player.jumpScale = -1f;
                }
                case "bossbar" -> bossbar(server.getCustomBossEvents(), a);
                case "scoreboard" -> scoreboard(server.getScoreboard(), a, player.name());
                default -> { }
            }
        } catch (RuntimeException e) {
            // A malformed command changes nothing, as a rejected one would.
        }
    }

    /** bossbar add <id> <name> | remove <id> | set <id> name|color|style|max|value|visible|players ... */
    private static void bossbar(Map<String, BossEvent> bars, String[] a) {
        if (a[1].equals("add")) bars.put(a[2], new BossEvent(text(rest(a, 3))));
        else if (a[1].equals("remove")) bars.remove(a[2]);
        BossEvent bar = bars.get(a[2]);
        if (!a[1].equals("set") || bar == null) return;
        switch (a[3]) {
            case "name" -> bar.name = text(rest(a, 4));
            case "color" -> bar.color = a[4];
            case "style" -> bar.overlay = a[4];
            case "max" -> bar.max = Integer.parseInt(a[4]);
            case "value" -> bar.value = Integer.parseInt(a[4]);
            case "visible" -> bar.visible = Boolean.parseBoolean(a[4]);
            case "players" -> bar.players = a.length > 4;
            default -> { }
        }
    }

    /** scoreboard objectives add <name> <criteria> [title] | remove <name> | setdisplay <slot> [name]; players set <who> <name> <n> */
    private static void scoreboard(Scoreboard board, String[] a, String playerName) {
        if (a[1].equals("objectives")) {
            switch (a[2]) {
                case "add" -> board.objectives().put(a[3], new Scoreboard.Objective(a.length > 5 ? text(rest(a, 5)) : a[3],
                    new java.util.LinkedHashMap<>()));
                case "remove" -> board.objectives().remove(a[3]);
                case "setdisplay" -> board.setDisplayObjective(a[3], a.length > 4 ? a[4] : null);
                default -> { }
            }
        } else if (a[1].equals("players") && a[2].equals("set")) {
            board.objectives().get(a[4]).scores().put(a[3].startsWith("@") ? playerName : a[3], Integer.parseInt(a[5]));
        }
    }

    private static String rest(String[] a, int from) {
        return String.join(" ", Arrays.copyOfRange(a, from, a.length));
    }

    /** A JSON text such as ["Liquid Glass"] or "Liquid Glass", read as its plain text. */
    private static String text(String json) {
        return json.replaceAll("^[\\[\"]+|[\\]\"]+$", "");
    }

    public List<String> history() {
        return history;
    }
}
