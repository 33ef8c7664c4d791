package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's ItemStack: a count of a named item. */
public class ItemStack {
    private final Component name;
    private final int count;

    public ItemStack(String name, int count) {
        this.name = Component.literal(name);
        this.count = count;
    }

    public int getCount() { return count; }

    public Component getHoverName() { return name; }
}
