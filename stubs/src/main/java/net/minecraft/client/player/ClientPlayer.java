/** Stand-in for Minecraft's local (client) player: plain, holds only what the aellskin mod uses and the HUD's input needs. */
package net.minecraft.client.player;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.RecipeBook;
import net.minecraft.client.multiplayer.Connection;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

public class ClientPlayer extends Player {
    /** Ticks an attack takes to recover, as with an empty hand. */
    private static final int ATTACK_TICKS = 5;
    /** Ticks a mount rests after a jump. */
    private static final int JUMP_COOLDOWN_TICKS = 10;
    private static final InputConstants.Key SPACE = InputConstants.getKey("key.keyboard.space");

    public Connection connection = new Connection();
    private final RecipeBook recipeBook = new RecipeBook();
    private final Stats stats = new Stats();

    public RecipeBook getRecipeBook() {
        return recipeBook;
    }

    public Stats getStats() {
        return stats;
    }

    /** Swings: the attack charge drops to 0 and recovers over the next ticks. */
    public void attack() {
        attackStrength = 0f;
    }

    /** The attack charge recovers; riding, holding space charges the mount's jump and releasing it jumps. */
    public void tick() {
        attackStrength = Math.min(1f, attackStrength + 1f / ATTACK_TICKS);
        if (jumpScale < 0f) return;
        if (jumpCooldown > 0) jumpCooldown--;
        else if (KeyMapping.isHeld(SPACE)) jumpScale = Math.min(1f, jumpScale + 0.1f);
        else if (jumpScale > 0f) {
            jumpScale = 0f;
            jumpCooldown = JUMP_COOLDOWN_TICKS;
        }
    }
}
