package com.telvelor;

import com.telvelor.network.MarkPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Common entry point: registers the mark network payload and relays placed marks
 * to nearby players (server-authoritative distance check).
 */
public class TelveLorMod implements ModInitializer {
    public static final String MOD_ID = "telvelor";

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.serverboundPlay().register(MarkPayload.TYPE, MarkPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(MarkPayload.TYPE, MarkPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(MarkPayload.TYPE, (payload, context) -> {
            ServerPlayer sender = context.player();
            // Defer relay to the server thread so player iteration is safe.
            context.server().execute(() -> relayToNearbyPlayers(sender, payload));
        });
    }

    private static void relayToNearbyPlayers(ServerPlayer sender, MarkPayload received) {
        // The owner shown to other players is always the sending player's own name.
        MarkPayload payload = new MarkPayload(received.markId(), received.isEntityMark(),
                received.entityId(), received.blockX(), received.blockY(), received.blockZ(),
                received.label(), received.durationTicks(), sender.getName().getString(),
                received.shareRangeBlocks(), received.color());
        double rangeSq = payload.shareRangeBlocks() * payload.shareRangeBlocks();
        ServerLevel level = sender.level();
        for (ServerPlayer other : level.players()) {
            if (other == sender) continue;
            if (other.distanceToSqr(sender) > rangeSq) continue;
            if (!ServerPlayNetworking.canSend(other, MarkPayload.TYPE)) continue;
            ServerPlayNetworking.send(other, payload);
        }
    }
}
