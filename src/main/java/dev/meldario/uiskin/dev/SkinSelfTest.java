/*
 * Drives the client through a scripted list of screens and scene setups, one step per turn of the
 * end-of-client-tick event, and saves a screenshot after each named step. init picks a mode from
 * system properties and fills STEPS with menu steps; the enter-world step loads or creates a test
 * level and only then appends the in-world steps for that mode. tick is a state machine over the
 * shared static fields: it counts down wait, takes a pending screenshot, handles the steps that
 * poll for a condition, and otherwise runs the next action and schedules its shot. Steps named
 * with a leading "~" only change config, game state or commands and are never photographed.
 */
package dev.meldario.uiskin.dev;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.config.SkinOptions;
import dev.meldario.uiskin.config.SkinScreen;
import dev.meldario.uiskin.mixin.ContainerScreenAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.achievement.StatsScreen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;
import net.minecraft.client.gui.screens.inventory.CartographyTableScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.DispenserScreen;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.client.gui.screens.inventory.GrindstoneScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.LoomScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.client.gui.screens.inventory.SmithingScreen;
import net.minecraft.client.gui.screens.inventory.StonecutterScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.social.SocialInteractionsScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.BeaconMenu;
import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.inventory.CartographyTableMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.inventory.StonecutterMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

/**
 * Тул разработки: гоняет интерфейс по шагам и автоматически снимает скриншоты.
 * Включается флагами -Daellskin.selfTest=true, -Daellskin.glassTest=true или
 * -Daellskin.hudTest=true — без них ничего не делает.
 */
public final class SkinSelfTest {
    /**
     * Holds only static state and methods, so it is never instantiated.
     */
    private SkinSelfTest() {}

    /**
     * The name has three roles: it is the screenshot label printed to stdout, a "~" prefix marks a
     * setup-only step, and the names "enter-world", "await-world" and "await-advancements" are
     * matched by tick, which then handles those steps itself without calling their actions.
     */
    private record Step(String name, Consumer<Minecraft> action) {}

    /**
     * Name used both for the existence check and for loading or creating the test level, so the
     * first run creates the world and later runs reopen it.
     */
    private static final String LEVEL = "aellskin-test";
    /** Тиков между шагом и скриншотом — дать экрану дорисоваться. */
    private static final int SETTLE = 14;
    /**
     * Prefix for every line this class prints to stdout, including the shot names, failures and
     * the final completion line.
     */
    private static final String MARK = "[AellSkinTest] ";

    /**
     * Execution order is insertion order. The list grows during the run: enterWorld appends the
     * in-world steps after the menu steps that were already queued.
     */
    private static final List<Step> STEPS = new ArrayList<>();
    /**
     * Index of the next step to run; tick increments it before calling an action, so a step that
     * throws is not retried.
     */
    private static int step;
    /**
     * Polls made while waiting for advancement roots; after 120 polls of 10 ticks each the wait
     * gives up and moves on.
     */
    private static int advancementTries;
    /**
     * Ticks left to skip before tick does anything else; every branch of tick that makes progress
     * sets it again.
     */
    private static int wait;
    /**
     * Name of the step whose screenshot is still due, or null when no shot is pending.
     */
    private static String pendingShot;
    /**
     * Set on the first tick that finds the title screen, so the one-time setup and the 60-tick
     * pause before step 0 happen only once.
     */
    private static boolean titleSettled;
    /**
     * Once true, tick returns at once on every later call; set after the last step.
     */
    private static boolean done;

    /**
     * Called once at client start; it returns without registering anything unless at least one of
     * the three flags is set.
     */
    public static void init() {
        // Mode flags are read before the early return, so they are in place for shortMenuSteps and
        // enterWorld later.
        glassOnly = Boolean.getBoolean("aellskin.glassTest");
        hudOnly = Boolean.getBoolean("aellskin.hudTest");
        // Returns only when glassTest, hudTest and selfTest are all false; either of the first two
        // alone is enough to run.
        if (!glassOnly) {
            if (!hudOnly && !Boolean.getBoolean("aellskin.selfTest")) return;
        }

        // The full selfTest run gets every menu screen; the glass and HUD runs get the short list,
        // which in HUD mode is just the enter-world step.
        if (!glassOnly && !hudOnly) menuSteps();
        else shortMenuSteps();
        // From here the run is driven entirely by tick; nothing else advances the steps.
        ClientTickEvents.END_CLIENT_TICK.register(SkinSelfTest::tick);
    }

    /**
     * The order of add calls is the order the steps run in.
     */
    private static void add(String name, Consumer<Minecraft> action) {
        STEPS.add(new Step(name, action));
    }

