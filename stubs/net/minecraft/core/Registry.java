package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's Registry: values by id, and each value's id. */
public final class Registry<T> {
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();

    public void register(Identifier id, T value) {
        byId.put(id, value);
        keys.put(value, id);
    }

    public T getValue(Identifier id) { return byId.get(id); }

    public Identifier getKey(T value) { return keys.get(value); }
}
