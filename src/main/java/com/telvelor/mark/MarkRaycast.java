/*
 * Casts a ray from the player's eyes along the look direction, first against blocks and then
 * against entities. The entity search stops at the block hit's distance, so an entity is returned
 * only when it is closer than the block.
 */
package com.telvelor.mark;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Raycasts the player's crosshair and returns either an entity or block hit result.
 */
public final class MarkRaycast {
    private MarkRaycast() {}

    public static HitResult raycast(Entity player, Level level, double maxDistance) {
        Vec3 eyePos = player.getEyePosition(1.0f);
        Vec3 lookVec = player.getViewVector(1.0f);
        Vec3 endPos = eyePos.add(
                lookVec.x * maxDistance,
                lookVec.y * maxDistance,
                lookVec.z * maxDistance);

        // OUTLINE tests against block outline shapes, and Fluid.NONE lets the ray pass through
        // water and lava.
        ClipContext ctx = new ClipContext(
                eyePos, endPos,
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE,
                player);

        HitResult blockHit = level.clip(ctx);

        double blockDistSq;
        if (blockHit.getType() == HitResult.Type.MISS) {
            blockDistSq = maxDistance * maxDistance;
        } else {
            // getEntityHitResult takes a squared distance, so the distance is squared here: a
            // block hit at 10 blocks gives 100, and a miss with maxDistance 64 gives 4096.
            blockDistSq = blockHit.getLocation().distanceTo(eyePos);
            blockDistSq *= blockDistSq;
        }

        // The player's box is swept along the whole ray and grown by one block, so every candidate
        // entity along the ray falls inside it.
        AABB searchBox = player.getBoundingBox()
                .expandTowards(lookVec.scale(maxDistance))
                .inflate(1.0);

        EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(
                player, eyePos, endPos, searchBox,
                e -> e != player && !e.isSpectator()
                        && (e.isPickable() || e instanceof ItemEntity),
                blockDistSq);

        return entityHit != null ? entityHit : blockHit;
    }
}
