package com.telvelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import com.telvelor.network.MarkPayload;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void startRunsTheEntryPointsOfFabricModJson(@TempDir Path dir) throws Exception {
        Game game = new Game(dir);
        assertEquals(List.of("loaded telvelor"), game.run());

        // Client: the config is loaded (a first start writes it) and the key is on mouse button 2.
        assertTrue(Files.exists(dir.resolve("config/telvelor.json")));
        assertSame(TelveLorClient.MARK_KEY, KeyMappingHelper.keyMappings().get(0));
        TelveLorClient.MARK_KEY.press(InputConstants.Type.MOUSE, 2);
        assertTrue(TelveLorClient.MARK_KEY.consumeClick());

        // Common: the payload goes both ways, the server receives it, and the client too.
        MarkPayload payload = new MarkPayload(UUID.randomUUID(), false, 0, 1, 2, 3, "x", 20, "P", 100.0, -1);
        assertEquals(payload, PayloadTypeRegistry.serverboundPlay().transmit(payload));
        assertEquals(payload, PayloadTypeRegistry.clientboundPlay().transmit(payload));
        assertTrue(ClientPlayNetworking.canSend(MarkPayload.TYPE));
        assertTrue(ServerPlayNetworking.canSend(Minecraft.getInstance().player, MarkPayload.TYPE));

        assertEquals(List.of(), game.run("tick 20"));
    }
}
