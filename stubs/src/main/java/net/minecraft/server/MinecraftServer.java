/** Stand-in for Minecraft's MinecraftServer (the integrated server): plain, holds only what the aellskin mod uses. */
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.world.BossEvent;
import net.minecraft.world.scores.Scoreboard;

/** No thread of its own: execute() queues the task and the client's tick calls runTasks(). */
public class MinecraftServer {
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final String levelName;
    private final Scoreboard scoreboard = new Scoreboard();
    private final Map<String, BossEvent> bossEvents = new LinkedHashMap<>();

    public MinecraftServer(String levelName) {
        this.levelName = levelName;
    }

    public String levelName() {
        return levelName;
    }

    public Commands getCommands() {
        return commands;
    }

    /** The world's scoreboard; the stand-in HUD reads it straight from here (no network). */
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    /** Boss bars made by /bossbar, by id; the stand-in HUD reads them straight from here. */
    public Map<String, BossEvent> getCustomBossEvents() {
        return bossEvents;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack("Server");
    }

    public void execute(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /** Runs every queued task in order; the host calls this once per tick. */
    public void runTasks() {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                task = tasks.poll();
            }
            if (task == null) return;
            task.run();
        }
    }
}
