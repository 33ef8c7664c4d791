package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

/** Stand-in for Minecraft's RegistryAccess: a world's registries, here its blocks alone. */
public record RegistryAccess(Registry<Block> blocks) {
    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        if (!key.equals(Registries.BLOCK)) throw new IllegalStateException("Missing registry: " + key.location());
        return (Registry<T>) blocks;
    }
}
