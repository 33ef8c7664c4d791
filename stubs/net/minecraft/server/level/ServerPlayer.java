package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;

/**
 * Stand-in for Minecraft's ServerPlayer, 0.6 wide and 1.8 high. For another player, whether its
 * client has the mod and what that client received.
 */
public class ServerPlayer extends Entity {
    public final boolean hasMod;
    public final List<CustomPacketPayload> inbox = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name, double x, double y, double z, boolean hasMod) {
        super(level, name, x, y, z, 0.6F, 1.8F, true);
        this.hasMod = hasMod;
    }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }
}
