/** Stand-in for Minecraft's in-game HUD: plain, draws in vanilla's order with the sprite ids the aellskin mod matches on. */
package net.minecraft.client.gui;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Chat;
import net.minecraft.client.gui.components.TabList;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ARGB;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.ChatVisiblity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.scores.Scoreboard;

import org.jspecify.annotations.Nullable;

/**
 * Hotbar (selection, offhand, items, attack indicator), experience or jump bar, armour, hearts, food
 * and air, the selected item's name, effects, boss bars, the scoreboard sidebar, chat and the tab list
 * (shown while the tab key is held). Sprites are drawn untinted (colour -1).
 */
public class Hud {
    /** Ticks the selected item's name stays up; it fades over the last 10. */
    private static final int NAME_TICKS = 40;
    private static final InputConstants.Key TAB = InputConstants.getKey("key.keyboard.tab");

    private final Minecraft minecraft;
    private final Chat chat = new Chat();
    private final TabList tabList = new TabList();
    private ItemStack lastItem = ItemStack.EMPTY;
    private long nameShownAt;

    public Hud(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Chat getChat() {
        return chat;
    }

    public TabList getTabList() {
        return tabList;
    }

    /** Draws the HUD for one frame; Minecraft.frame() calls it only while a player exists. */
    public void extractRenderState(GuiGraphicsExtractor graphics, float partialTick) {
        Player p = minecraft.player;
        int cx = graphics.guiWidth() / 2, h = graphics.guiHeight();
        boolean stats = p.gameMode() == GameType.SURVIVAL || p.gameMode() == GameType.ADVENTURE;
        if (p.gameMode() != GameType.SPECTATOR) extractHotbar(graphics, p, cx, h);
        if (stats) {
            extractExperienceOrJump(graphics, p, cx, h);
            extractPlayerStats(graphics, p, cx, h);
        }
        extractSelectedItemName(graphics, p, stats);
        extractEffects(graphics, p);
        MinecraftServer server = minecraft.getSingleplayerServer();
        if (server != null) {
            extractBossBars(graphics, server.getCustomBossEvents().values(), cx);
            Scoreboard.Objective sidebar = server.getScoreboard().getDisplayObjective("sidebar");
            if (sidebar != null) extractScoreboardSidebar(graphics, sidebar);
        }
        if (minecraft.options.chatVisibility().get() != ChatVisiblity.HIDDEN) chat.extractRenderState(graphics);
        tabList.setVisible(KeyMapping.isHeld(TAB));
        tabList.extractRenderState(graphics);
    }

    private void extractHotbar(GuiGraphicsExtractor g, Player p, int cx, int h) {
        int x = cx - 91, y = h - 22;
        ItemStack offhand = p.getOffhandItem();
        sprite(g, "hud/hotbar", x, y, 182, 22);
        // The selection sprite is 24x23, one pixel left of and above its 20 px slot.
        sprite(g, "hud/hotbar_selection", x - 1 + p.getInventory().getSelectedSlot() * 20, y - 1, 24, 23);
        if (!offhand.isEmpty()) {
            if (p.leftHanded) sprite(g, "hud/hotbar_offhand_right", cx + 91, h - 23, 29, 24);
            else sprite(g, "hud/hotbar_offhand_left", cx - 91 - 29, h - 23, 29, 24);
        }
        for (int i = 0; i < 9; i++) g.item(p.getInventory().getItem(i), x + 3 + i * 20, h - 19);
        g.item(offhand, p.leftHanded ? cx + 91 + 10 : cx - 91 - 26, h - 19);
        if (p.attackStrength < 1f) {
            // On the main arm's side; the charge fills the 18x18 icon from the bottom.
            int ax = p.leftHanded ? cx - 91 - 22 : cx + 91 + 6, ay = h - 20, k = (int) (p.attackStrength * 19f);
            sprite(g, "hud/hotbar_attack_indicator_background", ax, ay, 18, 18);
            part(g, "hud/hotbar_attack_indicator_progress", 18, 18, 0, 18 - k, ax, ay + 18 - k, 18, k);
        }
    }

    private void extractExperienceOrJump(GuiGraphicsExtractor g, Player p, int cx, int h) {
        int x = cx - 91, y = h - 29;
        if (p.jumpScale >= 0f) {
            sprite(g, "hud/jump_bar_background", x, y, 182, 5);
            if (p.jumpCooldown > 0) part(g, "hud/jump_bar_cooldown", 182, 5, 0, 0, x, y, 182, 5);
            else part(g, "hud/jump_bar_progress", 182, 5, 0, 0, x, y, (int) (p.jumpScale * 182f), 5);
            return;
        }
        sprite(g, "hud/experience_bar_background", x, y, 182, 5);
        part(g, "hud/experience_bar_progress", 182, 5, 0, 0, x, y, (int) (p.experienceProgress * 182f), 5);
        if (p.experienceLevel > 0) {
            String level = Integer.toString(p.experienceLevel);
            g.text(minecraft.font, level, cx - minecraft.font.width(level) / 2, h - 35, 0xFF80FF20, false);
        }
    }

    /** Armour over the hearts on the left, food on the right with air above it; ten icons of two points each. */
    private void extractPlayerStats(GuiGraphicsExtractor g, Player p, int cx, int h) {
        int left = cx - 91, food = cx + 91 - 9, y = h - 39;
        if (p.getArmorValue() > 0) row(g, left, 8, y - 10, p.getArmorValue(), "hud/armor_full", "hud/armor_half", "hud/armor_empty");
        row(g, left, 8, y, (int) Math.ceil(p.health), "hud/heart/full", "hud/heart/half", "hud/heart/container");
        row(g, food, -8, y, p.foodLevel, "hud/food_full", "hud/food_half", "hud/food_empty");
        if (p.airSupply < 300) row(g, food, -8, y - 10, (p.airSupply * 10 + 299) / 300 * 2, "hud/air", "hud/air", null);
    }

    private static void row(GuiGraphicsExtractor g, int x0, int step, int y, int value, String full, String half,
                            @Nullable String empty) {
        for (int i = 0; i < 10; i++) {
            int x = x0 + i * step;
            if (empty != null) sprite(g, empty, x, y, 9, 9);
            if (2 * i + 1 < value) sprite(g, full, x, y, 9, 9);
            else if (2 * i + 1 == value) sprite(g, half, x, y, 9, 9);
        }
    }

    /** The held item's name, for 2 s after it changes, centred above the bars. */
    private void extractSelectedItemName(GuiGraphicsExtractor g, Player p, boolean stats) {
        ItemStack stack = p.getInventory().getItem(p.getInventory().getSelectedSlot());
        if (stack != lastItem) {
            lastItem = stack;
            nameShownAt = minecraft.ticks();
        }
        long left = NAME_TICKS - (minecraft.ticks() - nameShownAt);
        int alpha = (int) Math.min(255, left * 256 / 10);
        if (stack.isEmpty() || alpha <= 0) return;
        Component name = stack.getHoverName();
        int width = minecraft.font.width(name);
        g.textWithBackdrop(minecraft.font, name, (g.guiWidth() - width) / 2, g.guiHeight() - (stats ? 59 : 45), width,
            ARGB.color(alpha, 255, 255, 255));
    }

    /** Top right: beneficial effects in the first row, harmful ones in the second, newest leftmost. */
    private void extractEffects(GuiGraphicsExtractor g, Player p) {
        int good = 0, bad = 0;
        for (MobEffectInstance e : p.effects) {
            boolean beneficial = e.isBeneficial();
            int x = g.guiWidth() - 25 * (beneficial ? ++good : ++bad), y = beneficial ? 1 : 27;
            sprite(g, e.ambient() ? "hud/effect_background_ambient" : "hud/effect_background", x, y, 24, 24);
            sprite(g, "mob_effect/" + e.effect(), x + 3, y + 3, 18, 18);
        }
    }

    /** Each shown bar: its colour's track, the notched overlay's, then both fills, and the name above. */
    private void extractBossBars(GuiGraphicsExtractor g, Iterable<BossEvent> bars, int cx) {
        int x = cx - 91, y = 12;
        for (BossEvent b : bars) {
            if (!b.visible || !b.players) continue;
            boolean notched = !b.overlay.equals("progress");
            int fill = (int) (b.progress() * 182f);
            sprite(g, "boss_bar/" + b.color + "_background", x, y, 182, 5);
            if (notched) sprite(g, "boss_bar/" + b.overlay + "_background", x, y, 182, 5);
            part(g, "boss_bar/" + b.color + "_progress", 182, 5, 0, 0, x, y, fill, 5);
            if (notched) part(g, "boss_bar/" + b.overlay + "_progress", 182, 5, 0, 0, x, y, fill, 5);
            g.text(minecraft.font, b.name, cx - minecraft.font.width(b.name) / 2, y - 9, 0xFFFFFFFF, true);
            y += 19;
        }
    }

    /** On the right, centred on the height: a darker title row, then one dark row a score, highest first. */
    private void extractScoreboardSidebar(GuiGraphicsExtractor g, Scoreboard.Objective objective) {
        Font font = minecraft.font;
        List<Map.Entry<String, Integer>> rows = objective.scores().entrySet().stream()
            .sorted(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder())).limit(15).toList();
        int w = font.width(objective.title());
        for (Map.Entry<String, Integer> r : rows) w = Math.max(w, font.width(r.getKey() + ": " + r.getValue()));
        int x1 = g.guiWidth() - 1, x0 = x1 - w - 4, top = g.guiHeight() / 2 - rows.size() * 9 / 3;
        g.fill(x0, top - 10, x1, top, 0x66000000);
        g.text(font, objective.title(), x0 + 2 + (w - font.width(objective.title())) / 2, top - 9, 0xFFFFFFFF, false);
        for (int i = 0; i < rows.size(); i++) {
            int y = top + i * 9;
            String score = Integer.toString(rows.get(i).getValue());
            g.fill(x0, y, x1, y + 9, 0x4C000000);
            g.text(font, rows.get(i).getKey(), x0 + 2, y, 0xFFFFFFFF, false);
            g.text(font, score, x1 - 1 - font.width(score), y, 0xFFFF5555, false);
        }
    }

    private static void sprite(GuiGraphicsExtractor g, String id, int x, int y, int w, int h) {
        g.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(id), x, y, w, h, -1);
    }

    private static void part(GuiGraphicsExtractor g, String id, int sw, int sh, int u, int v, int x, int y, int w, int h) {
        g.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(id), sw, sh, u, v, x, y, w, h, -1);
    }
}
