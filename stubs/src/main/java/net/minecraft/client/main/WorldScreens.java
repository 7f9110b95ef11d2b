/** Stand-in client driver, not a Minecraft class: the `world` command and the container screens `open` knows. */
package net.minecraft.client.main;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

/**
 * Registers container screens for Main's `open` command and enters a single-player world for its
 * `world` command; every screen added here is built from the current player's inventory, so
 * opening one before `world` throws.
 */
final class WorldScreens {
    private WorldScreens() {}

    private static final String LEVEL = "world";

    static void register() {
        add("inventory", inv -> new InventoryScreen(player()));
        add("crafting", inv -> new CraftingScreen(new CraftingMenu(1, inv), inv, Component.literal("Crafting")));
        add("furnace", inv -> new FurnaceScreen(new FurnaceMenu(1, inv), inv, Component.literal("Furnace")));
        add("anvil", inv -> new AnvilScreen(new AnvilMenu(1, inv), inv, Component.literal("Repair & Name")));
        add("enchanting", inv -> new EnchantmentScreen(new EnchantmentMenu(1, inv), inv, Component.literal("Enchant")));
        add("beacon", inv -> new BeaconScreen(new BeaconMenu(1, new SimpleContainer(1)), inv, Component.literal("Beacon")));
        add("merchant", inv -> new MerchantScreen(new MerchantMenu(1, inv), inv, Component.literal("Villager")));
        add("loom", inv -> new LoomScreen(new LoomMenu(1, inv), inv, Component.literal("Loom")));
        add("stonecutter", inv -> new StonecutterScreen(new StonecutterMenu(1, inv), inv, Component.literal("Stonecutter")));
        add("grindstone", inv -> new GrindstoneScreen(new GrindstoneMenu(1, inv), inv, Component.literal("Repair & Disenchant")));
        add("smithing", inv -> new SmithingScreen(new SmithingMenu(1, inv), inv, Component.literal("Upgrade Gear")));
        add("brewing", inv -> new BrewingStandScreen(new BrewingStandMenu(1, inv), inv, Component.literal("Brewing Stand")));
        add("hopper", inv -> new HopperScreen(new HopperMenu(1, inv), inv, Component.literal("Item Hopper")));
        add("dispenser", inv -> new DispenserScreen(new DispenserMenu(1, inv), inv, Component.literal("Dispenser")));
        add("shulker", inv -> new ShulkerBoxScreen(new ShulkerBoxMenu(1, inv), inv, Component.literal("Shulker Box")));
        add("cartography", inv -> new CartographyTableScreen(new CartographyTableMenu(1, inv), inv, Component.literal("Cartography Table")));
        add("chest", inv -> new ContainerScreen(ChestMenu.threeRows(1, inv), inv, Component.literal("Chest")));
        add("creative", inv -> new CreativeModeInventoryScreen(player(), FeatureFlags.DEFAULT_FLAGS, true));
    }

    /**
     * The parent screen is ignored, and the player is looked up each time the screen opens, not at
     * registration.
     */
    private static void add(String name, Function<Inventory, Screen> factory) {
        Main.screen(name, parent -> factory.apply(player().getInventory()));
    }

    private static Player player() {
        Player player = Minecraft.getInstance().player;
        if (player == null) throw new IllegalStateException("no player: enter a world first (`world`)");
        return player;
    }

    /** Enters the world "world" (opened if saved, else created) unless a player exists already. */
    static String world(Minecraft mc) {
        if (mc.player == null) {
            if (mc.getLevelSource().levelExists(LEVEL)) {
                // The empty cancel action never runs here, because the level was just checked to
                // exist.
                mc.createWorldOpenFlows().openWorld(LEVEL, () -> { });
            } else {
                LevelSettings settings = new LevelSettings(LEVEL, GameType.SURVIVAL, LevelSettings.DifficultySettings.DEFAULT,
                    true, WorldDataConfiguration.DEFAULT);
                mc.createWorldOpenFlows().createFreshLevel(LEVEL, settings, WorldOptions.defaultWithRandomSeed(),
                    WorldPresets::createNormalWorldDimensions, mc.gui.screen());
            }
        }
        return "in world " + mc.getSingleplayerServer().levelName();
    }
}
