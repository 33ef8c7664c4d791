/*
 * Unlike Minecraft's translatable block names, the name here is literal text, so oak_log gives Oak
 * Log.
 */
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's Block: a full cube whose name is its id's path in title case. */
public class Block {
    private final Component name;
    private final BlockState defaultState = new BlockState(this);

    public Block(Identifier id) {
        StringBuilder title = new StringBuilder();
        for (String word : id.getPath().split("_")) {
            if (word.isEmpty()) continue;
            if (title.length() > 0) title.append(' ');
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        this.name = Component.literal(title.toString());
    }

    public Component getName() { return name; }

    public BlockState defaultBlockState() { return defaultState; }
}
