package net.fabricmc.api;

/** Stand-in for Fabric Loader's common entry point ({@code main} in fabric.mod.json). */
public interface ModInitializer {
    void onInitialize();
}