    /** Шаги со скриншотом в главном меню и его подменю. */
    private static void menuSteps() {
        // No action: the shot is of whatever the title screen shows once the initial settle pause
        // has passed.
        add("01-title", mc -> { });
        // back(mc) passes the currently open screen as the parent, so each submenu's parent is the
        // screen opened by the previous step.
        add("02-options", mc -> open(mc, new OptionsScreen(back(mc), mc.options, false)));
        add("03-video", mc -> open(mc, new net.minecraft.client.gui.screens.options.VideoSettingsScreen(back(mc), mc, mc.options)));
        add("04-controls", mc -> open(mc, new net.minecraft.client.gui.screens.options.controls.ControlsScreen(back(mc), mc.options)));
        add("05-keybinds", mc -> open(mc, new net.minecraft.client.gui.screens.options.controls.KeyBindsScreen(back(mc), mc.options)));
        add("06-mouse", mc -> open(mc, new net.minecraft.client.gui.screens.options.MouseSettingsScreen(back(mc), mc.options)));
        add("07-sound", mc -> open(mc, new net.minecraft.client.gui.screens.options.SoundOptionsScreen(back(mc), mc.options)));
        add("08-chat-options", mc -> open(mc, new net.minecraft.client.gui.screens.options.ChatOptionsScreen(back(mc), mc.options)));
        add("09-accessibility", mc -> open(mc, new net.minecraft.client.gui.screens.options.AccessibilityOptionsScreen(back(mc), mc.options)));
        add("10-skin-customization", mc -> open(mc, new net.minecraft.client.gui.screens.options.SkinCustomizationScreen(back(mc), mc.options)));
        add("11-language", mc -> open(mc, new net.minecraft.client.gui.screens.options.LanguageSelectScreen(back(mc), mc.options, mc.getLanguageManager())));
        // The callback given for the selected packs does nothing, so nothing is applied when this
        // screen closes.
        add("12-resource-packs", mc -> open(mc, new net.minecraft.client.gui.screens.packs.PackSelectionScreen(
            mc.getResourcePackRepository(), repository -> { }, mc.getResourcePackDirectory(),
            Component.literal("Resource Packs"))));
        add("13-select-world", mc -> open(mc, new net.minecraft.client.gui.screens.worldselection.SelectWorldScreen(back(mc))));
        // Экран создания мира; при закрытии возвращаемся в главное меню.
        add("14-create-world", mc -> CreateWorldScreen
            .openFresh(mc, () -> open(mc, new TitleScreen())));
        add("15-multiplayer", mc -> open(mc, new net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen(back(mc))));
        // Both callbacks do nothing; the dialog is only shown for its picture.
        add("16-confirm", mc -> open(mc, new net.minecraft.client.gui.screens.ConfirmScreen(
            r -> { }, Component.literal("Confirm"),
            Component.literal("Кнопки Да и Нет на тёмной панели."))));
        add("17-alert", mc -> open(mc, new net.minecraft.client.gui.screens.AlertScreen(
            () -> { }, Component.literal("Alert"),
            Component.literal("Одна кнопка и текст."))));

        add("18-skin-settings", mc -> open(mc, new SkinScreen(back(mc))));

        // Reopens the title screen first so the toast is shot over a known background; tick skips
        // clearing toasts for this one shot only.
        add("19-toast", mc -> {
            open(mc, new TitleScreen());
            net.minecraft.client.gui.components.toasts.SystemToast.add(mc.gui.toastManager(),
                net.minecraft.client.gui.components.toasts.SystemToast.SystemToastId.NARRATOR_TOGGLE,
                Component.literal("Aell UI Skin"), Component.literal("Тост в наших цветах"));
        });

        // Has to stay last in the list: tick matches this name and calls enterWorld, which appends
        // all following steps after it.
        add("enter-world", SkinSelfTest::enterWorld);
    }

    /**
     * Set by init from the hudTest property; selects the short menu list and the HUD world steps.
     */
    private static boolean hudOnly;

    /** Сокращённый набор экранов меню для стеклянного и HUD-прогонов. */
    private static void shortMenuSteps() {
        // o is the live options object, so each toggle below changes how the next screen is drawn
        // and stays in effect for later steps.
        final SkinOptions o = Cfg.get();
        if (glassOnly) {
            // Shoots the title screen as it stands before the glass setting is touched.
            add("g00-panorama", mc -> { });
            // The flat and glass shots open the same screen and differ only in the value written
            // to o.glass just before each.
            add("~flat", mc -> o.glass = false);
            add("g01-panorama-flat", mc -> open(mc, new SkinScreen(back(mc))));
            add("~glass", mc -> o.glass = true);
            add("g02-panorama-glass", mc -> open(mc, new SkinScreen(back(mc))));
        }
        // Present in both glass and HUD modes; it is the only menu step when hudOnly is set.
        add("enter-world", SkinSelfTest::enterWorld);
    }

