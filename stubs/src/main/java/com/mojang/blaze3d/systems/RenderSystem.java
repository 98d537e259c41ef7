// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): render state: the shader, its colour and the bound textures.
package com.mojang.blaze3d.systems;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import java.util.function.Supplier;

public class RenderSystem {
    private static Supplier<ShaderInstance> shader;
    private static final float[] shaderColor = {1, 1, 1, 1};
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier; }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTextures[unit] = texture; }
}
