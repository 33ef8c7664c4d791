package net.minecraft.resources;

/** Stand-in for Minecraft's ResourceKey: a typed id. */
public record ResourceKey<T>(Identifier location) {
}
