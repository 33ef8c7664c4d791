package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's client: the host makes one a start. The client and its integrated
 * server share one world and the local player.
 */
public class Minecraft {
    private static Minecraft instance;

    public ServerPlayer player;
    public Level level;
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer(this);

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    public void execute(Runnable task) { task.run(); }
}
