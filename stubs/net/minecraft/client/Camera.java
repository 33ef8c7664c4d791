package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.joml.Vector3fc;

/** Stand-in for Minecraft's Camera: at the local player's eyes, looking along its view. */
public class Camera {
    private final Vec3 position;
    private final Vec3 forward;

    public Camera(Vec3 position, Vec3 forward) {
        this.position = position;
        this.forward = forward;
    }

    public Vec3 position() { return position; }

    public Vector3fc forwardVector() { return new Vector3f((float) forward.x, (float) forward.y, (float) forward.z); }
}
