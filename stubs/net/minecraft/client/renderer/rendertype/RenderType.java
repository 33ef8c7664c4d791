package net.minecraft.client.renderer.rendertype;

/** Stand-in for Minecraft's RenderType: how submitted geometry is drawn. */
public record RenderType(String name) {
}
