/*
 * Holds four of Minecraft's sounds; the others are absent.
 */
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's SoundEvents: the sounds the mod plays. */
public final class SoundEvents {
    public static final SoundEvent PLAYER_LEVELUP = sound("entity.player.levelup");
    public static final SoundEvent ITEM_PICKUP = sound("entity.item.pickup");
    public static final Holder<SoundEvent> NOTE_BLOCK_PLING = new Holder<>(sound("block.note_block.pling"));
    public static final Holder<SoundEvent> NOTE_BLOCK_BELL = new Holder<>(sound("block.note_block.bell"));

    private SoundEvents() {}

    private static SoundEvent sound(String path) {
        return new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
