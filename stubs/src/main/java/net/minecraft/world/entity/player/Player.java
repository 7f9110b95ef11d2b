/** Stand-in for Minecraft's Player: plain, holds only what the aellskin mod uses and the stand-in HUD shows. */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

/** The HUD's figures are plain fields; the stand-in server's commands change them. */
public class Player {
    /** Armour points per slot (feet, legs, chest, head), whatever the piece is made of. */
    private static final int[] ARMOR_POINTS = {3, 6, 8, 3};

    private final Inventory inventory = new Inventory(this);
    private ItemStack offhand = ItemStack.EMPTY;
    private GameType gameMode = GameType.SURVIVAL;
    /** Worn armour by slot: feet, legs, chest, head. */
    public final ItemStack[] armor = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public float health = 20f;
    public int foodLevel = 20;
    /** Air in ticks; 300 is full. */
    public int airSupply = 300;
    public int experienceLevel;
    /** Progress to the next level, 0..1. */
    public float experienceProgress;
    /** Attack charge, 0..1; the hotbar indicator shows while it is below 1. */
    public float attackStrength = 1f;
    /** Charge of a mount's jump, 0..1; below 0 the player rides nothing that jumps. */
    public float jumpScale = -1f;
    /** Ticks the mount still rests after a jump; the HUD shows the jump bar's cooldown meanwhile. */
    public int jumpCooldown;
    /** The main arm; the offhand slot is drawn on the other side. */
    public boolean leftHanded;

    public String name() {
        return "Player";
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getOffhandItem() {
        return offhand;
    }

    public void setOffhandItem(ItemStack stack) {
        offhand = stack;
    }

    public GameType gameMode() {
        return gameMode;
    }

    public void setGameMode(GameType mode) {
        gameMode = mode;
    }

    public int getArmorValue() {
        int sum = 0;
        for (int i = 0; i < armor.length; i++) if (!armor[i].isEmpty()) sum += ARMOR_POINTS[i];
        return sum;
    }

    /** Adds or replaces the effect of the same id. */
    public void addEffect(MobEffectInstance effect) {
        effects.removeIf(e -> e.effect().equals(effect.effect()));
        effects.add(effect);
    }

    /** Points needed from the start of the current level to the next. */
    public int getXpNeededForNextLevel() {
        int l = experienceLevel;
        return l >= 30 ? 112 + (l - 30) * 9 : l >= 15 ? 37 + (l - 15) * 5 : 7 + l * 2;
    }

    /** Adds points, going up levels as the bar fills. */
    public void giveExperiencePoints(int points) {
        float p = experienceProgress * getXpNeededForNextLevel() + points;
        while (p >= getXpNeededForNextLevel()) {
            p -= getXpNeededForNextLevel();
            experienceLevel++;
        }
        experienceProgress = p / getXpNeededForNextLevel();
    }
}
