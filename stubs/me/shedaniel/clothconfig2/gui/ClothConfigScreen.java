package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's settings screen: entries to type into, and a save button. */
public final class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigEntryBuilder.Entry<?>> entries;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, Component title, List<ConfigEntryBuilder.Entry<?>> entries,
                             Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.entries = entries;
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigEntryBuilder.Entry<?>> entries() {
        return entries;
    }

    /**
     * Refused while an entry is outside its bounds; else runs each entry's save consumer, then the
     * saving runnable. Returns the line the screen shows.
     */
    public String save() {
        for (ConfigEntryBuilder.Entry<?> entry : entries) {
            if (entry.outOfBounds()) {
                return "cannot save: " + entry.label().getString() + " is outside " + entry.bounds();
            }
        }
        entries.forEach(ConfigEntryBuilder.Entry::save);
        savingRunnable.run();
        return "saved";
    }
}
