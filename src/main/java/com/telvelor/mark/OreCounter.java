package com.telvelor.mark;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class OreCounter {
    public static final int ENTITY_COLOR = 0xFF7EC8E3; // Light blue
    public static final int ITEM_COLOR = 0xFFF5C542;   // Amber
    public static final int NOTABLE_BLOCK_COLOR = 0xFFC792EA; // Lavender
    public static final int GENERIC_BLOCK_COLOR = 0xFFAAAAAA; // Gray

    private static final Set<String> EXACT_NOTABLE_BLOCK_IDS = Set.of(
            "barrel",
            "beacon",
            "conduit",
            "respawn_anchor",
            "lodestone",
            "coal_block",
            "iron_block",
            "gold_block",
            "diamond_block",
            "emerald_block",
            "netherite_block",
            "redstone_block",
            "lapis_block",
            "copper_block",
            "sculk_shrieker",
            "dragon_egg",
            "budding_amethyst",
            "decorated_pot",
            "suspicious_sand",
            "suspicious_gravel",
            "jukebox",
            "end_gateway",
            "turtle_egg",
            "sniffer_egg",
            "bee_nest",
            "beehive",
            "glowstone",
            "creaking_heart",
            "furnace",
            "blast_furnace",
            "smoker",
            "enchanting_table",
            "heavy_core",
            "dried_ghast",
            "hay_block",
            "slime_block",
            "honey_block",
            "powdered_snow",
            "tnt",
            "sponge",
            "wet_sponge"
    );

    private static final Set<String> MATERIAL_TROPHY_BLOCK_IDS = Set.of(
            "coal_block",
            "iron_block",
            "gold_block",
            "diamond_block",
            "emerald_block",
            "netherite_block",
            "redstone_block",
            "lapis_block",
            "copper_block"
    );

    public static boolean isLikelyOre(Level level, BlockState state) {
        Block block = state.getBlock();
        Registry<Block> blockRegistry = level.registryAccess().lookupOrThrow(Registries.BLOCK);
        Identifier id = blockRegistry.getKey(block);

        if (id == null) return false;

        String path = id.getPath();
        // The "_ore" suffix covers the deepslate and nether variants; the raw storage blocks are
        // counted as ores too.
        return path.endsWith("_ore") || path.equals("ancient_debris") ||
               path.equals("raw_iron_block") || path.equals("raw_gold_block") || path.equals("raw_copper_block");
    }

    public static boolean isNotableBlock(Level level, BlockState state) {
        Block block = state.getBlock();
        Registry<Block> blockRegistry = level.registryAccess().lookupOrThrow(Registries.BLOCK);
        Identifier id = blockRegistry.getKey(block);
        String path = id != null ? id.getPath() : "";
        if (EXACT_NOTABLE_BLOCK_IDS.contains(path)) {
            return true;
        }
        // Substring matches are broad: "chest" also covers "ender_chest" and "trapped_chest", and
        // "portal" covers "end_portal_frame".
        return path.endsWith("_bed")
                || path.contains("head")
                || path.contains("skull")
                || path.contains("anvil")
                || path.contains("chest")
                || path.contains("shulker_box")
                || path.contains("portal")
                || path.contains("spawner")
                || path.contains("vault");
    }

    public static int colorForOre(Level level, BlockState state) {
        Block block = state.getBlock();
        Registry<Block> registry = level.registryAccess().lookupOrThrow(Registries.BLOCK);
        Identifier id = registry.getKey(block);
        String path = id != null ? id.getPath() : "";

        // Checks run in order and the first substring hit wins: "nether_gold_ore" gets yellow from
        // "gold", and "raw_iron_block" gets off-white from "iron".
        if (path.contains("diamond")) return 0xFF5CE1E6;  // Cyan
        if (path.contains("emerald")) return 0xFF50C878;  // Soft Green
        if (path.contains("gold")) return 0xFFFFD700;     // Yellow
        if (path.contains("redstone")) return 0xFFFF5555;  // Red
        if (path.contains("lapis")) return 0xFF4E7FE0;     // Blue
        if (path.contains("iron")) return 0xFFE8E8E8;      // Off-white
        if (path.contains("copper")) return 0xFFCB6D51;    // Copper orange

        if (path.contains("coal")) return 0xFF9A9A9A;
        if (path.contains("quartz")) return 0xFFEDE0D4;
        if (path.equals("ancient_debris") || path.contains("netherite")) return 0xFFB6634A;
        return 0xFFE0BD6E;                                      // Sand color for generic ores
    }

    public static int colorForNotableBlock(Level level, BlockState state) {
        Block block = state.getBlock();
        Registry<Block> registry = level.registryAccess().lookupOrThrow(Registries.BLOCK);
        Identifier id = registry.getKey(block);
        String path = id != null ? id.getPath() : "";
        // Storage blocks reuse the ore colour by substring, so "gold_block" shows yellow and
        // "coal_block" shows the coal gray instead of lavender.
        if (MATERIAL_TROPHY_BLOCK_IDS.contains(path)) {
            return colorForOre(level, state);
        }
        return NOTABLE_BLOCK_COLOR;
    }

    /**
     * Returns the "ore family" key for grouping connected ores of the same type.
     * Strips "deepslate_" prefix and maps raw blocks to their ore equivalents
     * (e.g., raw_iron_block → iron_ore) so mixed groups are still detected.
     */
    private static String oreFamilyKey(Level level, Block block) {
        Registry<Block> reg = level.registryAccess().lookupOrThrow(Registries.BLOCK);
        Identifier id = reg.getKey(block);
        String path = id != null ? id.getPath() : "";
        // The prefix is stripped before the switch, so "deepslate_iron_ore" and "raw_iron_block"
        // both become "iron_ore".
        if (path.startsWith("deepslate_")) {
            path = path.substring("deepslate_".length());
        }
        return switch (path) {
            case "raw_iron_block" -> "iron_ore";
            case "raw_gold_block" -> "gold_ore";
            case "raw_copper_block" -> "copper_ore";
            default -> path;
        };
    }

    /**
     * Flood-fill result holding both the discovered blocks and whether the flood was
     * truncated by the cap before it could walk the entire connected group.
     */
    public record FloodFillResult(Set<BlockPos> blocks, boolean capExceeded) {}

    /**
     * Detect a connected group of ore-family blocks using flood fill.
     * Two ore blocks belong to the same group if they share the same ore family
     * (e.g., {@code coal_ore} and {@code deepslate_coal_ore} are the same family)
     * and are connected through 26-way adjacency (includes diagonals) with no distance limit.
     * Stops walking once {@code cap} blocks have been found.
     */
    public static FloodFillResult floodFillGroup(Level level, BlockPos origin, int cap) {
        // Every neighbour is compared against the origin's family key, so the group is whatever
        // family the origin block belongs to.
        String targetKey = oreFamilyKey(level, level.getBlockState(origin).getBlock());
        Set<BlockPos> visited = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        visited.add(origin);
        queue.add(origin);
        boolean capExceeded = false;

        while (!queue.isEmpty()) {
            // Checked before each poll, so the walk stops with blocks still queued once the set
            // holds cap positions; the origin is always included, so the result has at least one
            // block even when cap is below 1.
            if (visited.size() >= cap) {
                capExceeded = true;
                break;
            }
            BlockPos current = queue.poll();
            // The three loops visit all 3×3×3 − 1 = 26 surrounding positions, diagonals included.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        BlockPos neighbor = current.offset(dx, dy, dz);
                        // Positions are marked visited when queued rather than when polled, so a
                        // block reachable from several neighbours is queued only once.
                        if (!visited.contains(neighbor) &&
                                oreFamilyKey(level, level.getBlockState(neighbor).getBlock()).equals(targetKey)) {
                            // A matching neighbour found after the set is full is dropped but
                            // still marks the result as truncated; visited therefore never grows
                            // past cap once it reaches it.
                            if (visited.size() >= cap) {
                                capExceeded = true;
                            } else {
                                visited.add(neighbor);
                                queue.add(neighbor);
                            }
                        }
                    }
                }
            }
        }

        return new FloodFillResult(visited, capExceeded);
    }

    /**
     * Count the size of a connected group of ore-family blocks using flood fill.
     * Two ore blocks belong to the same group if they share the same ore family
     * (e.g., {@code coal_ore} and {@code deepslate_coal_ore} are the same family)
     * and are connected through 26-way adjacency (includes diagonals) with no distance limit.
     * Stops once {@code cap} blocks have been found.
     */
    public static int countConnected(Level level, BlockPos origin, int cap) {
        // The size is bounded by cap and does not report whether the group was truncated; use
        // floodFillGroup for that.
        return floodFillGroup(level, origin, cap).blocks().size();
    }

    private OreCounter() {}
}
