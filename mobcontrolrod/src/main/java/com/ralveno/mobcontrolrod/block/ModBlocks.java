/*
 * Sets up a deferred block register for the mod's namespace, adds the defender block to it and
 * attaches the register to a given bus. MobControlRod's constructor calls register with the mod
 * bus.
 */
package com.ralveno.mobcontrolrod.block;

import com.ralveno.mobcontrolrod.block.custom.DefenderEntityBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "mobcontrolrod");

    /**
     * The supplier runs only when the registry event fires, so the block instance is built at that
     * point.
     */
    public static final RegistryObject<Block> DEFENDER_BLOCK = BLOCKS.register("defender_block",
            () -> new DefenderEntityBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0f)));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
