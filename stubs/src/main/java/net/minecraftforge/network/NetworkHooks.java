// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): opens a menu: the server menu, then (the stand-in plays the client too) the client menu built from the data
// sent with it and the screen bound to its type, initialised and drawn once.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import java.util.function.Consumer;

public class NetworkHooks {
    private static int containerCounter;

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    @SuppressWarnings("unchecked")
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        int windowId = containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        player.f_36096_ = menu;
        MenuType<AbstractContainerMenu> type = (MenuType<AbstractContainerMenu>) menu.m_6772_();
        AbstractContainerMenu clientMenu = type.create(windowId, player.m_150109_(), extraData.sent());
        Screen screen = MenuScreens.create(type, clientMenu, player.m_150109_(), containerSupplier.m_5446_());
        System.out.println("[screen] opened '" + screen.m_96636_().getString() + "' (" + screen.getClass().getSimpleName() + ")");
        screen.m_6575_(Minecraft.m_91087_(), 427, 240);
        screen.m_88315_(new GuiGraphics(), 0, 0, 0.0F);
    }
}
