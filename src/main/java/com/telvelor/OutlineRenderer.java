package com.telvelor;

import com.telvelor.config.TelveLorConfig;
import com.telvelor.mark.Mark;
import com.telvelor.mark.MarkManager;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * World-anchored outlines for labelled block marks (e.g. a connected ore vein).
 * Outlines are submitted through the submit node collector's
 * {@code submitShapeOutline} during {@code COLLECT_SUBMITS}.
 * Entity marks are HUD-only and are not outlined.
 */
public final class OutlineRenderer {
    private OutlineRenderer() {
    }

    public static void register() {
        LevelRenderEvents.COLLECT_SUBMITS.register(OutlineRenderer::onCollectSubmits);
    }

    /** Adds shape outlines for active block marks into the level submission pass. */
    private static void onCollectSubmits(LevelRenderContext context) {
        if (!TelveLorConfig.INSTANCE.outlineEnabled) return;

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) return;

        Camera camera = minecraft.gameRenderer.mainCamera();
        Vec3 cameraPos = camera.position();
        PoseStack poseStack = context.poseStack();

        for (Mark mark : MarkManager.getActive()) {
            if (mark.isEntityMark || mark.label.isEmpty()) continue;
            Set<BlockPos> group = MarkManager.getOutlineGroup(mark.markId);
            if (group.isEmpty()) continue;

            // Build the shape in camera-relative coordinates.
            VoxelShape shape = Shapes.empty();
            for (BlockPos pos : group) {
                VoxelShape cube = Shapes.box(
                        pos.getX() - cameraPos.x, pos.getY() - cameraPos.y, pos.getZ() - cameraPos.z,
                        pos.getX() + 1 - cameraPos.x, pos.getY() + 1 - cameraPos.y, pos.getZ() + 1 - cameraPos.z);
                shape = Shapes.or(shape, cube);
            }

            poseStack.pushPose();
            context.submitNodeCollector().submitShapeOutline(
                    poseStack, shape, RenderTypes.lines(), mark.color, 3.0F, true);
            poseStack.popPose();
        }
    }
}
