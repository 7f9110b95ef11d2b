/** Stand-in for Minecraft's local (client) player: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.player;

import net.minecraft.client.RecipeBook;
import net.minecraft.client.multiplayer.Connection;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

public class ClientPlayer extends Player {
    public Connection connection = new Connection();
    private final RecipeBook recipeBook = new RecipeBook();
    private final Stats stats = new Stats();

    public RecipeBook getRecipeBook() {
        return recipeBook;
    }

    public Stats getStats() {
        return stats;
    }
}
