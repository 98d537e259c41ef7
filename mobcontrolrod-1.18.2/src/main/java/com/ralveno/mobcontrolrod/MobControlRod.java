package com.ralveno.mobcontrolrod;

import com.ralveno.mobcontrolrod.item.custom.ModItems;
import com.ralveno.mobcontrolrod.util.CustomPathfinderGoals;
import com.ralveno.mobcontrolrod.util.ModSoundEvents;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * Mod entry point. MODID must stay equal to the mod id in META-INF/mods.toml, and the deferred
 * registers use it as their namespace.
 */
@Mod(MobControlRod.MODID)
// The value here should match an entry in the META-INF/mods.toml file
public class MobControlRod
{
    public static final String MODID = "mobcontrolrod";
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);


    /**
     * ModItems, BLOCKS and ITEMS only create entries because they are registered on the mod event
     * bus here. Registering this instance on the Forge bus is what lets onServerStarting receive
     * its event.
     */
    public MobControlRod()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modEventBus);

        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);

        // Register the Deferred Register to the mod event bus so blocks get registered
        BLOCKS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so items get registered
        ITEMS.register(modEventBus);

        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);

        // Register our mod's ForgeConfigSpec so that Forge can create and load the config file for us
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // The sound register is attached here, before the registry events, on every dist.
        ModSoundEvents.SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);
        ModSoundEvents.TUTORIALSOUND = ModSoundEvents.SOUNDS.register("t1", () -> new SoundEvent(new ResourceLocation(MODID, "t1")));
        ModSoundEvents.SOUNDS.register(modEventBus);
    }
    /**
     * Rebuilds the mob's goals so it follows and fights for the given player. The cast to
     * PathfinderMob is unchecked, so other entities throw ClassCastException; setOwner
     * and onServerStarting both catch it.
     */
    public static void setMaster(Entity entity, ServerPlayer player) {
        PathfinderMob pfmob = (PathfinderMob)entity;
        GoalSelector goalSelector = pfmob.f_21345_;
        GoalSelector targetSelector = pfmob.f_21346_;
        goalSelector.m_148096_();
        targetSelector.m_148096_();
        // Priorities run from 1 (attack) through 3 (stroll), 4 (follow) and 5 (look) to 6 (float),
        // and Minecraft's GoalSelector prefers the lower number.
        goalSelector.m_25352_(4, new EventListener.CustomFollowGoal(pfmob, player, 8.0, 1.5));
        goalSelector.m_25352_(3, new EventListener.CustomRandomStrollGoal(pfmob, 1.0, 120, true));
        // The name test is case-sensitive, so both spellings are listed. A mob renamed to contain
        // one of these words also gets no FloatGoal.
        String mname = entity.m_7755_().getString();
        // Water mobs get no FloatGoal so they can stay submerged
        if (!mname.contains("Fish") && !mname.contains("fish") && !mname.contains("cod") && !mname.contains("Cod") && !mname.contains("Squid") && !mname.contains("squid") && !mname.contains("Salmon") && !mname.contains("salmon") && !(entity instanceof WaterAnimal) && !(entity instanceof AbstractFish)) {
            goalSelector.m_25352_(6, new FloatGoal(pfmob));
        }
        goalSelector.m_25352_(5, new LookAtPlayerGoal(pfmob, Player.class, 6.0f));
        targetSelector.m_25352_(1, new CustomPathfinderGoals.OwnerHurtByTargetGoal(pfmob, player));
        targetSelector.m_25352_(1, new CustomPathfinderGoals.OwnerHurtTargetGoal(pfmob, player));
        // Skeleton and blaze attack goals go into the goal selector, as does every other mob's
        // melee goal, tied to the owner.
        if (pfmob instanceof AbstractSkeleton skeleton) {
            goalSelector.m_25352_(1, new CustomPathfinderGoals.RangedBowAttackGoal<>(skeleton, 1.0, 20, 15.0f));
        } else if (pfmob instanceof Blaze b) {
            goalSelector.m_25352_(1, new CustomPathfinderGoals.BlazeAttackGoal(b));
        } else {
            goalSelector.m_25352_(1, new CustomPathfinderGoals.MeleeAttackGoal(pfmob, 1.5, true, player));
        }
        pfmob.m_6710_(null);
        LOGGER.info("SET MASTER FOR " + entity.m_5446_().getString());
    }

    /**
     * Same rebuild as setMaster but with no follow or target goals, so the mob only wanders and
     * looks at players. It uses the same unchecked cast.
     */
    public static void setWaiting(Entity entity) {
        PathfinderMob pfmob = (PathfinderMob)entity;
        GoalSelector goalSelector = pfmob.f_21345_;
        GoalSelector targetSelector = pfmob.f_21346_;
        goalSelector.m_148096_();
        targetSelector.m_148096_();
        goalSelector.m_25352_(3, new EventListener.CustomRandomStrollGoal(pfmob, 1.0, 120, true));
        String mname = entity.m_7755_().getString();
        // Water mobs get no FloatGoal so they can stay submerged
        if (!mname.contains("Fish") && !mname.contains("fish") && !mname.contains("cod") && !mname.contains("Cod") && !mname.contains("Squid") && !mname.contains("squid") && !mname.contains("Salmon") && !mname.contains("salmon") && !(entity instanceof WaterAnimal) && !(entity instanceof AbstractFish)) {
            goalSelector.m_25352_(6, new FloatGoal(pfmob));
        }
        goalSelector.m_25352_(5, new LookAtPlayerGoal(pfmob, Player.class, 6.0f));
        pfmob.m_6710_(null);
        LOGGER.info("SET WAITING FOR " + entity.m_5446_().getString());
    }
    private void commonSetup(final FMLCommonSetupEvent event)
    {
        LOGGER.info("HELLO FROM COMMON SETUP");

        if (Config.logDirtBlock)
            LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));

        LOGGER.info(Config.magicNumberIntroduction + Config.magicNumber);

        MinecraftForge.EVENT_BUS.register(new EventListener());

        Config.items.forEach((item) -> LOGGER.info("ITEM >> {}", item.toString()));
    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        LOGGER.info("HELLO from server starting");
        // Restores ownership from entity tags of the form "mobcontrolrod:ownedby" + player name.
        // For example, tag "mobcontrolrod:ownedbyP1" gives the name "P1". Only the first such tag
        // counts, and only players already in that level can match. Entities with the tag and no
        // matching owner are set to waiting; entities without it keep their own AI.
        for (ServerLevel level : event.getServer().m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                boolean hasOwner = false;
                // Exceptions are caught per entity, so one entity that is not a PathfinderMob is
                // logged and skipped without stopping the loop.
                try {
                    for (String tag : entity.m_19880_()) {
                        LOGGER.info(tag);
                        if (tag.contains("mobcontrolrod:ownedby")) {
                            String name = tag.split("mobcontrolrod:ownedby")[1];
                            for (ServerPlayer serverPlayer : level.m_6907_()) {
                                LOGGER.info(serverPlayer.m_7755_().getString());
                                if (serverPlayer.m_7755_().getString().equals(name)) {
                                    setMaster(entity, serverPlayer);
                                    hasOwner = true;
                                    break;
                                }
                            }
                            LOGGER.info(name);
                            break;
                        }
                    }
                    if (!hasOwner && entity.m_19880_().stream().anyMatch(tag -> tag.contains("mobcontrolrod:ownedby"))) {
                        setWaiting(entity);
                    }
                }
                catch (Exception exc) {
                    LOGGER.info(exc.getMessage());
                }
            }
        }

    }

    // You can use EventBusSubscriber to automatically subscribe events on the contained class (this is subscribing to the MOD
    // Event bus for receiving Registry Events)
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
        }
    }
}
