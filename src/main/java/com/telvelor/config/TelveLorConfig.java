/*
 * Holds the mod's user settings as public fields and stores them as pretty-printed JSON in
 * telvelor.json under the Fabric config directory. load() reads that file into a fresh object, or
 * falls back to a defaults object that it saves at once, while save() writes whichever instance it
 * is called on. INSTANCE starts as a defaults object, and load() returns its result rather than
 * storing it in INSTANCE.
 */
package com.telvelor.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class TelveLorConfig {
    public static TelveLorConfig INSTANCE = new TelveLorConfig();

    public double maxMarkDistance = 64.0;
    public int entityMarkDurationSeconds = 5;
    public int blockMarkDurationSeconds = 10;
    public int veinSearchCap = 500;
    public double shareRangeBlocks = 100.0;
    public boolean shareWithNearbyPlayers = true;
    public float markTextScale = 0.65f;
    public boolean outlineEnabled = true;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("telvelor.json");
    }

    public static TelveLorConfig load() {
        Path path = configPath();
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // Gson builds the object through the no-arg constructor, so any field missing from
                // the JSON keeps its initializer default.
                TelveLorConfig loaded = GSON.fromJson(reader, TelveLorConfig.class);
                if (loaded != null) return loaded;
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
        // Reached on a missing file, an empty file, a read failure or malformed JSON; the defaults
        // are then written back to disk.
        TelveLorConfig defaults = new TelveLorConfig();
        defaults.save();
        return defaults;
    }

    public void save() {
        try {
            Path path = configPath();
            // Creating the config directory first lets the first save succeed when it does not
            // exist yet; I/O failures are only printed, so callers never see an exception.
            if (path.getParent() != null) Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
