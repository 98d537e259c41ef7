/*
 * Creates a deferred register for block entity types in the "mobcontrolrod" namespace and adds
 * "defender_block", built from DefenderBlockEntity::new for ModBlocks.DEFENDER_BLOCK. register
 * must attach the register to the given event bus before DEFENDER_BLOCK_ENTITY.get() is used,
 * which happens in DefenderBlockEntity's constructor.
 */
package com.ralveno.mobcontrolrod.block.custom;

import com.ralveno.mobcontrolrod.block.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "mobcontrolrod");


    public static final RegistryObject<BlockEntityType<DefenderBlockEntity>> DEFENDER_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("defender_block", () ->
                    BlockEntityType.Builder.m_155273_(DefenderBlockEntity::new,
                            ModBlocks.DEFENDER_BLOCK.get()).m_58966_(null));


    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
