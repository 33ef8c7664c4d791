/*
 * Checks MarkPayload's stream codec: every field survives encoding then decoding, and a
 * 257-character label makes encoding throw IllegalArgumentException.
 */
package com.telvelor.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.Test;

class MarkPayloadTest {
    @Test
    void codecRoundTripsEveryField() {
        // Negative coordinates, a world-edge x and a colour with its top bit set test the sign
        // handling of each field.
        MarkPayload payload = new MarkPayload(UUID.randomUUID(), true, 300, -30000000, -64, -1, "Iron Ore x7", 123,
                "Steve", 42.5, 0xFFC792EA);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        MarkPayload.CODEC.encode(buf, payload);
        assertEquals(payload, MarkPayload.CODEC.decode(buf));
    }

    @Test
    void labelOverTheLimitIsRefused() {
        MarkPayload payload = new MarkPayload(UUID.randomUUID(), false, 0, 0, 0, 0, "x".repeat(257), 1, "Steve", 1, 0);
        assertThrows(IllegalArgumentException.class,
                () -> MarkPayload.CODEC.encode(new FriendlyByteBuf(Unpooled.buffer()), payload));
    }
}
