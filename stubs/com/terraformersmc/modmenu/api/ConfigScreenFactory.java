package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in for Mod Menu's ConfigScreenFactory: opens a mod's settings screen over its parent. */
public interface ConfigScreenFactory<S extends Screen> {
    S create(Screen parent);
}