    /**
     * Живой HUD на уровне: статы игрока, эффекты, босс-бар, чат, табло и опыт.
     * Никаких экранов между сценами — скриншот = HUD без инвентаря.
     */
    private static void hudWorldSteps() {
        // Every h-step closes any screen with open(mc, null) so the shot shows only the HUD; each
        // "~" step before it adds one more HUD element, and the changes add up.
        final SkinOptions o = Cfg.get();
        // Handled by tick: it waits until a player exists and no screen is open, then pauses 100
        // ticks before ~scene runs.
        add("await-world", mc -> { });
        add("~scene", SkinSelfTest::hudScene);
        add("h01-hotbar", mc -> open(mc, null));
        // Gives the player armor so the armor bar appears in the h02 shot.
        add("~armor", mc -> command(mc, "/item replace entity @a armor.chest with diamond_chestplate"));
        add("h02-stats", mc -> open(mc, null));
        add("~effects", mc -> {
            command(mc, "/effect give @a minecraft:speed 9999 1");
            command(mc, "/effect give @a minecraft:night_vision 9999 0");
            // Haste, not regeneration, which heals past the gamerule and would take the half heart.
            command(mc, "/effect give @a minecraft:haste 9999 1");
        });
        add("h03-effects", mc -> open(mc, null));
        // Builds one boss bar step by step; with max 100 and value 62 the bar shows about 62
        // percent filled.
        add("~bossbar", mc -> {
            command(mc, "/bossbar add aellskin:test [\"Liquid Glass\"]");
            command(mc, "/bossbar set aellskin:test players @a");
            command(mc, "/bossbar set aellskin:test color purple");
            command(mc, "/bossbar set aellskin:test max 100");
            command(mc, "/bossbar set aellskin:test value 62");
            command(mc, "/bossbar set aellskin:test visible true");
        });
        add("h04-bossbar", mc -> open(mc, null));
        add("~chat", mc -> {
            // Shown for this shot only; ~scoreboard hides it again.
            mc.options.chatVisibility().set(net.minecraft.world.entity.player.ChatVisiblity.FULL);
            // Three server messages fill three chat lines; tick does not clear chat before the
            // h05-chat shot.
            command(mc, "/say Liquid Glass HUD");
            command(mc, "/say вторая строка чата");
            command(mc, "/say третья строка чата");
        });
        add("h05-chat", mc -> open(mc, null));
        // Hides chat again before the sidebar objective is shown, so later shots show no chat
        // lines.
        add("~scoreboard", mc -> {
            mc.options.chatVisibility().set(net.minecraft.world.entity.player.ChatVisiblity.HIDDEN);
            // The same objective with score 42 is shown both in the sidebar and in the player
            // list.
            command(mc, "/scoreboard objectives add aellskin dummy [\"Табло\"]");
            command(mc, "/scoreboard objectives setdisplay sidebar aellskin");
            command(mc, "/scoreboard players set @a aellskin 42");
            command(mc, "/scoreboard objectives setdisplay list aellskin");
        });
        add("h06-scoreboard", mc -> open(mc, null));
        // Holds the Tab key mapping down and makes the tab list visible so the player list is
        // drawn without real input.
        add("~tablist", mc -> {
            net.minecraft.client.KeyMapping.set(
                com.mojang.blaze3d.platform.InputConstants.getKey("key.keyboard.tab"), true);
            mc.gui.hud.getTabList().setVisible(true);
        });
        add("h07-tablist", mc -> open(mc, null));
        // Releases the Tab key mapping so the tab list is not held open for the later shots.
        add("~tablist-off", mc -> net.minecraft.client.KeyMapping.set(
            com.mojang.blaze3d.platform.InputConstants.getKey("key.keyboard.tab"), false));
        // Gives a sword and then changes the selected hotbar slot to index 1, so the held item is
        // different when h08-item-name is shot.
        add("~itemname", mc -> {
            command(mc, "/give @a minecraft:diamond_sword");
            mc.player.getInventory().setSelectedSlot(1);
        });
        add("h08-item-name", mc -> open(mc, null));
        // After setting 7 levels, adding 14 points leaves a partly filled experience bar.
        add("~xp", mc -> {
            command(mc, "/xp set @a 7 levels");
            command(mc, "/xp add @a 14 points");
        });
        add("h09-experience", mc -> open(mc, null));
        // The h10 shot is taken with the skin's HUD turned off; ~hud-on turns it back on before
        // the flat and glass variants.
        add("~hud-off", mc -> o.hud = false);
        add("h10-vanilla-hud", mc -> open(mc, null));
        add("~hud-on", mc -> o.hud = true);
        // h11 and h12 differ only in glassHud, both with hud turned on.
        add("~hud-no-glass", mc -> o.glassHud = false);
        add("h11-hud-flat", mc -> open(mc, null));
        add("~hud-glass", mc -> o.glassHud = true);
        add("h12-hud-glass", mc -> open(mc, null));
    }

