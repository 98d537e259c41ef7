/*
 * Forge mod entry point. The constructor attaches the deferred registers and the config to the mod
 * event bus. Static helpers rebuild a mob's AI for three modes: following an owner (setMaster),
 * idling (setWaiting) and guarding a block position (setDefendPosition, also used for patrols).
 * Each helper first empties both goal selectors, so whichever ran last decides the mob's whole
 * behaviour. Ownership is kept on the entity as a "mobcontrolrod:ownedby" tag followed by the
 * player name, and onServerStarting reads it back to restore owner or waiting AI. The client-only
 * nested class binds the defender menu to its screen.
 */
package com.ralveno.mobcontrolrod;

import com.ralveno.mobcontrolrod.block.ModBlocks;
import com.ralveno.mobcontrolrod.block.custom.ModBlockEntities;
import com.ralveno.mobcontrolrod.item.custom.ModCreativeModeTabs;
import com.ralveno.mobcontrolrod.item.custom.ModItems;
import com.ralveno.mobcontrolrod.screen.DefenderBlockScreen;
import com.ralveno.mobcontrolrod.screen.ModMenuTypes;
import com.ralveno.mobcontrolrod.util.CustomPathfinderGoals;
import com.ralveno.mobcontrolrod.util.ModSoundEvents;
import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Slime;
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

