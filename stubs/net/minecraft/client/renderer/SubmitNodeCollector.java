/*
 * Minecraft's collector queues outlines for drawing. Here submitShapeOutline only prints the
 * colour, the box count and the camera-shifted union of the boxes, ignoring the pose, render type,
 * width and depth test.
 */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Stand-in for Minecraft's SubmitNodeCollector: prints each outline submitted. */
public class SubmitNodeCollector {
    /** Prints the outline with the camera-relative shape's bounds in world coordinates. */
    public void submitShapeOutline(PoseStack poseStack, VoxelShape shape, RenderType renderType,
                                   int color, float lineWidth, boolean depthTest) {
        Vec3 camera = Minecraft.getInstance().gameRenderer.mainCamera().position();
        double[] bounds = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE,
                -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (AABB box : shape.toAabbs()) {
            bounds[0] = Math.min(bounds[0], box.minX);
            bounds[1] = Math.min(bounds[1], box.minY);
            bounds[2] = Math.min(bounds[2], box.minZ);
            bounds[3] = Math.max(bounds[3], box.maxX);
            bounds[4] = Math.max(bounds[4], box.maxY);
            bounds[5] = Math.max(bounds[5], box.maxZ);
        }
        Main.out.printf(Locale.ROOT, "outline #%08X %d %.2f %.2f %.2f %.2f %.2f %.2f%n", color, shape.toAabbs().size(),
                bounds[0] + camera.x, bounds[1] + camera.y, bounds[2] + camera.z,
                bounds[3] + camera.x, bounds[4] + camera.y, bounds[5] + camera.z);
    }
}
