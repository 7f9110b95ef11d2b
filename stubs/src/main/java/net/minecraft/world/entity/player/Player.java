/** Stand-in for Minecraft's Player: plain, holds only what the aellskin mod uses. */
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class Player {
    private final Inventory inventory = new Inventory(this);
    private ItemStack offhand = ItemStack.EMPTY;
    private GameType gameMode = GameType.SURVIVAL;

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
}
