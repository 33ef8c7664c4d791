/*
 * Checks OreCounter's static lookups on default block states taken from a bare stub Level: the
 * colour an ore or notable block gets, which ids count as notable, and that a storage block is not
 * taken for an ore.
 */
package com.telvelor.mark;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class OreCounterTest {
    private final Level level = new Level();

    private BlockState state(String id) {
        return level.block(Identifier.parse(id)).defaultBlockState();
    }

    @Test
    void colourIsTheFirstMaterialNamed() {
        // Nether gold ore takes the gold colour, the same one Gold Block shows in MarkTest.
        assertEquals(0xFFFFD700, OreCounter.colorForOre(level, state("nether_gold_ore")));
        assertEquals(0xFFB6634A, OreCounter.colorForOre(level, state("ancient_debris")));
        assertEquals(0xFF9A9A9A, OreCounter.colorForNotableBlock(level, state("coal_block")));
    }

    @Test
    void notableBlocksAreKnownByTheirIds() {
        for (String id : new String[]{"beacon", "trapped_chest", "red_bed", "end_portal_frame", "trial_spawner"}) {
            assertTrue(OreCounter.isNotableBlock(level, state(id)), id);
        }
        assertFalse(OreCounter.isNotableBlock(level, state("stone")));
        // iron_block holds iron but is a storage block, not an ore.
        assertFalse(OreCounter.isLikelyOre(level, state("iron_block")));
    }
}
