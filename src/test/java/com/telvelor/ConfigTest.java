/*
 * Checks how the settings file config/telvelor.json is read and written. Keys in the file override
 * the defaults and absent keys keep them. An empty or unparsable file is rewritten with the full
 * defaults. Saving from the settings screen writes the file and changes marking in the running
 * game at once.
 */
package com.telvelor;

import static com.telvelor.Game.starting;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    /**
     * The exact text expected on disk, compared character for character, so key order, spacing and
     * number format all matter.
     */
    private static final String DEFAULTS = """
            {
              "maxMarkDistance": 64.0,
              "entityMarkDurationSeconds": 5,
              "blockMarkDurationSeconds": 10,
              "veinSearchCap": 500,
              "shareRangeBlocks": 100.0,
              "shareWithNearbyPlayers": true,
              "markTextScale": 0.65,
              "outlineEnabled": true
            }""";

    @TempDir
    Path dir;

    private Path file() throws Exception {
        return Files.createDirectories(dir.resolve("config")).resolve("telvelor.json");
    }

    @Test
    void fileKeysAreUsedAndMissingOnesKeepTheirDefaults() throws Exception {
        Files.writeString(file(), "{\"entityMarkDurationSeconds\": 2}");
        Game game = new Game(dir);
        game.run("mob Pig 0 64 4", "look 0 64.7 4", "click", "tick", "tick 39");
        // At 20 ticks a second, 2 seconds is 40 ticks: the mark survives the placing tick plus 39
        // more, and the next tick removes it.
        assertEquals(1, Game.marks().size());
        game.run("tick");
        assertEquals(List.of(), Game.marks());
        game.run("block 0 64 50 minecraft:stone", "look 0.5 64.5 50.5", "click", "tick");
        assertEquals(List.of(" #FFAAAAAA"), Game.marks());
    }

    @Test
    void missingEmptyOrMalformedFileGetsTheDefaults() throws Exception {
        new Game(dir);
        assertEquals(DEFAULTS, Files.readString(file()));
        Files.writeString(file(), "");
        new Game(dir);
        assertEquals(DEFAULTS, Files.readString(file()));
        // A truncated object loses even its readable key, so 800 is not kept and the defaults come
        // back.
        Files.writeString(file(), "{\"veinSearchCap\": 800,");
        new Game(dir);
        assertEquals(DEFAULTS, Files.readString(file()));
    }

    @Test
    void screenSaveWritesTheFileAndTakesEffectAtOnce() throws Exception {
        Game game = new Game(dir);
        List<String> screen = game.run("config");
        assertEquals(List.of("TelveLor Settings", "1. Max Mark Distance = 64.0 [8.0..256.0]"), screen.subList(0, 2));
        assertEquals("8. Outline Marked Blocks = true", screen.get(8));
        // 8 is the lower bound itself and is accepted; set commands print nothing.
        assertEquals(List.of("saved"), game.run("set 1 8", "set 7 1.3", "save"));
        assertEquals(DEFAULTS.replace("64.0", "8.0").replace("0.65", "1.3"), Files.readString(file()));
        // The block at z 20 is beyond the 8.0 distance just saved, while the one at z 6 is within
        // it.
        game.run("block 0 64 20 minecraft:stone", "look 0.5 64.5 20.5", "click", "tick");
        assertEquals(List.of(), Game.marks());
        assertEquals(List.of("text 197 101 #FFAAAAAA (7m)"), starting("text",
                game.run("block 0 64 6 minecraft:stone", "look 0.5 64.5 6.5", "click", "tick", "frame")));
    }

    @Test
    void valueOutsideItsBoundsIsRefused() throws Exception {
        Game game = new Game(dir);
        // Index 9 is the line after the title and eight entries; 10 is below the cap's minimum of
        // 50, so nothing saves.
        assertEquals(List.of("cannot save: Vein Search Cap is outside 50..5000"),
                game.run("config", "set 4 10", "set 2 9", "save").subList(9, 10));
        assertEquals(DEFAULTS, Files.readString(file()));
        // The typed 9 is gone because the refused save ran no save consumer.
        assertEquals("2. Entity Mark Duration (s) = 5 [1..60]", game.run("config").get(2));
    }
}