@Mod(MobControlRod.MODID)
public class MobControlRod
{
    public static final String MODID = "mobcontrolrod";
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * Called once when the mod loads, and everything deferred must be attached to modEventBus
     * here, before that bus fires its registry events. commonSetup goes on the mod bus, while this
     * instance goes on the game bus so that onServerStarting receives server events.
     */
    public MobControlRod()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        MinecraftForge.EVENT_BUS.register(this);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ModCreativeModeTabs.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        // SOUNDS is assigned right before it is attached; swapping these two lines would attach
        // whatever the field held before.
        ModSoundEvents.SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);
        ModSoundEvents.SOUNDS.register(modEventBus);
    }

    /**
     * Shorthand for the following form, used by both rods when they tame a mob and by
     * onServerStarting when it restores an owned mob.
     */
    public static void setMaster(Entity entity, ServerPlayer player) {
        setMaster(entity, player, true);
    }

    /**
     * As above; follow says whether the mob follows its owner (a mob selected for commands does
     * not).
     */
    public static void setMaster(Entity entity, ServerPlayer player, boolean follow) {
        // Throws ClassCastException for entities that are not PathfinderMob. setOwner in the rod
        // items and onServerStarting catch it, and the rods then report the mob as untamable.
        PathfinderMob pfmob = (PathfinderMob) entity;
        GoalSelector goalSelector = pfmob.f_21345_;
        GoalSelector targetSelector = pfmob.f_21346_;
        // Predicates matching every goal empty both selectors, so no vanilla goal or goal from an
        // earlier mode is left; the goals added below are the mob's entire AI.
        goalSelector.m_262460_(goal -> true);
        targetSelector.m_262460_(goal -> true);

        // Lower numbers win when goals compete: attacks at 1 come before strolling at 3, following
        // at 4, looking at 5 and floating at 6.
        if (follow)
            goalSelector.m_25352_(4, new EventListener.CustomFollowGoal(pfmob, player, 8.0, 1.5));
        goalSelector.m_25352_(3, new EventListener.CustomRandomStrollGoal(pfmob, 1.0, 120, true));
        // mname is the string of the entity's m_7755_ component, and the test below skips
        // FloatGoal by substring as well as by class. For example, a name such as "Glow Squid"
        // contains "Squid", so no FloatGoal is added.
        String mname = entity.m_7755_().getString();
        if (!(mname.contains("Fish")) && !(mname.contains("fish")) && !(mname.contains("cod")) && !(mname.contains("Cod")) && !(mname.contains("Squid")) && !(mname.contains("squid")) && !(mname.contains("Salmon")) && !(mname.contains("salmon")) && !(entity instanceof WaterAnimal) && !(entity instanceof AbstractFish))
            {
                goalSelector.m_25352_(6, new FloatGoal(pfmob));
            }
        goalSelector.m_25352_(5, new LookAtPlayerGoal(pfmob, Player.class, 6.0F));

        targetSelector.m_25352_(1, new CustomPathfinderGoals.OwnerHurtByTargetGoal(pfmob, player));
        targetSelector.m_25352_(1, new CustomPathfinderGoals.OwnerHurtTargetGoal(pfmob, player));
        // Skeletons and blazes get their ranged attack, every other mob a melee goal, on the goal
        // selector at priority 1.
        if (pfmob instanceof AbstractSkeleton skeleton) {
            goalSelector.m_25352_(1, new CustomPathfinderGoals.RangedBowAttackGoal<>(skeleton, 1.0, 20, 15.0f));
        }
        else if (pfmob instanceof Blaze b) {
            goalSelector.m_25352_(1, new CustomPathfinderGoals.BlazeAttackGoal(b));
        }
        else {
            goalSelector.m_25352_(1, new CustomPathfinderGoals.MeleeAttackGoal(pfmob, 1.5, true, player));
        }
        // Drops any target the mob held before the reset, so it does not keep chasing it.
        pfmob.m_6710_(null);
        // This tag keeps the mob out of setDefendPosition's target filter. It is added even when
        // follow is false, and nothing in this method removes it.
        entity.m_20049_("mobcontrolrod:tamed");
        LOGGER.info("SET MASTER FOR " + entity.m_5446_().getString());
    }

    /**
     * Resets the mob to idle AI; onServerStarting uses it when a tagged mob's owner is not in its
     * level. The mob only strolls, floats unless aquatic and looks at players, with no follow,
     * target or attack goals. It casts to PathfinderMob like setMaster and leaves the mob's tags
     * alone.
     */
    public static void setWaiting(Entity entity) {
        PathfinderMob pfmob = (PathfinderMob) entity;
        GoalSelector goalSelector = pfmob.f_21345_;
        GoalSelector targetSelector = pfmob.f_21346_;

        goalSelector.m_262460_(goal -> true);
        targetSelector.m_262460_(goal -> true);

        goalSelector.m_25352_(3, new EventListener.CustomRandomStrollGoal(pfmob, 1.0, 120, true));
        String mname = entity.m_7755_().getString();
        if (!(mname.contains("Fish")) && !(mname.contains("fish")) && !(mname.contains("cod")) && !(mname.contains("Cod")) && !(mname.contains("Squid")) && !(mname.contains("squid")) && !(mname.contains("Salmon")) && !(mname.contains("salmon")) && !(entity instanceof WaterAnimal) && !(entity instanceof AbstractFish))
            {
                goalSelector.m_25352_(6, new FloatGoal(pfmob));
            }
        goalSelector.m_25352_(5, new LookAtPlayerGoal(pfmob, Player.class, 6.0F));

        pfmob.m_6710_(null);
        LOGGER.info("SET WAITING FOR " + entity.m_5446_().getString());
    }

    /**
     * Makes the mob guard pos: it stays within 8 blocks of it, strolls, floats unless aquatic,
     * looks at players and fights the nearest hostile mob (a Monster or Slime that is neither a
     * defender nor tamed) with the attack setMaster would give it. Any mob a spawn egg makes is
     * accepted: one that is no Mob is left alone, one that is no PathfinderMob only gets the goals
     * it can run.
     */
    public static void setDefendPosition(LivingEntity entity, BlockPos pos) {
        if (!(entity instanceof Mob mob)) {
            return;
        }
        // Mob is enough for the selectors, the home restriction and FloatGoal; goals that need
        // PathfinderMob are added only inside instanceof checks.
        GoalSelector goalSelector = mob.f_21345_;
        GoalSelector targetSelector = mob.f_21346_;
        goalSelector.m_262460_(goal -> true);
        targetSelector.m_262460_(goal -> true);

        mob.m_21446_(pos, 8);
        if (mob instanceof PathfinderMob pfmob) {
            // Priority 2 puts walking back toward pos ahead of strolling at 3 but behind the
            // attack goal at 1.
            goalSelector.m_25352_(2, new MoveTowardsRestrictionGoal(pfmob, 1.0));
            goalSelector.m_25352_(3, new EventListener.CustomRandomStrollGoal(pfmob, 1.0, 120, true));
        }
        // Only the class checks decide FloatGoal here; the name substrings tested in setMaster and
        // setWaiting are not used.
        if (!(entity instanceof WaterAnimal) && !(entity instanceof AbstractFish)) {
            goalSelector.m_25352_(6, new FloatGoal(mob));
        }
        goalSelector.m_25352_(5, new LookAtPlayerGoal(mob, Player.class, 6.0F));

        // The third argument, false, drops the line-of-sight requirement when choosing a target.
        // For example, a zombie that setMaster tagged mobcontrolrod:tamed is skipped, while an
        // untagged zombie is chosen.
        targetSelector.m_25352_(2, new NearestAttackableTargetGoal<>(mob, LivingEntity.class, false, target ->
                (target instanceof Monster || target instanceof Slime) && !target.m_19880_().contains("mobcontrolrod:defendermob") && !target.m_19880_().contains("mobcontrolrod:tamed")));
        if (mob instanceof AbstractSkeleton skeleton) {
            goalSelector.m_25352_(1, new CustomPathfinderGoals.RangedBowAttackGoal<>(skeleton, 1.0, 20, 15.0f));
        }
        else if (mob instanceof Blaze b) {
            goalSelector.m_25352_(1, new CustomPathfinderGoals.BlazeAttackGoal(b));
        }
        else if (mob instanceof PathfinderMob pfmob) {
            // The melee goal gets a null owner here, unlike setMaster, which passes the player.
            goalSelector.m_25352_(1, new CustomPathfinderGoals.MeleeAttackGoal(pfmob, 1.5, true, null));
        }
        mob.m_6710_(null);
        LOGGER.info("SET DEFEND POSITION FOR " + entity.m_5446_().getString());
    }

    /**
     * A patrol order guards the given position the same way.
     */
    public static void updateToPatrol(LivingEntity entity, BlockPos pos) {
        setDefendPosition(entity, pos);
    }

    /**
     * Runs on the mod bus during common setup. Registering a new EventListener on the game bus
     * here means its handlers only receive events from this point on.
     */
    private void commonSetup(final FMLCommonSetupEvent event)
    {
        LOGGER.info("HELLO FROM COMMON SETUP");
        if (Config.logDirtBlock)
            LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));

        LOGGER.info(Config.magicNumberIntroduction + Config.magicNumber);

        MinecraftForge.EVENT_BUS.register(new EventListener());

        Config.items.forEach((item) -> LOGGER.info("ITEM >> {}", item.toString()));
    }

    /**
     * Rebuilds AI for every loaded entity with an ownedby tag at server start. One whose named
     * player is in the same level gets setMaster; one whose owner is not found gets setWaiting.
     * Entities without the tag keep their own AI. Tagged entities that are not PathfinderMob throw
     * in the cast, and the per-entity catch logs the message and moves on to the next entity.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        LOGGER.info("HELLO from server starting");
        for (ServerLevel level : event.getServer().m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                boolean hasOwner = false;
                try {
                    for (String tag : entity.m_19880_()) {
                        LOGGER.info(tag);

                        if (tag.contains("mobcontrolrod:ownedby")) {
                            // The owner name is the text after the prefix:
                            // "mobcontrolrod:ownedbyPlayerOne" gives "PlayerOne". A tag that is
                            // only the prefix splits into an empty array, and the index error
                            // lands in the catch below.
                            String name = tag.split("mobcontrolrod:ownedby")[1];
                            // Only players in the entity's own level are compared, so an owner in
                            // another dimension counts as missing and the mob gets setWaiting.
                            List<ServerPlayer> players = level.m_6907_();
                            for (ServerPlayer player : players) {
                                LOGGER.info(player.m_7755_().getString());
                                if (player.m_7755_().getString().equals(name)) {
                                    setMaster(entity, player);
                                    hasOwner = true;
                                    break;
                                }
                            }
                            LOGGER.info(name);
                            // Only the first ownedby tag is read, whether or not its owner was
                            // found.
                            break;
                        }
                    }
                    // hasOwner is false both when there is no ownedby tag and when the owner was
                    // not found, so the tags are checked again to pick out the second case only.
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

    /**
     * Runs only on the client dist; ModSoundEvents.SOUNDS is assigned and registered in the
     * constructor, before the registry events, on every dist.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
            // Binds the defender menu type to DefenderBlockScreen's constructor, so opening that
            // menu on the client shows this screen.
            MenuScreens.m_96206_(ModMenuTypes.DEFENDER_BLOCK_MENU.get(), DefenderBlockScreen::new);
        }
    }
}
