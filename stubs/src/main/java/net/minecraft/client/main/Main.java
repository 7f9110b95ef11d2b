/** Stand-in for Minecraft's client main: plain, starts the client and drives it from text commands. */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.terraformersmc.modmenu.gui.ModsScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.Boot;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.achievement.StatsScreen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.gui.screens.debug.GameModeSwitcherScreen;
import net.minecraft.client.gui.screens.friends.FriendsOverlayScreen;
import net.minecraft.client.gui.screens.options.AccessibilityOptionsScreen;
import net.minecraft.client.gui.screens.packs.PackSelectionScreen;
import net.minecraft.client.gui.screens.social.SocialInteractionsScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

/**
 * Settings are system properties: stub.runDir (run), stub.guiWidth (427), stub.guiHeight (240), stub.guiScale (2),
 * stub.fastTicks (false: 20 ticks a second; true: as fast as possible), stub.quitAfter (see main). Coordinates in
 * commands are GUI pixels.
 */
public final class Main {
    private Main() {}

    private static final String EOF = "\u0000eof";
    /** Screens `open` knows: name -> factory taking the screen open now (may be null) as parent. */
    private static final Map<String, Function<Screen, Screen>> SCREENS = new LinkedHashMap<>();
    /** How many arguments a command needs at least. */
    private static final Map<String, Integer> ARGS = Map.of("open", 1, "click", 2, "press", 2, "release", 2,
        "drag", 4, "scroll", 3, "key", 1, "hold", 1, "chat", 1);
    private static Minecraft mc;
    private static volatile boolean running;

    static {
        screen("title", parent -> new TitleScreen());
        screen("options", parent -> new OptionsScreen(parent, mc.options, false));
        screen("modmenu", ModsScreen::new);
        screen("none", parent -> null);
        WorldScreens.register();
        screen("accessibility", parent -> new AccessibilityOptionsScreen(parent, mc.options));
        screen("packs", parent -> new PackSelectionScreen(mc.getResourcePackRepository(), r -> { }, mc.getResourcePackDirectory(), Component.literal("Select Resource Packs")));
        screen("createworld", parent -> { CreateWorldScreen.openFresh(mc, () -> mc.gui.setScreen(parent)); return mc.gui.screen(); });
        screen("social", SocialInteractionsScreen::new);
        screen("friends", FriendsOverlayScreen::new);
        screen("chat", parent -> new ChatScreen("", false));
        screen("gamemodeswitcher", parent -> new GameModeSwitcherScreen());
        screen("stats", parent -> new StatsScreen(parent, mc.player.getStats())); // needs a player (`world`)
        screen("advancements", parent -> new AdvancementsScreen(mc.player.connection.getAdvancements(), parent)); // needs a player
        screen("toast", parent -> { SystemToast.add(mc.gui.toastManager(), SystemToast.SystemToastId.NARRATOR_TOGGLE, Component.literal("Narrator Enabled"), Component.literal("Press Ctrl+B to toggle")); return parent; });
    }

    /** Adds (or replaces) a screen that `open name` can open. */
    public static void screen(String name, Function<Screen, Screen> factory) {
        SCREENS.put(name, factory);
    }

    /** Creates the client once: applies every mixin, runs the `client` entrypoints and opens the title screen. */
    public static synchronized void start() {
        if (mc != null) return;
        Boot.applyAllMixins();
        Path runDir = Path.of(System.getProperty("stub.runDir", "run")).toAbsolutePath();
        try {
            Files.createDirectories(runDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Window window = new Window(Integer.getInteger("stub.guiWidth", 427), Integer.getInteger("stub.guiHeight", 240),
            Integer.getInteger("stub.guiScale", 2));
        mc = new Minecraft(runDir, window);
        for (ClientModInitializer init : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            init.onInitializeClient();
        }
        mc.gui.setScreen(new TitleScreen());
    }

    /** Starts the client and runs it: a tick then a frame, with stdin's commands done in between. */
    public static void main(String[] args) throws InterruptedException {
        start();
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
            input.add(EOF);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        boolean fast = Boolean.getBoolean("stub.fastTicks");
        // stub.quitAfter: the client quits once a printed line holds this text, and not at the end of input.
        String quitAfter = System.getProperty("stub.quitAfter");
        if (quitAfter != null) System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8) {
            @Override
            public void println(String line) {
                super.println(line);
                if (line != null && line.contains(quitAfter)) running = false;
            }
        });
        long next = System.nanoTime();
        running = true;
        while (running) {
            mc.tick();
            mc.frame();
            next += 50_000_000L;
            while (running) {
                long wait = fast ? 0 : next - System.nanoTime();
                String line = wait > 0 ? input.poll(wait, TimeUnit.NANOSECONDS) : input.poll();
                if (line == null) break;
                if (line.equals(EOF)) {
                    if (quitAfter == null) running = false;
                    break;
                }
                try {
                    String out = command(line);
                    if (!out.isEmpty()) System.out.println(out);
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                    e.printStackTrace();
                }
                System.out.flush();
            }
            if (fast || next < System.nanoTime()) next = System.nanoTime();
        }
    }

