package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's EnderDragonPart: a pickable 1 x 1 box of its dragon. */
public class EnderDragonPart extends Entity {
    public final Entity parentMob;

    public EnderDragonPart(Entity parentMob, double x, double y, double z) {
        super(parentMob.level(), parentMob.getName().getString(), x, y, z, 1.0F, 1.0F, true);
        this.parentMob = parentMob;
    }
}
