/*
 * Keeps the client's active marks in a static list and, beside it, the outline block sets for each
 * block mark keyed by markId. add() swaps out any mark with the same id and recomputes its outline
 * from the client's loaded world. tick() counts marks down and removes each expired mark together
 * with its outline, and clear() empties both collections.
 */
package com.telvelor.mark;

import com.telvelor.config.TelveLorConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Client-side storage for active marks plus their locally computed outline groups.
 */
public final class MarkManager {
    private MarkManager() {}

    private static final List<Mark> ACTIVE_MARKS = new ArrayList<>();
    /** Block groups to outline, keyed by markId and computed from the client's world. */
    private static final Map<UUID, Set<BlockPos>> OUTLINE_GROUPS = new HashMap<>();

    public static void add(Mark mark) {
        // Keeps at most one mark per markId; re-adding an id replaces the old mark and so restarts
        // its countdown.
        ACTIVE_MARKS.removeIf(m -> m.markId.equals(mark.markId));
        ACTIVE_MARKS.add(mark);
        // The stale outline is dropped first because the recomputation below may store nothing at
        // all.
        OUTLINE_GROUPS.remove(mark.markId);
        computeOutlineGroup(mark);
    }

    private static void computeOutlineGroup(Mark mark) {
        if (mark.isEntityMark || mark.label.isEmpty()) return;

        Minecraft mc = Minecraft.getInstance();
        Level level = mc.level;
        // With no loaded level the mark gets no outline, and nothing recomputes it later.
        if (level == null) return;

        BlockPos markPos = new BlockPos(mark.blockX, mark.blockY, mark.blockZ);
        BlockState state = level.getBlockState(markPos);

        // Ores get the whole connected group, up to veinSearchCap blocks; other notable blocks get
        // only the marked position.
        if (OreCounter.isLikelyOre(level, state)) {
            int cap = TelveLorConfig.INSTANCE.veinSearchCap;
            OUTLINE_GROUPS.put(mark.markId, OreCounter.floodFillGroup(level, markPos, cap).blocks());
        } else if (OreCounter.isNotableBlock(level, state)) {
            OUTLINE_GROUPS.put(mark.markId, Set.of(markPos));
        }
    }

    public static Set<BlockPos> getOutlineGroup(UUID markId) {
        // Ids with no stored outline, such as entity marks, give an empty set rather than null.
        return OUTLINE_GROUPS.getOrDefault(markId, Set.of());
    }

    public static List<Mark> getActive() {
        // Returns the backing list itself, not a copy, so changes made by the caller change the
        // stored marks.
        return ACTIVE_MARKS;
    }

    public static void tick() {
        // Decrement and test happen in one pass: a mark added with durationTicks 1, 0 or a
        // negative value is removed on the first tick.
        ACTIVE_MARKS.removeIf(m -> {
            m.ticksRemaining--;
            if (m.ticksRemaining <= 0) {
                OUTLINE_GROUPS.remove(m.markId);
                return true;
            }
            return false;
        });
    }

    public static void clear() {
        ACTIVE_MARKS.clear();
        OUTLINE_GROUPS.clear();
    }
}