    /**
     * Runs one command and returns its output. Mouse commands go to the open screen; with none open in a world,
     * click, scroll and the 1-9 keys go to the game (attack, hotbar slot). `drag x y dx dy` is the left button held
     * at (x, y) having moved by (dx, dy).
     */
    public static String command(String line) {
        start();
        String[] a = line.trim().split("\\s+");
        if (a.length <= ARGS.getOrDefault(a[0], 0)) return "bad arguments: " + line;
        try {
            return switch (a[0]) {
                case "" -> "";
                case "open" -> open(a[1]);
                case "click" -> {
                    MouseButtonEvent e = mouse(a, true);
                    if (inGame()) {
                        mc.player.attack();
                        yield "attack " + at(e);
                    }
                    boolean pressed = screen().mouseClicked(e, false);
                    // The press may have closed the screen (Done with no parent): then nothing takes the release.
                    boolean released = mc.gui.screen() != null && mc.gui.screen().mouseReleased(e);
                    yield "click " + at(e) + " -> " + pressed + "/" + released;
                }
                case "press" -> {
                    MouseButtonEvent e = mouse(a, true);
                    yield "press " + at(e) + " -> " + screen().mouseClicked(e, false);
                }
                case "release" -> {
                    MouseButtonEvent e = mouse(a, true);
                    yield "release " + at(e) + " -> " + screen().mouseReleased(e);
                }
                case "drag" -> {
                    MouseButtonEvent e = mouse(a, false);
                    yield "drag " + at(e) + " -> "
                        + screen().mouseDragged(e, Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                }
                case "scroll" -> {
                    MouseButtonEvent e = mouse(a, false);
                    double amount = Double.parseDouble(a[3]);
                    // In the game the wheel turns the hotbar: down (negative) selects the next slot, wrapping over 0-8.
                    if (inGame()) yield select(mc.player.getInventory().getSelectedSlot() - (int) Math.signum(amount));
                    yield "scroll " + at(e) + " -> " + screen().mouseScrolled(e.x(), e.y(), 0, amount);
                }
                case "key" -> {
                    int code = Integer.parseInt(a[1]);
                    // In the game the 1-9 keys (GLFW 49-57) select hotbar slots 0-8.
                    if (inGame() && code >= 49 && code <= 57) yield select(code - 49);
                    yield "key " + a[1] + " -> " + screen().keyPressed(new KeyEvent(code, 0, 0));
                }
                case "char" -> {
                    // The character right after "char " (so "char  " types a space).
                    String rest = line.stripLeading();
                    if (rest.length() < 6) yield "bad arguments: " + line;
                    char c = rest.charAt(5);
                    yield "char " + c + " -> " + screen().charTyped(c, 0);
                }
                case "tick" -> {
                    int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                    for (int i = 0; i < n; i++) {
                        mc.tick();
                        mc.frame();
                    }
                    yield "ticked " + n;
                }
                case "world" -> WorldScreens.world(mc);
                case "reload" -> {
                    mc.reloadResourcePacks();
                    yield "reloaded";
                }
                case "hold" -> {
                    boolean down = a.length < 3 || !a[2].equals("off");
                    KeyMapping.set(InputConstants.getKey("key.keyboard." + a[1]), down);
                    yield (down ? "holding " : "released ") + a[1];
                }
                case "chat" -> {
                    // As typed into the chat and sent: "/..." is a command to the server, anything else a message.
                    if (mc.player == null) yield "no world is open";
                    String text = line.strip().substring(5);
                    if (text.startsWith("/")) mc.player.connection.sendCommand(text.substring(1));
                    else mc.player.connection.sendChat(text);
                    yield "sent " + text;
                }
                case "frame" -> String.join("\n", mc.frame());
                case "shot" -> "saved " + Screenshot.grab(mc, a.length > 1 ? a[1] : null);
                case "quit" -> {
                    running = false;
                    yield "bye";
                }
                default -> "unknown command: " + a[0] + " (open click press release drag scroll key char tick world reload hold chat frame shot quit)";
            };
        } catch (NumberFormatException e) {
            return "bad arguments: " + line;
        }
    }

    private static String open(String name) {
        Function<Screen, Screen> factory = SCREENS.get(name);
        if (factory == null) return "unknown screen: " + name + " " + SCREENS.keySet();
        mc.gui.setScreen(factory.apply(mc.gui.screen()));
        Screen now = mc.gui.screen();
        return "opened " + (now == null ? "none" : now.getClass().getName());
    }

    /** True with a player and no screen open: mouse and keys then go to the game, not to a screen. */
    private static boolean inGame() {
        return mc.player != null && mc.gui.screen() == null;
    }

    private static String select(int slot) {
        mc.player.getInventory().setSelectedSlot(Math.floorMod(slot, 9));
        return "slot " + mc.player.getInventory().getSelectedSlot();
    }

    private static Screen screen() {
        Screen screen = mc.gui.screen();
        if (screen == null) throw new IllegalStateException("no screen is open");
        return screen;
    }

    /** Moves the cursor to (a[1], a[2]) and makes a button event there; the button is a[3] if withButton. */
    private static MouseButtonEvent mouse(String[] a, boolean withButton) {
        double x = Double.parseDouble(a[1]);
        double y = Double.parseDouble(a[2]);
        int button = withButton && a.length > 3 ? Integer.parseInt(a[3]) : 0;
        int scale = mc.getWindow().getGuiScale();
        mc.mouseHandler.setPos(x * scale, y * scale);
        return new MouseButtonEvent(x, y, new MouseButtonInfo(button, 0));
    }

    private static String at(MouseButtonEvent e) {
        return fmt(e.x()) + "," + fmt(e.y()) + (e.buttonInfo().button() != 0 ? " button " + e.buttonInfo().button() : "");
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? Long.toString((long) v) : Double.toString(v);
    }
}
