// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): drawing on the screen; the stand-in has no window, so it checks each texture and prints what it draws.
package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

public class GuiGraphics {
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        String path = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
            BufferedImage image = in == null ? null : ImageIO.read(in);
            if (image == null) throw new IllegalStateException("Missing texture " + texture);
            if (u + width > image.getWidth() || v + height > image.getHeight()) throw new IllegalStateException("Texture " + texture + " is smaller than the region drawn");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[screen] blit " + texture + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }
}
