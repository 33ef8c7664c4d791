package com.telvelor;

import com.telvelor.mark.MarkManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;

/** Plays the stand-in game in this JVM as the README's start command does: a new start, then host commands. */
final class Game {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final List<String> started;

    Game(Path dir) throws IOException {
        // Marks live in a static list for a whole game session; a new start is a new session.
        MarkManager.clear();
        Main.start(dir, new PrintStream(printed, true, StandardCharsets.UTF_8));
        started = run();
    }

    /** Runs the commands; returns the lines printed since the last call. */
    List<String> run(String... commands) {
        for (String command : commands) Main.command(command);
        List<String> lines = printed.toString(StandardCharsets.UTF_8).lines().toList();
        printed.reset();
        return lines;
    }

    /** The lines that start with the prefix. */
    static List<String> starting(String prefix, List<String> lines) {
        return lines.stream().filter(line -> line.startsWith(prefix)).toList();
    }

    /** Each active mark as {@code <label> #AARRGGBB}. */
    static List<String> marks() {
        return MarkManager.getActive().stream().map(m -> String.format("%s #%08X", m.label, m.color)).toList();
    }
}
