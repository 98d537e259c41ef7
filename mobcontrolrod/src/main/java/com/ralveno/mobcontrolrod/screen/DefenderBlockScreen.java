/*
 * Client screen for DefenderBlockMenu that draws one background texture centred in the window,
 * then lets the parent draw the menu contents and finally the tooltip layer.
 */
package com.ralveno.mobcontrolrod.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class DefenderBlockScreen extends AbstractContainerScreen<DefenderBlockMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("mobcontrolrod", "textures/gui/defender_block_gui.png");

    public DefenderBlockScreen(DefenderBlockMenu menu, Inventory inventory, Component component){
        super(menu,inventory,component);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Centring: when f_96543_ is 320 and f_97726_ is 176, x is (320 − 176) / 2 = 72.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Copies the texture region starting at 0,0, sized f_97726_ by f_97727_, so the image must
        // hold the whole panel at that size.
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Draws first so that super's slots and items appear on top of it.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        // Called after super so that hover output is not covered by the menu contents.
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
