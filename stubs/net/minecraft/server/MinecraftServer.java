package net.minecraft.server;

/** Stand-in for Minecraft's integrated server: one thread, so a task runs at once. */
public class MinecraftServer {
    public void execute(Runnable task) { task.run(); }
}
