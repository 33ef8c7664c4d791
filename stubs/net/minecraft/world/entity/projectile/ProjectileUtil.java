package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's ProjectileUtil: the entity pick along a segment. */
public final class ProjectileUtil {
    private ProjectileUtil() {}

    /** The nearest entity in the box that passes the filter and that the segment meets within the limit. */
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB box,
                                                     Predicate<Entity> filter, double maxDistanceSq) {
        EntityHitResult nearest = null;
        double nearestSq = maxDistanceSq;
        for (Entity entity : shooter.level().getEntities(shooter, box, filter)) {
            Optional<Vec3> hit = entity.getBoundingBox().clip(from, to);
            if (hit.isEmpty()) continue;
            double distanceSq = from.distanceToSqr(hit.get());
            if (distanceSq < nearestSq) {
                nearestSq = distanceSq;
                nearest = new EntityHitResult(entity, hit.get());
            }
        }
        return nearest;
    }
}
