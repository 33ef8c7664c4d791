package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Cloth Config's ConfigCategory: its entries in order. */
public final class ConfigCategory {
    private final List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();

    ConfigCategory() {}

    public ConfigCategory addEntry(ConfigEntryBuilder.Entry<?> entry) {
        entries.add(entry);
        return this;
    }

    List<ConfigEntryBuilder.Entry<?>> entries() { return entries; }
}
