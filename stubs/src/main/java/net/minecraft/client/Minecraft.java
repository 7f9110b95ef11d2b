/** Stand-in for Minecraft's client: plain, holds only what the aellskin mod uses and the stand-in run needs. */
package net.minecraft.client;

import java.nio.file.Path;
import java.util.List;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.resource.v1.ClientResourceReloadEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.player.ClientPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.repository.ResourcePackRepository;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.storage.LevelSource;

/** One per JVM; no window: tick() advances the game, frame() prints the GUI into lines. */
public class Minecraft {
    private static Minecraft instance;

    public final Font font;
    public final Options options;
    public final MouseHandler mouseHandler;
    public final GameRenderer gameRenderer;
    public final Gui gui;
    /** The local player; null until a world is open. */
    public ClientPlayer player;

    private final Path runDir;
    private final Window window;
    private final LanguageManager languageManager;
    private final SoundManager soundManager;
    private final ResourceManager resourceManager;
    private final ResourcePackRepository resourcePackRepository;
    private final LevelSource levelSource;
    private MinecraftServer singleplayerServer;
    private List<String> lastFrame = List.of();
    private long ticks;

    public Minecraft(Path runDir, Window window) {
        // Set first: the parts made below may look the client up.
        instance = this;
        this.runDir = runDir;
        this.window = window;
        this.font = new Font();
        this.options = new Options(runDir);
        this.mouseHandler = new MouseHandler();
        this.gameRenderer = new GameRenderer();
        this.languageManager = new LanguageManager();
        this.soundManager = new SoundManager();
        this.resourceManager = new ResourceManager();
        this.resourcePackRepository = new ResourcePackRepository();
        this.levelSource = new LevelSource(runDir.resolve("saves"));
        this.gui = new Gui(this);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Path runDir() {
        return runDir;
    }

    public Window getWindow() {
        return window;
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    /** Reads the resource packs again, then fires END_RELOAD. */
    public void reloadResourcePacks() {
        resourceManager.reload();
        ClientResourceReloadEvents.END_RELOAD.invoker().onEndReload(resourceManager);
    }

    public ResourcePackRepository getResourcePackRepository() {
        return resourcePackRepository;
    }

    public Path getResourcePackDirectory() {
        return runDir.resolve("resourcepacks");
    }

    public LevelSource getLevelSource() {
        return levelSource;
    }

    public WorldOpenFlows createWorldOpenFlows() {
        return new WorldOpenFlows(this);
    }

    /** The integrated server; null unless a world is open. */
    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void setSingleplayerServer(MinecraftServer server) {
        this.singleplayerServer = server;
    }

    /** Client ticks run so far. */
    public long ticks() {
        return ticks;
    }

    /** One client tick: the server's queued tasks, the player, the open screen, the toasts, then END_CLIENT_TICK. */
    public void tick() {
        ticks++;
        if (singleplayerServer != null) singleplayerServer.runTasks();
        if (player != null) player.tick();
        Screen screen = gui.screen();
        if (screen != null) screen.tick();
        gui.toastManager().tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Extracts one GUI frame (HUD when a player exists, the open screen, toasts) and prints it to lines, GPU work first. */
    public List<String> frame() {
        GuiRenderState state = new GuiRenderState();
        int mouseX = (int) mouseHandler.getScaledXPos(window);
        int mouseY = (int) mouseHandler.getScaledYPos(window);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(this, state, mouseX, mouseY);
        float partialTick = 0.0F;
        if (player != null) gui.hud.extractRenderState(graphics, partialTick);
        Screen screen = gui.screen();
        if (screen != null) screen.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.extractDeferredElements();
        gui.toastManager().extractRenderState(graphics);
        List<String> lines = gameRenderer.guiRenderer().render(state);
        // The GPU work recorded since the last frame (passes, the dynamic transform) leads the frame's lines.
        List<String> frame = RenderSystem.takeRecord();
        frame.addAll(lines);
        lastFrame = List.copyOf(frame);
        return lastFrame;
    }

    /** The lines of the last frame() (empty before the first). */
    public List<String> lastFrame() {
        return lastFrame;
    }
}
