/*
 * Eye height here is always 0.9 of the box height, and the view vector is whatever lookAt last
 * stored (starting at +z), whereas Minecraft derives both from each entity's own eye height and
 * rotation.
 */
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Entity: a named box in a world, with feet at x y z and eyes at 0.9 of its height. */
public class Entity {
    private static int nextId;

    private final int id = ++nextId;
    private final Level level;
    private final Component name;
    private final float width;
    private final float height;
    private final boolean pickable;
    private double x;
    private double y;
    private double z;
    private Vec3 view = new Vec3(0, 0, 1);

    public Entity(Level level, String name, double x, double y, double z, float width, float height, boolean pickable) {
        this.level = level;
        this.name = Component.literal(name);
        this.width = width;
        this.height = height;
        this.pickable = pickable;
        setPos(x, y, z);
    }

    public int getId() { return id; }

    public Level level() { return level; }

    public Component getName() { return name; }

    public Component getDisplayName() { return name; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void lookAt(Vec3 target) {
        Vec3 eyes = getEyePosition(1.0F);
        view = target.subtract(eyes).scale(1.0 / target.distanceTo(eyes));
    }

    public float getBbHeight() { return height; }

    public Vec3 getEyePosition(float partialTick) { return new Vec3(x, y + height * 0.9, z); }

    public Vec3 getViewVector(float partialTick) { return view; }

    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public boolean isSpectator() { return false; }

    public boolean isPickable() { return pickable; }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
