package net.minecraft.client;

/** Stand-in for Minecraft's DeltaTracker: frame timing, which the stand-in game does not vary. */
public interface DeltaTracker {
}
