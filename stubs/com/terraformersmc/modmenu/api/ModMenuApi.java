package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entry point ({@code modmenu} in fabric.mod.json). */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
