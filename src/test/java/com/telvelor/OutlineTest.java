/*
 * Checks the box outlines a frame prints for marked veins and notable blocks, each as colour,
 * block count and the lowest and highest corners. Plain blocks and entities get none. Outlines
 * vanish when the marks expire or when outlineEnabled is false, and the vein search stops at the
 * veinSearchCap in force when the mark was made.
 */
package com.telvelor;

import static com.telvelor.Game.starting;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telvelor.config.TelveLorConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OutlineTest {
    private static final String[] VEIN = {"block 0 65 5 minecraft:iron_ore", "block 1 66 6 minecraft:iron_ore",
            "block 1 65 5 minecraft:deepslate_iron_ore", "look 0.5 65.5 5.5", "click", "tick"};

    @TempDir
    Path dir;

    @Test
    void markedVeinsAndNotableBlocksAreOutlinedUntilTheyExpire() throws Exception {
        Game game = new Game(dir);
        game.run(VEIN);
        game.run("block -5 64 10 minecraft:chest", "look -4.5 64.5 10.5", "click", "tick",
                "block 5 64 10 minecraft:stone", "look 5.5 64.5 10.5", "click", "tick",
                "mob Pig -3 64 5", "look -3 64.7 5", "click", "tick");
        // The vein's blocks span x 0 to 1, y 65 to 66 and z 5 to 6, so its box runs from 0 65 5 to
        // 2 67 7.
        assertEquals(List.of("outline #FFE8E8E8 3 0.00 65.00 5.00 2.00 67.00 7.00",
                "outline #FFC792EA 1 -5.00 64.00 10.00 -4.00 65.00 11.00"), starting("outline", game.run("frame")));
        assertEquals(List.of(), starting("outline", game.run("tick 200", "frame")));

        // A new Game starts again and rereads the file.
        Files.writeString(dir.resolve("config/telvelor.json"), "{\"outlineEnabled\": false}");
        game = new Game(dir);
        game.run(VEIN);
        assertEquals(List.of(), starting("outline", game.run("frame")));
    }

    @Test
    void veinCountAndOutlineStopAtTheCapReadWhenMarked() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/telvelor.json"), "{\"veinSearchCap\": 2}");
        Game game = new Game(dir);
        game.run(VEIN);
        // Raising the cap after marking must not change the mark already made.
        TelveLorConfig.INSTANCE.veinSearchCap = 500;
        assertEquals(List.of("Iron Ore x2 #FFE8E8E8"), Game.marks());
        // With a cap of 2, the box 0 65 5 to 2 66 6 holds the first ore and the deepslate one
        // beside it.
        assertEquals(List.of("outline #FFE8E8E8 2 0.00 65.00 5.00 2.00 66.00 6.00"),
                starting("outline", game.run("frame")));
    }
}
