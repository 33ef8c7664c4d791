package net.minecraft.client.gui;

import java.util.Locale;

import net.minecraft.client.main.Main;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/** Stand-in for Minecraft's GuiGraphicsExtractor: a 427 x 240 GUI that prints each text it is given. */
public class GuiGraphicsExtractor {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public int guiWidth() { return WIDTH; }

    public int guiHeight() { return HEIGHT; }

    public Matrix3x2fStack pose() { return pose; }

    /** A filled rectangle; the stand-in shows none. */
    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void text(Font font, String text, int x, int y, int color) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        Main.out.printf(Locale.ROOT, "text %d %d #%08X %s%n", Math.round(at.x), Math.round(at.y), color, text);
    }
}
