package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's KeyMapping: a bound input that counts its clicks. */
public class KeyMapping {
    private final InputConstants.Type type;
    private final int code;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int code, Category category) {
        this.type = type;
        this.code = code;
    }

    /** Counts a click when the input is the one this mapping is bound to. */
    public void press(InputConstants.Type pressedType, int pressedCode) {
        if (type == pressedType && code == pressedCode) clicks++;
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) { return new Category(id); }
    }
}
