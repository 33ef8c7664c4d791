/*
 * Sets up the client on load: it loads the config, binds the mark key, adds a per-tick step that
 * advances MarkManager and turns queued key presses into marks, and registers the payload receiver
 * and both renderers. Placing a mark raycasts from the player and sorts the hit into item, other
 * entity, ore, notable block or plain block. It then builds a Mark with a fresh UUID, adds it
 * locally, plays a sound for its kind and may send it to the server. Marks relayed back from the
 * server are rebuilt with toMark and added on the client thread.
 */
package com.telvelor;

import com.telvelor.config.TelveLorConfig;
import com.telvelor.mark.Mark;
import com.telvelor.mark.MarkManager;
import com.telvelor.mark.MarkRaycast;
import com.telvelor.mark.OreCounter;
import com.telvelor.network.MarkPayload;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragonPart;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Client-side entry point and mark placement logic.
 */
public class TelveLorClient implements ClientModInitializer {
    /**
     * Groups the mark key under one mod-namespaced category in the controls screen.
     */
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath(TelveLorMod.MOD_ID, "general"));

    /**
     * Set only in onInitializeClient, before the tick handler that reads it is registered.
     */
    public static KeyMapping MARK_KEY;

    @Override
    public void onInitializeClient() {
        // Loaded first so every later read of INSTANCE, in placement, sharing and rendering, sees
        // the saved values.
        TelveLorConfig.INSTANCE = TelveLorConfig.load();

        // Defaults to the middle mouse button.
        MARK_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.telvelor.mark",
                InputConstants.Type.MOUSE,
                2,
                CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            MarkManager.tick();
            // Drains every press queued since the last tick, so two quick clicks place two marks.
            while (MARK_KEY.consumeClick()) {
                placeMark(client);
            }
        });

        // Receivers run off the game thread; execute moves the add onto the client thread, where
        // the tick handler also touches MarkManager.
        ClientPlayNetworking.registerGlobalReceiver(MarkPayload.TYPE, (payload, context) ->
                context.client().execute(() -> MarkManager.add(toMark(payload))));

        MarkRenderer.register();
        OutlineRenderer.register();
    }

    /** Marks the entity or block the client player is looking at. */
    private static void placeMark(Minecraft client) {
        if (client.player == null || client.level == null) return;

        TelveLorConfig config = TelveLorConfig.INSTANCE;
        // A null result fails both instanceof checks below, so nothing is placed.
        HitResult hit = MarkRaycast.raycast(client.player, client.level, config.maxMarkDistance);
        String ownerName = client.player.getName().getString();

        if (hit instanceof EntityHitResult entityHit) {
            Entity target = entityHit.getEntity();
            // A hit on a dragon part is redirected to the dragon itself, so the mark follows the
            // whole mob and shows its name.
            if (target instanceof EnderDragonPart part) target = part.parentMob;
            // Seconds to ticks at 20 per second, e.g. 30 seconds gives 600 ticks.
            int duration = config.entityMarkDurationSeconds * 20;

            if (target instanceof ItemEntity item) {
                ItemStack stack = item.getItem();
                // A stack of 16 cobblestone gives the label "16x Cobblestone".
                String label = stack.getCount() + "x " + stack.getHoverName().getString();
                // Entity marks store only the entity id with zero block coordinates; MarkRenderer
                // looks up the entity's position each frame and skips the mark while it is
                // missing.
                Mark mark = new Mark(UUID.randomUUID(), true, target.getId(), 0, 0, 0,
                        label, duration, ownerName, OreCounter.ITEM_COLOR);
                MarkManager.add(mark);
                playMarkSound(client, MarkKind.ITEM, 1);
                sendIfEnabled(mark, config);
            } else {
                String label = target.getDisplayName().getString();
                Mark mark = new Mark(UUID.randomUUID(), true, target.getId(), 0, 0, 0,
                        label, duration, ownerName, OreCounter.ENTITY_COLOR);
                MarkManager.add(mark);
                playMarkSound(client, MarkKind.ENTITY, 1);
                sendIfEnabled(mark, config);
            }
        } else if (hit instanceof BlockHitResult blockHit && hit.getType() != HitResult.Type.MISS) {
            BlockPos pos = blockHit.getBlockPos();
            BlockState state = client.level.getBlockState(pos);
            String blockName = state.getBlock().getName().getString();

            String label;
            int color;
            MarkKind kind;
            // Stays 1 for non-ore blocks; only the ORE sound uses it.
            int oreCount = 1;
            if (OreCounter.isLikelyOre(client.level, state)) {
                // The search is bounded by veinSearchCap, and the count becomes the label, e.g.
                // "Iron Ore x7".
                oreCount = OreCounter.countConnected(client.level, pos, config.veinSearchCap);
                label = blockName + " x" + oreCount;
                color = OreCounter.colorForOre(client.level, state);
                kind = MarkKind.ORE;
            } else if (OreCounter.isNotableBlock(client.level, state)) {
                label = blockName;
                color = OreCounter.colorForNotableBlock(client.level, state);
                kind = MarkKind.BLOCK;
            } else {
                // An empty label makes MarkRenderer show only the distance and OutlineRenderer
                // skip the outline.
                label = "";
                color = OreCounter.GENERIC_BLOCK_COLOR;
                kind = MarkKind.BLOCK;
            }

            int duration = config.blockMarkDurationSeconds * 20;
            Mark mark = new Mark(UUID.randomUUID(), false, 0, pos.getX(), pos.getY(), pos.getZ(),
                    label, duration, ownerName, color);
            MarkManager.add(mark);
            playMarkSound(client, kind, oreCount);
            sendIfEnabled(mark, config);
        }
    }

    private enum MarkKind { BLOCK, ORE, ENTITY, ITEM }

    private static void playMarkSound(Minecraft client, MarkKind kind, int oreCount) {
        if (client.player == null || client.level == null) return;
        double x = client.player.getX();
        double y = client.player.getY();
        double z = client.player.getZ();
        switch (kind) {
            case ORE -> {
                // Volume rises slightly with vein size, capped at full volume.
                float volume = Math.min(1.0F, 0.5F + oreCount * 0.02F);
                client.level.playLocalSound(x, y, z, SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS,
                        volume, 1.4F, false);
            }
            case BLOCK -> client.level.playLocalSound(x, y, z, SoundEvents.NOTE_BLOCK_PLING.value(),
                    SoundSource.PLAYERS, 0.6F, 1.6F, false);
            case ENTITY -> client.level.playLocalSound(x, y, z, SoundEvents.NOTE_BLOCK_BELL.value(),
                    SoundSource.PLAYERS, 0.6F, 1.2F, false);
            case ITEM -> client.level.playLocalSound(x, y, z, SoundEvents.ITEM_PICKUP,
                    SoundSource.PLAYERS, 0.6F, 1.3F, false);
        }
    }

    /** Relays the mark to nearby TelveLor users when sync is enabled and the server supports it. */
    private static void sendIfEnabled(Mark mark, TelveLorConfig config) {
        // canSend is false when the server has not registered the payload channel, so the mark
        // then stays local.
        if (!config.shareWithNearbyPlayers) return;
        if (!ClientPlayNetworking.canSend(MarkPayload.TYPE)) return;
        // The server replaces ownerName with the sender's own name and uses shareRangeBlocks to
        // pick recipients.
        ClientPlayNetworking.send(new MarkPayload(mark.markId, mark.isEntityMark, mark.entityId,
                mark.blockX, mark.blockY, mark.blockZ, mark.label, mark.ticksRemaining,
                mark.ownerName, config.shareRangeBlocks, mark.color));
    }

    /**
     * Mirrors the payload fields except shareRangeBlocks, which only the server's relay uses.
     */
    private static Mark toMark(MarkPayload payload) {
        return new Mark(payload.markId(), payload.isEntityMark(), payload.entityId(),
                payload.blockX(), payload.blockY(), payload.blockZ(), payload.label(),
                payload.durationTicks(), payload.ownerName(), payload.color());
    }
}
