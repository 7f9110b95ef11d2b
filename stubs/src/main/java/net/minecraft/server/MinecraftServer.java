/** Stand-in for Minecraft's MinecraftServer (the integrated server): plain, holds only what the aellskin mod uses. */
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/** No thread of its own: execute() queues the task and the client's tick calls runTasks(). */
public class MinecraftServer {
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final String levelName;

    public MinecraftServer(String levelName) {
        this.levelName = levelName;
    }

    public String levelName() {
        return levelName;
    }

    public Commands getCommands() {
        return commands;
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