    /** Статичная сцена: цифры HUD перестают скакать между кадрами. */
    private static void hudScene(Minecraft mc) {
        command(mc, "/gamerule fall_damage false");
        command(mc, "/gamerule drowning_damage false");
        command(mc, "/gamerule keep_inventory true");
        command(mc, "/gamerule immediate_respawn true");
        daylight(mc);
        command(mc, "/gamemode survival @a");
        command(mc, "/effect clear @a");
        // Natural regeneration is turned off before the damage command, so the lost health is not
        // healed back before the shots.
        command(mc, "/gamerule natural_health_regeneration false");
        command(mc, "/give @a minecraft:diamond_pickaxe");
        command(mc, "/give @a minecraft:cooked_beef 5");
        command(mc, "/give @a minecraft:torch 32");
        // Ранить на 3,5 сердца — видна иконка половинного сердца.
        command(mc, "/damage @a 7");
    }

    /**
     * Does nothing when there is no integrated server. Otherwise it hands the command to the
     * server thread and returns without waiting for it to run.
     */
    private static void command(Minecraft mc, String command) {
        net.minecraft.server.MinecraftServer server = mc.getSingleplayerServer();
        if (server != null) server.execute(() -> command(server, command));
    }

    /**
     * Set by init from the glassTest property; selects the glass menu steps and glassWorldSteps.
     */
    private static boolean glassOnly;

    /**
     * Стекло в мире: каждое сочетание настроек стекла и экрана снимается
     * под своим названием.
     */
    private static void glassWorldSteps() {
        // o is the live options object that every step changes; fresh is a new SkinOptions used
        // only to read default values when a field is restored.
        final SkinOptions o = Cfg.get();
        final SkinOptions fresh = new SkinOptions();
        // As in the other world lists, tick handles this step by polling until the player is in
        // the world with no screen open.
        add("await-world", mc -> { });
        // Сначала полдень и ясная погода.
        add("~daylight", SkinSelfTest::daylight);
        // Shoots the world with no screen so the background behind the later glass panels can be
        // compared.
        add("g10-world-noon", mc -> open(mc, null));

        // Changes in this list add up: each "~" step changes only some fields, and everything else
        // keeps the value left by earlier steps.
        add("~flat", mc -> o.glass = false);
        add("g11-flat-panel", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        add("~glass", mc -> o.glass = true);
        add("g12-glass-default", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));

        // Sets blur to 0 and panel opacity to 70; opacity stays at 70 until ~no-dim restores it.
        add("~clear", mc -> { o.glassBlur = 0; o.glassPanelOpacity = 70; });
        add("g13-glass-clear", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));

