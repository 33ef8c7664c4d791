package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's GameRenderer: the camera, and a projection with a 70 degree vertical field of view. */
public class GameRenderer {
    private static final double TAN_HALF_FOV = Math.tan(Math.toRadians(35.0));
    private static final double ASPECT = GuiGraphicsExtractor.WIDTH / (double) GuiGraphicsExtractor.HEIGHT;

    private final Minecraft minecraft;

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public Camera mainCamera() {
        return new Camera(minecraft.player.getEyePosition(1.0F), minecraft.player.getViewVector(1.0F));
    }

    /** Normalised device coordinates of the point: x right and y up, each in -1..1 on screen. */
    public Vec3 projectPointToScreen(Vec3 point) {
        Camera camera = mainCamera();
        Vec3 f = minecraft.player.getViewVector(1.0F);
        Vec3 rel = point.subtract(camera.position());
        // A camera without roll: right is horizontal, up is right x forward.
        double horizontal = Math.sqrt(f.x * f.x + f.z * f.z);
        double rightX = horizontal < 1e-5 ? 1.0 : -f.z / horizontal;
        double rightZ = horizontal < 1e-5 ? 0.0 : f.x / horizontal;
        double depth = rel.x * f.x + rel.y * f.y + rel.z * f.z;
        double right = rel.x * rightX + rel.z * rightZ;
        double up = -rightZ * f.y * rel.x + (rightZ * f.x - rightX * f.z) * rel.y + rightX * f.y * rel.z;
        return new Vec3(right / (depth * TAN_HALF_FOV * ASPECT), up / (depth * TAN_HALF_FOV), depth);
    }
}
