/*
 * Drives marking through host commands and checks the printed sounds, the active marks as label
 * and colour, and the HUD text lines of a frame. The cases cover ore veins counted across
 * diagonals, notable blocks named, the nearer of entity and block chosen within reach, labels
 * drawn where the mark projects or an edge arrow when it does not, and the fade of the last twenty
 * ticks before expiry.
 */
package com.telvelor;

import static com.telvelor.Game.marks;
import static com.telvelor.Game.starting;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MarkTest {
    /**
     * Printed sound lines as id, volume and pitch: pling follows each block mark here, bell each
     * mob mark.
     */
    private static final String PLING = "sound minecraft:block.note_block.pling 0.60 1.60";
    private static final String BELL = "sound minecraft:block.note_block.bell 0.60 1.20";

    @TempDir
    Path dir;

    @Test
    void oreMarkCountsItsVein() throws Exception {
        // Deepslate and raw blocks join by a diagonal; the gold ore and the iron two blocks off don't.
        List<String> out = new Game(dir).run("block 0 65 5 minecraft:iron_ore",
                "block 1 66 6 minecraft:deepslate_iron_ore", "block 2 65 7 minecraft:raw_iron_block",
                "block 2 65 9 minecraft:iron_ore", "block -1 65 5 minecraft:gold_ore",
                "look 0.5 65.5 5.5", "click", "tick");
        assertEquals(List.of("sound minecraft:entity.player.levelup 0.56 1.40"), out);
        assertEquals(List.of("Iron Ore x3 #FFE8E8E8"), marks());
    }

    @Test
    void notableBlocksAreNamedAndOthersLeftUnlabelled() throws Exception {
        List<String> out = new Game(dir).run("block 0 64 10 minecraft:chest", "block 3 64 10 minecraft:gold_block",
                "block -3 64 10 minecraft:stone", "look 0.5 64.5 10.5", "click", "tick",
                "look 3.5 64.5 10.5", "click", "tick", "look -2.5 64.5 10.5", "click", "tick");
        assertEquals(List.of(PLING, PLING, PLING), out);
        // Stone's label is empty, hence the leading space in the label-then-colour format of
        // Game.marks.
        assertEquals(List.of("Chest #FFC792EA", "Gold Block #FFFFD700", " #FFAAAAAA"), marks());
    }

    @Test
    void entitiesAreMarkedWhenNearerThanTheBlockAndWithinReach() throws Exception {
        // Six clicks, but five sounds and marks are expected: the cow stands in front of its dirt
        // and is marked, the dirt in front of the sheep wins over the sheep, and the diamond ore
        // 70 blocks ahead, past the 64-block reach, gives nothing.
        List<String> out = new Game(dir).run("mob Zombie 0 64 3", "look 0 65 3", "click", "tick",
                "item Diamond 3 -5 64 4", "at -5 64 0", "look -5 64.1 4", "click", "tick",
                "dragon 10 70 6", "at 10 64 0", "look 10 70.5 6", "click", "tick",
                "mob Cow 20 64 10", "block 20 64 14 minecraft:dirt", "at 20 64 0", "look 20 64.7 14.5", "click",
                "tick", "mob Sheep 30.5 65 10", "block 30 65 5 minecraft:dirt", "at 30.5 64 0", "look 30.5 65.5 5.5",
                "click", "tick",
                "block 50 64 70 minecraft:diamond_ore", "at 50 64 0", "look 50.5 64.5 70.5", "click", "tick");
        assertEquals(List.of(BELL, "sound minecraft:entity.item.pickup 0.60 1.30", BELL, BELL, PLING), out);
        assertEquals(List.of("Zombie #FF7EC8E3", "3x Diamond #FFF5C542", "Ender Dragon #FF7EC8E3", "Cow #FF7EC8E3",
                " #FFAAAAAA"), marks());
    }

    @Test
    void hudShowsTheLabelWhereTheMarkProjectsElseAnEdgeArrow() throws Exception {
        Game game = new Game(dir);
        game.run("block 0 64 10 minecraft:chest", "look 0.5 64.5 10.5", "click", "tick", "look 0 65.62 10");
        // Aimed at the chest, the label and distance are drawn at the mark's projected screen
        // point.
        assertEquals(List.of("text 184 126 #FFC792EA Chest (11m)"), starting("text", game.run("frame")));
        game.run("look 0 65.62 -10");
        // Facing away, the mark cannot project, so an edge arrow with only the distance is drawn
        // instead.
        assertEquals(List.of("text 327 224 #FFC792EA ↘ 11m"), starting("text", game.run("frame")));
    }

    @Test
    void offScreenArrowsPointTheMarksWay() throws Exception {
        List<String> out = new Game(dir).run("block -40 64 5 minecraft:stone", "block 40 64 5 minecraft:stone",
                "block 0 100 5 minecraft:stone", "look -39.5 64.5 5.5", "click", "tick", "look 40.5 64.5 5.5", "click",
                "tick", "look 0.5 100.5 5.5", "click", "tick", "look 0 65.62 10", "frame");
        // Facing +z, the stone at x -40 lies to the right and the one at x 40 to the left; the
        // first centre, -39.5, is nearer than 40.5, giving 40m against 41m.
        assertEquals(List.of("text 401 122 #FFAAAAAA → 40m", "text 6 122 #FFAAAAAA ← 41m",
                "text 202 16 #FFAAAAAA ↑ 38m"), starting("text", out));
    }

    @Test
    void marksFadeInTheirLastTwentyTicksThenExpire() throws Exception {
        Game game = new Game(dir);
        game.run("block 0 64 10 minecraft:chest", "mob Pig 3 64 5", "look 0.5 64.5 10.5", "click", "tick",
                "look 3 64.7 5", "click", "tick");
        // The block mark lasts 200 ticks after the tick that placed it, the entity mark 100.
        assertEquals(List.of("#FFC792EA Chest (11m)", "#8C7EC8E3 Pig (6m)"), texts(game.run("tick 89", "frame")));
        game.run("tick 11");
        assertEquals(List.of("Chest #FFC792EA"), marks());
        // The chest now has 1 tick left: 1/20 of 255 is about 13, which is 0x0D.
        assertEquals(List.of("#0DC792EA Chest (11m)"), texts(game.run("tick 98", "frame")));
        game.run("tick");
        assertEquals(List.of(), marks());
    }

    /**
     * Strips the screen position so the fade checks compare only colour, label and distance.
     */
    private static List<String> texts(List<String> out) {
        return starting("text", out).stream().map(line -> line.replaceFirst("text \\d+ \\d+ ", "")).toList();
    }
}
