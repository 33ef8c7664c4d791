package com.telvelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import com.telvelor.network.MarkPayload;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void startRunsTheEntryPointsOfFabricModJson(@TempDir Path dir) throws Exception {
        Game game = new Game(dir);
        assertEquals(List.of("loaded telvelor"), game.started);

        // Client: the config is loaded (a first start writes it), the key is on mouse button 2.
        assertTrue(Files.exists(dir.resolve("config/telvelor.json")));
        assertSame(TelveLorClient.MARK_KEY, KeyMappingHelper.keyMappings().get(0));
        TelveLorClient.MARK_KEY.press(InputConstants.Type.MOUSE, 2);
        assertTrue(TelveLorClient.MARK_KEY.consumeClick());

        // Common: the server and the client each receive the payload (ShareTest sends it both ways).
        assertTrue(ClientPlayNetworking.canSend(MarkPayload.TYPE));
        assertTrue(ServerPlayNetworking.canSend(Minecraft.getInstance().player, MarkPayload.TYPE));

        assertEquals(List.of(), game.run("tick 20"));
    }
}
