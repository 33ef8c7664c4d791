/*
 * Carries one mark between client and server under the "mark" id in the mod's namespace. CODEC
 * writes and reads the fields in the same fixed order, so adding, removing or reordering a field
 * means changing both lambdas the same way.
 */
package com.telvelor.network;

import com.telvelor.TelveLorMod;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Network payload describing a mark.
 */
public record MarkPayload(
        UUID markId,
        boolean isEntityMark,
        int entityId,
        int blockX,
        int blockY,
        int blockZ,
        String label,
        int durationTicks,
        String ownerName,
        double shareRangeBlocks,
        int color
) implements CustomPacketPayload {

    public static final Type<MarkPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath(TelveLorMod.MOD_ID, "mark"));

    public static final StreamCodec<FriendlyByteBuf, MarkPayload> CODEC = StreamCodec.of(
            (buf, p) -> {
                buf.writeUUID(p.markId);
                buf.writeBoolean(p.isEntityMark);
                // VarInts keep small values short, though a negative coordinate or entity id
                // always takes five bytes.
                buf.writeVarInt(p.entityId);
                buf.writeVarInt(p.blockX);
                buf.writeVarInt(p.blockY);
                buf.writeVarInt(p.blockZ);
                // Encoding fails if the label is longer than 256 characters or the owner name is
                // longer than 64; the reader enforces the same limits.
                buf.writeUtf(p.label, 256);
                buf.writeVarInt(p.durationTicks);
                buf.writeUtf(p.ownerName, 64);
                buf.writeDouble(p.shareRangeBlocks);
                // The color goes out as a fixed four-byte int, so alpha and all other bits come
                // through unchanged.
                buf.writeInt(p.color);
            },
            buf -> new MarkPayload(
                    buf.readUUID(),
                    buf.readBoolean(),
                    buf.readVarInt(),
                    buf.readVarInt(),
                    buf.readVarInt(),
                    buf.readVarInt(),
                    buf.readUtf(256),
                    buf.readVarInt(),
                    buf.readUtf(64),
                    buf.readDouble(),
                    buf.readInt()
            )
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
