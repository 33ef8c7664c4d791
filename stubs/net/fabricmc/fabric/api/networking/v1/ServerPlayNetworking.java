package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Stand-in for Fabric API's ServerPlayNetworking on the integrated server: payloads to the local
 * player reach its client's receiver, those to another player land in that player's inbox.
 */
public final class ServerPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(
            CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(type.id(), handler);
    }

    /** The local client can receive what it has a receiver for; another player, if it has the mod. */
    public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
        return player == Minecraft.getInstance().player ? ClientPlayNetworking.hasReceiver(type) : player.hasMod;
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        CustomPacketPayload received = PayloadTypeRegistry.clientboundPlay().transmit(payload);
        if (player == Minecraft.getInstance().player) {
            ClientPlayNetworking.receive(received);
        } else {
            player.inbox.add(received);
        }
    }

    public static boolean hasReceiver(CustomPacketPayload.Type<?> type) { return RECEIVERS.containsKey(type.id()); }

    /** A payload that the player's connection sent to the server; tests play other clients with it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(ServerPlayer sender, CustomPacketPayload payload) {
        CustomPacketPayload received = PayloadTypeRegistry.serverboundPlay().transmit(payload);
        PlayPayloadHandler handler = RECEIVERS.get(payload.type().id());
        if (handler != null) handler.receive(received, new Context(sender, sender.level().getServer()));
    }

    public static void reset() { RECEIVERS.clear(); }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(ServerPlayer player, MinecraftServer server) {
    }
}