        // Applied on top of ~clear, so g14 has blur 0, opacity 70, refraction 200 and lens reach
        // 100.
        add("~lens", mc -> { o.glassRefraction = 200; o.glassLensReach = 100; });
        add("g14-refraction-max", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        // Keeps the ~lens values, so g15 shows maximum refraction together with maximum
        // aberration.
        add("~dispersion", mc -> o.glassAberration = 200);
        add("g15-aberration-max", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        // Линза с полным матированием и без затемнения.
        add("~lens-frost", mc -> { o.glassBlur = 100; o.glassIor = 208; o.dim = 0; });
        add("g15b-lens-frost", mc -> open(mc, new SkinScreen(back(mc)).showTab(5)));

        // Убираем оптику: без преломления, дисперсии и размытия.
        add("~no-optics", mc -> {
            o.glassRefraction = 0; o.glassAberration = 0;
            o.glassBlur = 0; o.glassIor = fresh.glassIor; o.dim = fresh.dim;
        });
        add("g16-no-optics", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        // Restores the optics fields to their defaults and sets blur to its maximum of 100 for
        // g17.
        add("~frost", mc -> { o.glassRefraction = fresh.glassRefraction; o.glassAberration = fresh.glassAberration;
            o.glassLensReach = fresh.glassLensReach; o.glassBlur = 100; });
        add("g17-frost-max", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        // Sets blur to 40 and raises specular, edge and fresnel to 200 together.
        add("~shine", mc -> { o.glassBlur = 40; o.glassSpecular = 200; o.glassEdge = 200; o.glassFresnel = 200; });
        add("g18-shine-max", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));

        // Без затемнения фона, остальное по умолчанию.
        add("~no-dim", mc -> { o.dim = 0; o.glassSpecular = fresh.glassSpecular; o.glassEdge = fresh.glassEdge;
            o.glassFresnel = fresh.glassFresnel; o.glassBlur = fresh.glassBlur;
            o.glassPanelOpacity = fresh.glassPanelOpacity; });
        add("g19-no-dim", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        // Яркий фон: чистое стекло, полное и половинное матирование.
        add("~bright-clear", mc -> { o.dim = 0; o.glassBlur = 0; });
        add("g19k-bright-clear", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        add("~bright-frost", mc -> { o.glassBlur = 100; });
        add("g19l-bright-frost", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        add("~bright-frost-half", mc -> o.glassBlur = 45);
        add("g19m-bright-frost-half", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        // Restores dim and blur so the capture and profile shots start from default values.
        add("~defaults", mc -> { o.dim = fresh.dim; o.glassBlur = fresh.glassBlur; });
        // Захват фона в 1080 строк с другим масштабом размытия.
        add("~capture-1080", mc -> { o.glassCaptureHeight = 1080; o.glassBlurScale = 4; });
        add("g19b-capture-1080", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        add("~capture-frame", mc -> { o.glassCaptureHeight = fresh.glassCaptureHeight;
            o.glassBlurScale = fresh.glassBlurScale; });

        // Профили линзы.
        add("~profile-concave", mc -> o.lensProfile = 3);
        add("g19c-profile-concave", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        add("~profile-lip", mc -> o.lensProfile = 5);
        add("g19d-profile-lip", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        add("~profile-default", mc -> o.lensProfile = fresh.lensProfile);
        // Вкладки экрана настроек.
        add("g19e-tab-glass", mc -> open(mc, new SkinScreen(back(mc)).showTab(4)));
        add("g19f-tab-material", mc -> open(mc, new SkinScreen(back(mc)).showTab(5)));
        add("g19g-tab-hud", mc -> open(mc, new SkinScreen(back(mc)).showTab(6)));
        add("g19h-tab-theme", mc -> open(mc, new SkinScreen(back(mc)).showTab(0)));

        // Динамика стекла: минимум и максимум.
        add("~dynamic-off", mc -> o.glassDynamic = 0);
        add("g19i-dynamic-0", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        add("~dynamic-max", mc -> o.glassDynamic = 100);
        add("g19j-dynamic-100", mc -> open(mc, new SkinScreen(back(mc)).showTab(1)));
        add("~dynamic-default", mc -> o.glassDynamic = fresh.glassDynamic);

        // Стекло на обычных экранах, с виджетами в стекле и без.
        add("g20-options", mc -> open(mc, new OptionsScreen(back(mc), mc.options, false)));
        add("~no-widget-glass", mc -> o.glassWidgets = false);
        add("g21-options-no-widget-glass", mc -> open(mc, new OptionsScreen(back(mc), mc.options, false)));
        // Turns widget glass back on before the container and pause screens.
        add("~widget-glass", mc -> o.glassWidgets = true);
        add("g22-inventory", mc -> open(mc, new InventoryScreen(mc.player)));
        // The chest menu is built on the client with container id 1 and the player's inventory, so
        // no block in the world is involved.
        add("g23-chest", mc -> open(mc, new ContainerScreen(
            ChestMenu.threeRows(1, inv(mc)), inv(mc), Component.literal("Chest"))));
        add("g24-creative", mc -> open(mc, new CreativeModeInventoryScreen(
            mc.player, net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS, true)));
        // Last step of the glass run; after it tick finds no more steps and sets done.
        add("g25-pause", mc -> open(mc, new PauseScreen(true)));
    }

    /** Полный прогон в мире: экраны контейнеров, креатив, достижения и прочие меню. */
    private static void worldSteps() {
        // Waits for the player to be in the world with no screen open before the first world shot.
        add("await-world", mc -> { });
        add("20-world", mc -> open(mc, null));
        // Opens chat with "/say " already typed so the input box has text in the shot.
        add("21-chat", mc -> open(mc, new ChatScreen("/say ", false)));
        add("22-inventory", mc -> open(mc, new InventoryScreen(mc.player)));
        // Like every container screen below, this menu is built on the client with id 1 and the
        // player's inventory and is opened directly with setScreen.
        add("23-chest", mc -> open(mc, new ContainerScreen(
            ChestMenu.threeRows(1, inv(mc)), inv(mc), Component.literal("Chest"))));
        add("24-crafting", mc -> open(mc, new CraftingScreen(
            new CraftingMenu(1, inv(mc)), inv(mc), Component.literal("Crafting"))));
        // Даём все рецепты и открываем книгу рецептов.
        add("~recipes", mc -> { open(mc, null); command(mc, "/recipe give @a *"); });
        // Marks the crafting recipe book as open on the client, so the next crafting screen is
        // drawn with the book shown.
        add("~book-open", mc -> mc.player.getRecipeBook().setOpen(
            net.minecraft.world.inventory.RecipeBookType.CRAFTING, true));
        add("24b-crafting-recipe-book", mc -> open(mc, new CraftingScreen(
            new CraftingMenu(1, inv(mc)), inv(mc), Component.literal("Crafting"))));

        // Стили углов панели.
        add("~corner-circle", mc -> Cfg.get().cornerStyle = 1);
        add("24c-corners-circle", mc -> open(mc, new CraftingScreen(
            new CraftingMenu(1, inv(mc)), inv(mc), Component.literal("Crafting"))));
        add("~corner-chamfer", mc -> Cfg.get().cornerStyle = 2);
        add("24d-corners-chamfer", mc -> open(mc, new CraftingScreen(
            new CraftingMenu(1, inv(mc)), inv(mc), Component.literal("Crafting"))));
        add("~corner-scoop", mc -> Cfg.get().cornerStyle = 3);
        add("24e-corners-scoop", mc -> open(mc, new CraftingScreen(
            new CraftingMenu(1, inv(mc)), inv(mc), Component.literal("Crafting"))));
        // Resets the corner style to 0 and closes the recipe book so later container screens are
        // drawn without it.
        add("~corner-reset", mc -> {
            Cfg.get().cornerStyle = 0;
            mc.player.getRecipeBook().setOpen(
                net.minecraft.world.inventory.RecipeBookType.CRAFTING, false);
        });
        add("25-furnace", mc -> open(mc, new FurnaceScreen(
            new FurnaceMenu(1, inv(mc)), inv(mc), Component.literal("Furnace"))));
        add("26-anvil", mc -> open(mc, new AnvilScreen(
            new AnvilMenu(1, inv(mc)), inv(mc), Component.literal("Anvil"))));
        add("27-enchanting", mc -> open(mc, new EnchantmentScreen(
            new EnchantmentMenu(1, inv(mc)), inv(mc), Component.literal("Enchant"))));
        // Unlike the others, the beacon menu gets a new one-slot SimpleContainer and not the
        // player's inventory.
        add("28-beacon", mc -> open(mc, new BeaconScreen(
            new BeaconMenu(1, new SimpleContainer(1)), inv(mc), Component.literal("Beacon"))));
        add("29-merchant", mc -> open(mc, new MerchantScreen(
            new MerchantMenu(1, inv(mc)), inv(mc), Component.literal("Villager"))));
        add("30-loom", mc -> open(mc, new LoomScreen(new LoomMenu(1, inv(mc)), inv(mc), Component.literal("Loom"))));
        add("31-stonecutter", mc -> open(mc, new StonecutterScreen(
            new StonecutterMenu(1, inv(mc)), inv(mc), Component.literal("Stonecutter"))));
        add("32-grindstone", mc -> open(mc, new GrindstoneScreen(
            new GrindstoneMenu(1, inv(mc)), inv(mc), Component.literal("Grindstone"))));
        add("33-smithing", mc -> open(mc, new SmithingScreen(
            new SmithingMenu(1, inv(mc)), inv(mc), Component.literal("Smithing"))));
        add("34-brewing", mc -> open(mc, new BrewingStandScreen(
            new BrewingStandMenu(1, inv(mc)), inv(mc), Component.literal("Brewing"))));
        add("35-hopper", mc -> open(mc, new HopperScreen(new HopperMenu(1, inv(mc)), inv(mc), Component.literal("Hopper"))));
        add("36-dispenser", mc -> open(mc, new DispenserScreen(
            new DispenserMenu(1, inv(mc)), inv(mc), Component.literal("Dispenser"))));
        add("37-shulker", mc -> open(mc, new ShulkerBoxScreen(
            new ShulkerBoxMenu(1, inv(mc)), inv(mc), Component.literal("Shulker Box"))));
        add("38-cartography", mc -> open(mc, new CartographyTableScreen(
            new CartographyTableMenu(1, inv(mc)), inv(mc), Component.literal("Cartography"))));

        // Креатив-режим через команду игрока.
        add("~gamemode", mc -> mc.player.connection.sendCommand("gamemode creative"));
        add("39-creative", mc -> open(mc, new CreativeModeInventoryScreen(
            mc.player, net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS, true)));
        // Вкладка «Инвентарь» креативного экрана.
        add("~creative-inventory-tab", SkinSelfTest::clickCreativeInventoryTab);
        // No action: the shot shows whatever state the tab click left on the creative screen.
        add("39b-creative-inventory", mc -> { });
        // Opens the game mode switcher screen directly, without any key being pressed.
        add("40-gamemode-switcher", mc -> open(mc, new net.minecraft.client.gui.screens.debug.GameModeSwitcherScreen()));
        add("41-pause", mc -> open(mc, new PauseScreen(true)));

        // Выдаём несколько достижений, чтобы дерево было не пустым.
        add("~advancements-grant", mc -> {
            open(mc, null);
            command(mc, "/gamerule announceAdvancements false");
            command(mc, "/advancement grant @a through minecraft:story/mine_stone");
            command(mc, "/advancement grant @a only minecraft:story/upgrade_tools");
        });
        // Handled by tick, which polls the client's advancement tree until a root has display
        // data.
        add("await-advancements", mc -> { });
        // The tree passed in is the client's copy; it is filled from the server, which is why
        // await-advancements comes first.
        add("42-advancements", mc -> open(mc, new AdvancementsScreen(
            mc.player.connection.getAdvancements(), back(mc))));
        add("43-statistics", mc -> open(mc, new StatsScreen(back(mc), mc.player.getStats())));
        add("44-social", mc -> open(mc, new SocialInteractionsScreen(back(mc))));
        add("45-book", mc -> open(mc, new BookViewScreen()));
        // Built directly with a literal cause, so the death screen is shown without the player
        // dying.
        add("46-death", mc -> open(mc, new DeathScreen(Component.literal("Тестовая смерть"), false, mc.player)));

        // Сравнение с ванильным видом при выключенном скине.
        add("~skin-off", mc -> Cfg.get().modEnabled = false);
        add("47-creative-vanilla", mc -> open(mc, new CreativeModeInventoryScreen(
            mc.player, net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS, true)));
        add("48-inventory-vanilla", mc -> open(mc, new InventoryScreen(mc.player)));
        // Closing this create-world screen closes all screens, so the run continues in the world.
        add("49-create-world-vanilla", mc -> CreateWorldScreen
            .openFresh(mc, () -> open(mc, null)));
        add("49b-advancements-vanilla", mc -> open(mc, new AdvancementsScreen(
            mc.player.connection.getAdvancements(), back(mc))));
        // Turns the skin back on unless the vanilla flag is set, because in a vanilla run it has
        // to stay off.
        add("~skin-on", mc -> Cfg.get().modEnabled = !Boolean.getBoolean("aellskin.vanilla"));
        add("50-creative-skin", mc -> open(mc, new CreativeModeInventoryScreen(
            mc.player, net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS, true)));

        // Mod Menu — последний шаг.
        add("51-modmenu", mc -> open(mc, new com.terraformersmc.modmenu.gui.ModsScreen(back(mc))));
    }

    /**
     * Order of checks on each call: done, the wait countdown, the pending shot, the title-screen
     * gate at step 0, the end of the list, then the three steps matched by name, and last a normal
     * action. For a normal step that takes a shot, setting wait to SETTLE (14) means 14 skipped
     * ticks; the 15th tick takes the shot, 6 more are skipped, and the next step runs about 22
     * ticks after the previous one.
     */
    private static void tick(Minecraft mc) {
        if (done) return;
        // While wait is above zero nothing else in tick runs, so a pending shot or step waits for
        // it.
        if (wait > 0) { wait--; return; }
        if (pendingShot != null) {
            // Перед снимком чистим чат и тосты, кроме снимков чата и тоста, которые их показывают.
            if (!"h05-chat".equals(pendingShot)) mc.gui.hud.getChat().clearMessages(false);
            if (!"19-toast".equals(pendingShot)) mc.gui.toastManager().clear();
            // The printed name is the only thing that pairs a step with the image saved right
            // after it.
            System.out.println(MARK + "shot " + pendingShot);
            net.minecraft.client.Screenshot.grab(mc, false);
            pendingShot = null;
            // Gives the screenshot time to finish before the next step changes the screen.
            wait = 6; // пауза после снимка
            return;
        }
        // At step 0 nothing runs until the title screen is open; this holds on every tick until
        // step 0 has started.
        if (step == 0) {
            if (!(mc.gui.screen() instanceof TitleScreen)) return; // ждём главное меню
            // One-time setup when the title screen first appears, followed by a 60-tick pause; the
            // step itself runs on a later tick.
            if (!titleSettled) {
                titleSettled = true;
                // Прогон в ванильном виде для сравнения.
                if (Boolean.getBoolean("aellskin.vanilla")) Cfg.get().modEnabled = false;
                // Чат скрыт весь прогон, кроме снимка чата в HUD-прогоне.
                mc.options.chatVisibility().set(net.minecraft.world.entity.player.ChatVisiblity.HIDDEN);
                wait = 60;
                return;
            }
        }
        // Reached after the last step, including any steps appended when the world was entered.
        if (step >= STEPS.size()) {
            System.out.println(MARK + "SELFTEST DONE");
            done = true;
            return;
        }
        Step s = STEPS.get(step);
        // The step index moves on before enterWorld is called, so the steps that enterWorld
        // appends come right after this one.
        if ("enter-world".equals(s.name())) {
            step++;
            enterWorld(mc);
            return;
        }
        // Each poll checks every root: ready becomes true once any root has display data. Without
        // that, polls repeat every 10 ticks; after the 121st failed poll it moves on anyway.
        // Either way it logs the root ids, clears toasts and waits SETTLE ticks.
        if ("await-advancements".equals(step < STEPS.size() ? s.name() : "")) {
            boolean ready = false;
            StringBuilder roots = new StringBuilder();
            for (net.minecraft.advancements.AdvancementNode root
                    : mc.player.connection.getAdvancements().getTree().roots()) {
                roots.append(' ').append(root.holder().id());
                ready |= root.advancement().display().isPresent();
            }
            if (ready || ++advancementTries > 120) {
                System.out.println(MARK + "advancement roots:" + roots);
                mc.gui.toastManager().clear();
                step++; wait = SETTLE;
            } else {
                wait = 10;
            }
            return;
        }
        // Polls every 20 ticks while there is no player or a screen is still open, for example the
        // loading screen; then it waits 100 ticks so the world can finish loading.
        if ("await-world".equals(step < STEPS.size() ? s.name() : "")) {
            // Ждём игрока в мире с закрытым экраном, потом даём миру догрузиться.
            if (mc.player == null || mc.gui.screen() != null) {
                wait = 20;
            } else {
                step++;
                wait = 100;
            }
            return;
        }
        // Increments the step index before the action runs, so an action that throws is skipped
        // instead of repeated on every tick.
        step++;
        try {
            s.action().accept(mc);
        } catch (Exception e) {
            // A failed step is logged with its exception and takes no shot; the run goes on to the
            // next step after 4 ticks.
            System.out.println(MARK + "СБОЙ " + s.name() + ": " + e);
            wait = 4;
            return;
        }
        wait = SETTLE;
        // `~`-шаги только готовят сцену и не снимаются.
        if (!s.name().startsWith("~")) pendingShot = s.name();
    }

    /**
     * The screen open at call time becomes the parent: the cancel callback for an existing world
     * returns to it, and it is passed on when a new level is created.
     */
    private static void enterWorld(Minecraft mc) {
        Screen parent = mc.gui.screen();
        // An existing level with this name is opened; otherwise a new one is created in survival
        // with default difficulty and a random seed.
        if (mc.getLevelSource().levelExists(LEVEL)) {
            System.out.println(MARK + "открываю существующий мир");
            mc.createWorldOpenFlows().openWorld(LEVEL, () -> mc.gui.setScreen(parent));
        } else {
            System.out.println(MARK + "создаю мир");
            LevelSettings settings = new LevelSettings(LEVEL, GameType.SURVIVAL,
                LevelSettings.DifficultySettings.DEFAULT, true, WorldDataConfiguration.DEFAULT);
            mc.createWorldOpenFlows().createFreshLevel(LEVEL, settings,
                WorldOptions.defaultWithRandomSeed(),
                WorldPresets::createNormalWorldDimensions, parent);
        }
        // Appends the world steps for the current mode. This happens on every call, so the
        // in-world steps are queued only when this method runs.
        if (hudOnly) hudWorldSteps();
        else if (glassOnly) glassWorldSteps();
        else worldSteps();
        // Pauses tick for 60 ticks; the first appended step, await-world, then waits until the
        // player is in the world.
        wait = 60;
    }

    /** Кликаем вкладку «Инвентарь» креативного экрана мышью.
        Позиция панели берётся через accessor. */
    private static void clickCreativeInventoryTab(Minecraft mc) {
        // Does nothing unless the creative inventory screen is open, so it is safe to call when
        // the previous step failed.
        Screen screen = mc.gui.screen();
        if (!(screen instanceof CreativeModeInventoryScreen creative)) return;
        // Reads the panel position and size through the mixin accessor, so the click lands on the
        // right spot whatever size the window is.
        int left = ((ContainerScreenAccessor) creative)
            .aellskin$leftPos();
        int top = ((ContainerScreenAccessor) creative)
            .aellskin$topPos();
        int height = ((ContainerScreenAccessor) creative)
            .aellskin$imageHeight();
        // Вкладка под нижним краем панели.
        double x = left + 169 + 13;
        double y = top + height + 16;
        // Builds a button-0 click with no modifiers at that point.
        net.minecraft.client.input.MouseButtonEvent click = new net.minecraft.client.input.MouseButtonEvent(
            x, y, new net.minecraft.client.input.MouseButtonInfo(0, 0));
        // Sends press and release to the screen directly, so no real mouse input is needed; both
        // calls are made because the screen can act on either one.
        creative.mouseClicked(click, false);
        creative.mouseReleased(click);
    }

    /** Ставит полдень, ясную погоду и фиксированную точку обзора для стабильных снимков. */
    private static void daylight(Minecraft mc) {
        // Without an integrated server nothing is changed.
        net.minecraft.server.MinecraftServer server = mc.getSingleplayerServer();
        if (server == null) return;
        // All four commands run together in one task on the server thread, in order: noon, time
        // paused, clear weather, then a teleport to 0 96 0 with a fixed rotation, so every shot
        // sees the same sky and view.
        server.execute(() -> {
            command(server, "/time set minecraft:noon");
            command(server, "/time pause");
            command(server, "/weather clear");
            command(server, "/tp @a 0 96 0 45 2");
        });
    }

    /**
     * Runs with the server's own command source stack, so the commands do not depend on the
     * player's permissions; the leading "/" is accepted by performPrefixedCommand.
     */
    private static void command(net.minecraft.server.MinecraftServer server, String command) {
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command);
    }

    /**
     * Needs a player, so it is only used by world steps, which run after await-world has checked
     * that a player exists.
     */
    private static Inventory inv(Minecraft mc) {
        return mc.player.getInventory();
    }

    /**
     * Falls back to a new title screen when nothing is open, for example in the world with all
     * screens closed.
     */
    private static Screen back(Minecraft mc) {
        Screen s = mc.gui.screen();
        return s != null ? s : new TitleScreen();
    }

    /**
     * Passing null closes the current screen, which the HUD and world shots use to show the game
     * view alone.
     */
    private static void open(Minecraft mc, Screen screen) {
        mc.gui.setScreen(screen);
    }
}
