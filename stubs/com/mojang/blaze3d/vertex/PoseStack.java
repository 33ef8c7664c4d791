package com.mojang.blaze3d.vertex;

import org.joml.Matrix4fStack;

/** Stand-in for Minecraft's PoseStack: a stack of world transforms. */
public class PoseStack {
    private final Matrix4fStack poses = new Matrix4fStack(16);

    public void pushPose() { poses.pushMatrix(); }

    public void popPose() { poses.popMatrix(); }
}
