/*
 * Checks sharing marks between players. A local mark reaches only players within shareRangeBlocks
 * who have the mod, and setting shareWithNearbyPlayers to false stops sending. A payload from
 * another client becomes an active, drawn mark only within the range it carries, keeping its id
 * but taking the sending player's name.
 */
package com.telvelor;

import static com.telvelor.Game.starting;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telvelor.mark.MarkManager;
import com.telvelor.network.MarkPayload;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShareTest {
    /**
     * Alex is near and has the mod, Steve has it but is 150 blocks off, and the last player lacks
     * it.
     */
    private static final String[] MARK = {"player Alex 10 64 10 yes", "player Steve 150 64 0 yes",
            "player Vanilla 5 64 5 no", "block 0 64 5 minecraft:chest", "look 0.5 64.5 5.5", "click", "tick"};

    @TempDir
    Path dir;

    @Test
    void marksReachNearbyPlayersWithTheMod() throws Exception {
        Game game = new Game(dir);
        game.run(MARK);
        UUID id = MarkManager.getActive().get(0).markId;
        // Only Alex receives it; the colour prints as the signed int -3697942, which is
        // 0xFFC792EA, the chest colour.
        assertEquals(List.of("Alex got MarkPayload[markId=" + id + ", isEntityMark=false, entityId=0, blockX=0, "
                + "blockY=64, blockZ=5, label=Chest, durationTicks=200, ownerName=Player, shareRangeBlocks=100.0, "
                + "color=-3697942]"), game.run("inbox"));

        Files.writeString(dir.resolve("config/telvelor.json"), "{\"shareWithNearbyPlayers\": false}");
        game = new Game(dir);
        game.run(MARK);
        assertEquals(List.of(), game.run("inbox"));
    }

    @Test
    void marksFromAnotherClientWithinItsRangeShowOnTheHud() throws Exception {
        Game game = new Game(dir);
        game.run("player Alex 10 64 0 yes");
        ServerPlayer alex = ((ServerLevel) Minecraft.getInstance().level).players().get(1);
        UUID id = UUID.randomUUID();
        // This mark's 5-block range does not reach the receiver, so it never becomes active.
        ServerPlayNetworking.receive(alex, new MarkPayload(UUID.randomUUID(), false, 0, -5, 64, 10, "Far", 200, "Alex",
                5.0, 0xFF112233));
        ServerPlayNetworking.receive(alex, new MarkPayload(id, false, 0, 0, 64, 10, "Alex's Chest", 200, "Bob",
                50.0, 0xFF112233));
        game.run("look 0 65.62 10");
        assertEquals(List.of("text 170 126 #FF112233 Alex's Chest (11m)"), starting("text", game.run("frame")));
        assertEquals(id, MarkManager.getActive().get(0).markId);
        // The owner is the player who sent it, not the name written in the payload.
        assertEquals("Alex", MarkManager.getActive().get(0).ownerName);
    }
}
