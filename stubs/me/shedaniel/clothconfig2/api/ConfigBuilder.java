package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's ConfigBuilder: collects categories of entries into a settings screen. */
public final class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Component title = Component.literal("");
    private Runnable savingRunnable = () -> { };

    private ConfigBuilder() {}

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    /** The stand-in's screen never closes, so it returns to no parent. */
    public ConfigBuilder setParentScreen(Screen parent) { return this; }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        return categories.computeIfAbsent(name.getString(), key -> new ConfigCategory());
    }

    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }

    /**
     * Joins every category's entries into one flat list for a single screen, whereas Cloth Config
     * shows each category as its own tab.
     */
    public ClothConfigScreen build() {
        List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();
        for (ConfigCategory category : categories.values()) entries.addAll(category.entries());
        return new ClothConfigScreen(title, entries, savingRunnable);
    }
}
