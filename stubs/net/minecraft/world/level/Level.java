/*
 * Looking up any id through block registers a new block on first use, whereas Minecraft's block
 * registry is fixed and a lookup never adds entries.
 */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Level: blocks by position (air where none), a block registry and entities by id. */
public class Level {
    private final Registry<Block> blocks = new Registry<>();
    private final RegistryAccess registryAccess = new RegistryAccess(blocks);
    private final Block air;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();

    public Level() {
        air = block(Identifier.parse("minecraft:air"));
    }

    public RegistryAccess registryAccess() { return registryAccess; }

    public Block block(Identifier id) {
        Block block = blocks.getValue(id);
        if (block == null) {
            block = new Block(id);
            blocks.register(id, block);
        }
        return block;
    }

    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, air.defaultBlockState()); }

    public void setBlock(BlockPos pos, BlockState state) {
        if (state.getBlock() == air) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
    }

    public void addEntity(Entity entity) { entities.put(entity.getId(), entity); }

    public Entity getEntity(int id) { return entities.get(id); }

    public Collection<Entity> entities() { return entities.values(); }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity != except && entity.getBoundingBox().intersects(box) && filter.test(entity)) found.add(entity);
        }
        return found;
    }

    /** The first non-air block (a full cube) along the segment, else a MISS at its end. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double[] start = {from.x, from.y, from.z};
        double[] delta = {to.x - from.x, to.y - from.y, to.z - from.z};
        int[] cell = new int[3];
        double[] tMax = new double[3];
        double[] tDelta = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(start[i]);
            tDelta[i] = delta[i] == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(delta[i]);
            double toBorder = delta[i] > 0 ? cell[i] + 1 - start[i] : start[i] - cell[i];
            tMax[i] = delta[i] == 0 ? Double.POSITIVE_INFINITY : toBorder * tDelta[i];
        }
        for (double t = 0; t <= 1; ) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (getBlockState(pos).getBlock() != air) {
                return new BlockHitResult(from.add(delta[0] * t, delta[1] * t, delta[2] * t), pos, false);
            }
            int axis = tMax[0] <= tMax[1] && tMax[0] <= tMax[2] ? 0 : tMax[1] <= tMax[2] ? 1 : 2;
            t = tMax[axis];
            tMax[axis] += tDelta[axis];
            cell[axis] += delta[axis] > 0 ? 1 : -1;
        }
        BlockPos end = new BlockPos((int) Math.floor(to.x), (int) Math.floor(to.y), (int) Math.floor(to.z));
        return new BlockHitResult(to, end, true);
    }

    /**
     * Where Minecraft's client level plays the sound at the given position, this stub only prints
     * its id, volume and pitch to Main.out and ignores the position, source and delay.
     */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source,
                               float volume, float pitch, boolean distanceDelay) {
        Main.out.printf(Locale.ROOT, "sound %s %.2f %.2f%n", sound.location(), volume, pitch);
    }
}
