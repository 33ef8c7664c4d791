package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's settings screen: entries to type into, and a save button. */
public final class ClothConfigScreen extends Screen {
    private final List<ConfigEntryBuilder.Entry<?>> entries;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Component title, List<ConfigEntryBuilder.Entry<?>> entries, Runnable savingRunnable) {
        super(title);
        this.entries = entries;
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigEntryBuilder.Entry<?>> entries() { return entries; }

    /** Refused while an entry is out of bounds; else each save consumer, then the saving runnable. */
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
