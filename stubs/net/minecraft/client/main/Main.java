/*
 * Minecraft's Main parses launch options and opens the game. This host instead takes the game
 * directory from its first argument, or run, and then runs commands from standard input until quit
 * or end of input. A line with a missing or unreadable number prints "? " and the line instead of
 * throwing.
 */
package net.minecraft.client.main;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragonPart;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's client main: the host that plays Fabric Loader, Minecraft with its
 * integrated server and Mod Menu, one command a line from standard input (see README).
 */
public final class Main {
    /** Where the stand-ins print what the game shows. */
    public static PrintStream out = System.out;

    private static Minecraft minecraft;
    private static ServerLevel level;
    private static ClothConfigScreen screen;

    private Main() {}

    public static void main(String[] args) throws IOException {
        start(Path.of(args.length > 0 ? args[0] : "run"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && command(line.trim())) {
            out.flush();
        }
    }

    /** A new game in the directory: what an earlier start registered is forgotten, then the mods load. */
    public static void start(Path gameDir, PrintStream output) throws IOException {
        out = output;
        // Clearing the shared registries and the language lets start run again in the same JVM
        // without listeners, keys or payloads left from an earlier game.
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        LevelRenderEvents.COLLECT_SUBMITS.listeners().clear();
        HudElementRegistry.elements().clear();
        KeyMappingHelper.keyMappings().clear();
        PayloadTypeRegistry.reset();
        ServerPlayNetworking.reset();
        ClientPlayNetworking.reset();
        Component.LANGUAGE.clear();
        screen = null;

        FabricLoader loader = FabricLoader.getInstance();
        loader.setGameDir(gameDir);
        level = new ServerLevel(new MinecraftServer());
        minecraft = new Minecraft();
        minecraft.level = level;
        minecraft.player = new ServerPlayer(level, "Player", 0, 64, 0, true);
        level.addEntity(minecraft.player);
        for (String id : loader.getModIds()) loadLanguage(id);

        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        for (String id : loader.getModIds()) out.println("loaded " + id);
    }

    private static void loadLanguage(String modId) throws IOException {
        InputStream stream = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("assets/" + modId + "/lang/en_us.json");
        if (stream == null) return;
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().asMap()
                    .forEach((key, text) -> Component.LANGUAGE.put(key, text.getAsString()));
        }
    }

    public static boolean command(String line) {
        if (line.isEmpty() || line.startsWith("#")) return true;
        String[] w = line.split("\\s+");
        try {
            switch (w[0]) {
                case "block" -> level.setBlock(pos(w, 1), level.block(Identifier.parse(w[4])).defaultBlockState());
                case "mob" -> level.addEntity(new Entity(level, w[1], num(w[2]), num(w[3]), num(w[4]), 0.9F, 1.4F,
                        true));
                case "item" -> level.addEntity(new ItemEntity(level, new ItemStack(w[1], Integer.parseInt(w[2])),
                        num(w[3]), num(w[4]), num(w[5])));
                case "dragon" -> {
                    Entity dragon = new Entity(level, "Ender Dragon", num(w[1]), num(w[2]), num(w[3]), 1, 1, false);
                    level.addEntity(dragon);
                    level.addEntity(new EnderDragonPart(dragon, num(w[1]), num(w[2]), num(w[3])));
                }
                case "player" -> {
                    if (!w[5].equals("yes") && !w[5].equals("no")) return unknown(line);
                    level.addEntity(new ServerPlayer(level, w[1], num(w[2]), num(w[3]), num(w[4]), w[5].equals("yes")));
                }
                case "at" -> minecraft.player.setPos(num(w[1]), num(w[2]), num(w[3]));
                case "look" -> minecraft.player.lookAt(new Vec3(num(w[1]), num(w[2]), num(w[3])));
                case "click" -> {
                    // Every key mapping sees this press, and each one counts it only if it is
                    // bound to that input.
                    for (KeyMapping key : KeyMappingHelper.keyMappings()) key.press(InputConstants.Type.MOUSE, 2);
                }
                case "tick" -> {
                    int ticks = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                    for (int i = 0; i < ticks; i++) {
                        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(minecraft));
                    }
                }
                case "frame" -> frame();
                case "inbox" -> {
                    for (ServerPlayer player : level.players()) {
                        for (CustomPacketPayload payload : player.inbox) {
                            out.println(player.getName().getString() + " got " + payload);
                        }
                        player.inbox.clear();
                    }
                }
                case "config" -> openConfig();
                case "set" -> {
                    if (screen == null) return unknown(line);
                    screen.entries().get(Integer.parseInt(w[1]) - 1).type(w[2]);
                }
                case "save" -> {
                    if (screen == null) return unknown(line);
                    out.println(screen.save());
                }
                case "quit" -> {
                    return false;
                }
                default -> {
                    return unknown(line);
                }
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return unknown(line);
        }
        return true;
    }

    private static boolean unknown(String line) {
        out.println("? " + line);
        return true;
    }

    private static void frame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        DeltaTracker deltaTracker = new DeltaTracker() { };
        // HUD elements run before the level submits here, whereas Minecraft renders the level
        // before the GUI.
        HudElementRegistry.elements().values().forEach(e -> e.render(graphics, deltaTracker));
        LevelRenderContext context = new LevelRenderContext(new PoseStack(), new SubmitNodeCollector());
        LevelRenderEvents.COLLECT_SUBMITS.listeners().forEach(l -> l.collectSubmits(context));
    }

    /** Opens each mod's settings screen as Mod Menu does, and prints the last one opened. */
    private static void openConfig() {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            // Mod Menu passes its current screen as the parent. Here the parent is null, and the
            // factory must return a ClothConfigScreen.
            screen = (ClothConfigScreen) api.getModConfigScreenFactory().create(null);
            out.println(screen.getTitle().getString());
            for (int i = 0; i < screen.entries().size(); i++) out.println((i + 1) + ". " + screen.entries().get(i));
        }
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static double num(String text) { return Double.parseDouble(text); }
}
