package com.telvelor;

import com.telvelor.config.TelveLorConfig;
import com.telvelor.mark.Mark;
import com.telvelor.mark.MarkManager;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3fc;

/**
 * HUD layer that renders active marks: text label and distance for world-anchored
 * marks, and a screen-edge arrow for marks that are off-view or behind the player.
 */
public final class MarkRenderer {
    private static final int FADE_TICKS = 20;
    private static final int EDGE_MARGIN = 16;

    private static final String[] ARROW_GLYPHS = {"→", "↘", "↓", "↙", "←", "↖", "↑", "↗"};

    private MarkRenderer() {
    }

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(TelveLorMod.MOD_ID, "marks"), MarkRenderer::render);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || minecraft.player == null) return;

        TelveLorConfig config = TelveLorConfig.INSTANCE;
        Font font = minecraft.font;
        int screenWidth = graphics.guiWidth();
        int screenHeight = graphics.guiHeight();

        Camera camera = minecraft.gameRenderer.mainCamera();
        Vec3 cameraPos = camera.position();
        Vector3fc cameraLook = camera.forwardVector();
        Vec3 playerPos = new Vec3(minecraft.player.getX(), minecraft.player.getY(), minecraft.player.getZ());

        // Screen-space basis derived from the camera's forward vector. Projecting a
        // world direction onto (right, up) rotates cleanly with the camera pitch.
        double lookX = cameraLook.x();
        double lookY = cameraLook.y();
        double lookZ = cameraLook.z();
        double horizLen = Math.sqrt(lookX * lookX + lookZ * lookZ);
        double rightX, rightZ;
        if (horizLen < 1e-5) {
            // Looking straight up or down: fall back to world X as screen-right.
            rightX = 1.0;
            rightZ = 0.0;
        } else {
            rightX = -lookZ / horizLen;
            rightZ = lookX / horizLen;
        }
        // up = cross(right, look)
        double upX = -rightZ * lookY;
        double upY = rightZ * lookX - rightX * lookZ;
        double upZ = rightX * lookY;

        for (Mark mark : MarkManager.getActive()) {
            Vec3 worldPos;
            if (mark.isEntityMark) {
                Entity entity = minecraft.level.getEntity(mark.entityId);
                if (entity == null) continue;
                worldPos = new Vec3(entity.getX(), entity.getY() + entity.getBbHeight() + 0.5, entity.getZ());
            } else {
                worldPos = new Vec3(mark.blockX + 0.5, mark.blockY + 1.2, mark.blockZ + 0.5);
            }

            float alpha = mark.ticksRemaining < FADE_TICKS
                    ? Math.max(0F, mark.ticksRemaining / (float) FADE_TICKS)
                    : 1F;
            if (alpha <= 0F) continue;

            Vec3 toTarget = worldPos.subtract(cameraPos);
            double depth = toTarget.x * lookX + toTarget.y * lookY + toTarget.z * lookZ;
            long distance = Math.round(playerPos.distanceTo(worldPos));

            if (depth > 0.0) {
                // In front of the camera: project to an on-screen label.
                Vec3 ndc = minecraft.gameRenderer.projectPointToScreen(worldPos);
                if (ndc.x >= -1.0 && ndc.x <= 1.0 && ndc.y >= -1.0 && ndc.y <= 1.0) {
                    int screenX = (int) ((ndc.x * 0.5 + 0.5) * screenWidth);
                    int screenY = (int) ((1.0 - (ndc.y * 0.5 + 0.5)) * screenHeight);
                    String text = mark.label.isEmpty() ? "(" + distance + "m)" : mark.label + " (" + distance + "m)";
                    drawLabel(graphics, font, text, screenX, screenY, config.markTextScale, mark.color, alpha);
                    continue;
                }
            }

            // Behind the camera or outside the frustum: indicate direction with an
            // arrow anchored to the screen edge.
            double rightDot = toTarget.x * rightX + toTarget.z * rightZ;
            double upDot = toTarget.x * upX + toTarget.y * upY + toTarget.z * upZ;
            if (rightDot == 0.0 && upDot == 0.0) rightDot = 1.0; // target directly behind

            double dx = rightDot;
            double dy = -upDot; // pixel space is Y-down
            int[] pos = edgePosition(dx, dy, screenWidth, screenHeight);
            String arrow = arrowForDirection(dx, dy);
            String text = arrow + " " + distance + "m";
            drawLabel(graphics, font, text, pos[0], pos[1], config.markTextScale, mark.color, alpha);
        }
    }

    /** Draws a scaled, contrast-background label centered on (screenX, screenY). */
    private static void drawLabel(GuiGraphicsExtractor graphics, Font font, String text,
                                  int screenX, int screenY, float labelScale, int color, float alpha) {
        int width = font.width(text);
        graphics.pose().pushMatrix();
        graphics.pose().translate(screenX, screenY);
        graphics.pose().scale(labelScale, labelScale);
        int drawX = -width / 2;
        int drawY = 0;
        graphics.fill(drawX - 3, drawY - 2, drawX + width + 3, drawY + 9, applyAlpha(0x90000000, alpha));
        graphics.text(font, text, drawX, drawY, applyAlpha(color, alpha));
        graphics.pose().popMatrix();
    }

    /** Pixel position on the screen border in the given (dx,dy) direction from center. */
    private static int[] edgePosition(double dx, double dy, int screenWidth, int screenHeight) {
        double cx = screenWidth / 2.0;
        double cy = screenHeight / 2.0;
        double halfW = cx - EDGE_MARGIN;
        double halfH = cy - EDGE_MARGIN;

        double scaleX = dx != 0 ? halfW / Math.abs(dx) : Double.MAX_VALUE;
        double scaleY = dy != 0 ? halfH / Math.abs(dy) : Double.MAX_VALUE;
        double scale = Math.min(scaleX, scaleY);

        int x = (int) Math.round(cx + dx * scale);
        int y = (int) Math.round(cy + dy * scale);
        return new int[]{x, y};
    }

    private static String arrowForDirection(double dx, double dy) {
        // atan2 returns [-pi, pi], with 0 pointing right and increasing clockwise
        // in Y-down pixel space. Quantize to the nearest of 8 compass directions.
        double angle = Math.atan2(dy, dx);
        double tau = Math.PI * 2.0;
        double normalized = angle % tau;
        if (normalized < 0) normalized += tau;
        int index = (int) Math.round(normalized / (tau / 8.0)) % ARROW_GLYPHS.length;
        return ARROW_GLYPHS[index];
    }

    private static int applyAlpha(int argb, float alpha) {
        int origA = (argb >>> 24) & 0xFF;
        int newA = Math.round(origA * alpha);
        return (newA << 24) | (argb & 0x00FFFFFF);
    }
}
