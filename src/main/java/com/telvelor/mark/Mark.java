/*
 * A mark targets either an entity or a block position, and isEntityMark selects which of those
 * fields counts. All fields are final except ticksRemaining.
 */
package com.telvelor.mark;

import java.util.UUID;

/**
 * Represents a single AR mark placed in the world.
 */
public class Mark {
    public final UUID markId;
    public final boolean isEntityMark;
    public final int entityId;
    public final int blockX, blockY, blockZ;
    public final String label;
    /**
     * MarkManager.tick() decrements this once per call and drops the mark once it reaches zero or
     * below.
     */
    public int ticksRemaining;
    public final String ownerName;
    public final int color;

    public Mark(UUID markId, boolean isEntityMark, int entityId,
                int blockX, int blockY, int blockZ,
                String label, int durationTicks, String ownerName, int color) {
        this.markId = markId;
        this.isEntityMark = isEntityMark;
        this.entityId = entityId;
        this.blockX = blockX;
        this.blockY = blockY;
        this.blockZ = blockZ;
        this.label = label;
        this.ticksRemaining = durationTicks;
        this.ownerName = ownerName;
        this.color = color;
    }
}
