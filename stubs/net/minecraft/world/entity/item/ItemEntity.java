package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ItemEntity: a dropped stack, 0.25 wide and high, not pickable. */
public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, ItemStack item, double x, double y, double z) {
        super(level, item.getHoverName().getString(), x, y, z, 0.25F, 0.25F, false);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
}
