package net.minecraft.client.renderer.rendertype;

/** Stand-in for Minecraft's RenderTypes: the render types the mod submits with. */
public final class RenderTypes {
    private static final RenderType LINES = new RenderType("lines");

    private RenderTypes() {}

    public static RenderType lines() { return LINES; }
}
