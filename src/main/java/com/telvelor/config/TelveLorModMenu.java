/*
 * Supplies Mod Menu with a factory that builds a Cloth Config screen over the shared
 * TelveLorConfig.INSTANCE. Each entry starts from the field's current value and has a save
 * consumer that writes the edited value back into that same object. The saving runnable then
 * persists the object to disk through TelveLorConfig.save(). All entries sit in one general
 * category, and the screen is rebuilt every time the factory is invoked.
 */
package com.telvelor.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.network.chat.Component;

/**
 * Registers the Mod Menu entry point and provides the Cloth Config settings screen.
 */
public class TelveLorModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Called each time the settings screen is opened; parent is the screen that becomes the
        // parent of the new one.
        return parent -> {
            // Read when the screen is built, so every opening shows the values currently held in
            // memory rather than those on disk.
            TelveLorConfig cfg = TelveLorConfig.INSTANCE;

            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(Component.translatable("config.telvelor.title"));

            // Save consumers only change fields on INSTANCE in memory; this runnable writes that
            // same object to telvelor.json, so closing without saving leaves both memory and file
            // as they were.
            builder.setSavingRunnable(cfg::save);

            ConfigCategory general = builder.getOrCreateCategory(
                    Component.translatable("config.telvelor.category.general"));

            ConfigEntryBuilder eb = builder.entryBuilder();

            // Defaults repeat the field initializers in TelveLorConfig; change both together. Min
            // and max bound only this screen, and values loaded from the JSON are not clamped.
            general.addEntry(eb.startDoubleField(
                            Component.translatable("config.telvelor.max_distance"), cfg.maxMarkDistance)
                    .setDefaultValue(64.0)
                    .setMin(8.0)
                    .setMax(256.0)
                    .setTooltip(Component.translatable("config.telvelor.max_distance.tooltip"))
                    .setSaveConsumer(val -> cfg.maxMarkDistance = val)
                    .build());

            // Entity mark lifetime in seconds, limited here to 1 through 60.
            general.addEntry(eb.startIntField(
                            Component.translatable("config.telvelor.entity_duration"), cfg.entityMarkDurationSeconds)
                    .setDefaultValue(5)
                    .setMin(1)
                    .setMax(60)
                    .setTooltip(Component.translatable("config.telvelor.entity_duration.tooltip"))
                    .setSaveConsumer(val -> cfg.entityMarkDurationSeconds = val)
                    .build());

            // Block mark lifetime in seconds, limited here to 1 through 120, twice the range
            // allowed for entity marks.
            general.addEntry(eb.startIntField(
                            Component.translatable("config.telvelor.block_duration"), cfg.blockMarkDurationSeconds)
                    .setDefaultValue(10)
                    .setMin(1)
                    .setMax(120)
                    .setTooltip(Component.translatable("config.telvelor.block_duration.tooltip"))
                    .setSaveConsumer(val -> cfg.blockMarkDurationSeconds = val)
                    .build());

            // Caps how many blocks MarkManager asks OreCounter.floodFillGroup to collect when a
            // block mark lands on a likely ore, which bounds the work done and the size of the
            // outlined group.
            general.addEntry(eb.startIntField(
                            Component.translatable("config.telvelor.vein_cap"), cfg.veinSearchCap)
                    .setDefaultValue(500)
                    .setMin(50)
                    .setMax(5000)
                    .setTooltip(Component.translatable("config.telvelor.vein_cap.tooltip"))
                    .setSaveConsumer(val -> cfg.veinSearchCap = val)
                    .build());

            // Only sets the field; nothing in this screen reads the flag or uses it to disable the
            // share range entry.
            general.addEntry(eb.startBooleanToggle(
                            Component.translatable("config.telvelor.share_enabled"), cfg.shareWithNearbyPlayers)
                    .setDefaultValue(true)
                    .setTooltip(Component.translatable("config.telvelor.share_enabled.tooltip"))
                    .setSaveConsumer(val -> cfg.shareWithNearbyPlayers = val)
                    .build());

            // Share radius in blocks, from 10 to 500; it stays editable whatever the sharing
            // toggle is set to.
            general.addEntry(eb.startDoubleField(
                            Component.translatable("config.telvelor.share_range"), cfg.shareRangeBlocks)
                    .setDefaultValue(100.0)
                    .setMin(10.0)
                    .setMax(500.0)
                    .setTooltip(Component.translatable("config.telvelor.share_range.tooltip"))
                    .setSaveConsumer(val -> cfg.shareRangeBlocks = val)
                    .build());

            // Float entry, so the value stays a float with no widening to double; it is limited to
            // 0.2 through 2.0.
            general.addEntry(eb.startFloatField(
                            Component.translatable("config.telvelor.text_scale"), cfg.markTextScale)
                    .setDefaultValue(0.65f)
                    .setMin(0.2f)
                    .setMax(2.0f)
                    .setTooltip(Component.translatable("config.telvelor.text_scale.tooltip"))
                    .setSaveConsumer(val -> cfg.markTextScale = val)
                    .build());

            // Turns the mark outline on or off; the default is on.
            general.addEntry(eb.startBooleanToggle(
                            Component.translatable("config.telvelor.outline_enabled"), cfg.outlineEnabled)
                    .setDefaultValue(true)
                    .setTooltip(Component.translatable("config.telvelor.outline_enabled.tooltip"))
                    .setSaveConsumer(val -> cfg.outlineEnabled = val)
                    .build());

            // Produces the finished Screen that Mod Menu displays.
            return builder.build();
        };
    }
}
