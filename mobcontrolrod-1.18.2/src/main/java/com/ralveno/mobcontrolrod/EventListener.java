/*
 * Turns server-side Forge events into the rod's gameplay: mob deaths may add a soul item to the
 * drops, kills by a player holding a MobControlRodItem in the off hand raise the soul count stored
 * on that stack, and the tooltip shows that count. Mobs carrying a "mobcontrolrod:ownedby<name>"
 * tag are pointed at whatever their named owner hits, and get MobControlRod.setMaster again when a
 * player logs in. The nested Goal classes and doHurtTarget supply movement and attack behaviour
 * for controlled mobs. The ArrayList tables are filled by onEntityInteract and onCreeperAggro and
 * drained on server ticks by scheduler; those three handlers act only while work_version is false.
 */
package com.ralveno.mobcontrolrod;

import com.ralveno.mobcontrolrod.item.custom.MobControlRodItem;
import com.ralveno.mobcontrolrod.item.custom.ModItems;
import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;

/**
 * Every handler below is an instance method, so the tables and the tick counter live in one shared
 * instance and persist across events.
 */
@Mod.EventBusSubscriber(modid = "mobcontrolrod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventListener {

    /**
     * Read only by onEntityInteract, scheduler and onCreeperAggro; while it is true each of them
     * returns before touching playersouls, playercontrols, creepers or randomtravelcd.
     */
    boolean work_version = true;

    /**
     * Goal that keeps steering its mob toward a fixed BlockPos, which setTargetPos can replace
     * while the goal is registered.
     */
    static class MoveToCoordinatesGoal extends Goal {
        private Mob entity;
        private BlockPos targetPos;

        public MoveToCoordinatesGoal(Mob entity, BlockPos targetPos) {
            this.entity = entity;
            this.targetPos = targetPos;
        }

        /**
         * Always true, so this goal's start is never gated by any condition.
         */
        @Override
        public boolean m_8036_() {
            return true;
        }

        /**
         * Called with speed 2.0 on every m_8037_ call rather than once, so a target changed
         * through setTargetPos takes effect on the next call; a null target makes the call do
         * nothing.
         */
        @Override
        public void m_8037_() {
            if (targetPos != null) {
                entity.m_21573_().m_26519_(targetPos.m_123341_(), targetPos.m_123342_(), targetPos.m_123343_(), 2.0D);
            }
        }

        public void setTargetPos(BlockPos targetPos) {
            this.targetPos = targetPos;
        }
    }

    /**
     * Applies a hit from me to target, with base damage and base knockback. Any exception is
     * logged as "EXCEPTION" and reported as a miss (false).
     */
    public static boolean doHurtTarget(Mob me, Entity target, float damage, float knockback) {
        try {
            // Enchantment bonuses are added only against LivingEntity targets. Any other entity
            // takes the raw damage.
            if (target instanceof LivingEntity) {
                // The bonus comes from the mob's m_21205_ stack checked against the target's
                // m_6336_ value, so the same weapon can add different amounts to different
                // targets.
                damage += EnchantmentHelper.m_44833_(me.m_21205_(), ((LivingEntity)target).m_6336_());
                knockback += EnchantmentHelper.m_44894_(me);
            }
            int fireAspect = EnchantmentHelper.m_44914_(me);
            // An enchantment level of fireAspect gives a value of fireAspect * 4, so level 2 passes 8.
            if (fireAspect > 0) {
                // Fire is set before the damage call, so the target is set on fire even when
                // m_6469_ later reports no damage.
                target.m_20254_(fireAspect * 4);
            }
            // Only a true result from m_6469_ leads to knockback and the follow-up calls on me; a
            // false result returns at once without them.
            boolean hurt = target.m_6469_(DamageSource.m_19370_(me), damage);
            if (hurt) {
                if (knockback > 0.0F && target instanceof LivingEntity) {
                    ((LivingEntity)target).m_147240_(knockback * 0.5F, Mth.m_14031_(me.m_146908_() * ((float)Math.PI / 180F)), -Mth.m_14089_(me.m_146908_() * ((float)Math.PI / 180F)));
                    me.m_20256_(me.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
                }

                // Both calls run on every successful hit, with or without knockback.
                me.m_19970_(me, target);
                me.m_21335_(target);
            }

            return hurt;

        } catch (Exception exc) {
            // Only the fixed text is logged, not the exception itself, so the cause is not
            // recorded.
            LOGGER.info("EXCEPTION");
            return false;
        }
    }

    /**
     * Goal that walks a PathfinderMob to a random nearby point now and then, with trigger() to
     * force the next start check to skip the random and idle gates.
     */
    public static class CustomRandomStrollGoal extends Goal {
        /**
         * Not read by the shown constructors; the two-argument constructor passes 120 instead.
         */
        public static final int DEFAULT_INTERVAL = 100;
        protected PathfinderMob mob;
        protected double wantedX;
        protected double wantedY;
        protected double wantedZ;
        protected double speedModifier;
        protected int interval;
        /**
         * Set by trigger() and cleared only when m_8036_ successfully picks a position, so a
         * failed position lookup keeps the forced state for the next check.
         */
        protected boolean forceTrigger;
        private boolean checkNoActionTime;

        public CustomRandomStrollGoal(PathfinderMob mob, double speedModifier) {
            this(mob, speedModifier, 120);
        }

        public CustomRandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
            this(mob, speedModifier, interval, true);
        }

        public CustomRandomStrollGoal(PathfinderMob mob, double speedModifier, int interval, boolean checkNoActionTime) {
            this.mob = mob;
            this.speedModifier = speedModifier;
            this.interval = interval;
            this.checkNoActionTime = checkNoActionTime;
            // Registers the MOVE flag, so the goal selector treats this goal as using the mob's
            // movement.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * Returns the player whose entity id is stored in the mob's NBT; see findMyPlayer.
         */
        public Player getOwner() {
            return findMyPlayer(mob);
        }

        @Override
        public boolean m_8036_() {
            // m_20160_() on the mob blocks starting in every case, including a forced trigger.
            if (mob.m_20160_()) {
                return false;
            } else {
                if (!forceTrigger) {
                    // Unless forced, a mob whose m_21216_() value has reached 100 does not stroll
                    // when checkNoActionTime is set.
                    if (checkNoActionTime && mob.m_21216_() >= 100) {
                        return false;
                    }

                    // Passes roughly once per m_186073_(interval) checks: a random draw from 0 up
                    // to that value minus one must be 0.
                    if (mob.m_21187_().nextInt(m_186073_(interval)) != 0) {
                        return false;
                    }
                }

                // The position is picked only after both gates pass, so even a forced start fails
                // when getPosition returns null.
                Vec3 vec3 = getPosition();
                if (vec3 == null) {
                    return false;
                } else {
                    // The chosen point is kept in fields because m_8056_ issues the move later
                    // using these values.
                    wantedX = vec3.f_82479_;
                    wantedY = vec3.f_82480_;
                    wantedZ = vec3.f_82481_;
                    forceTrigger = false;
                    return true;
                }
            }
        }

        @Nullable
        protected Vec3 getPosition() {
            // Looks up a random position with arguments 10 and 7; subclasses can override this to
            // choose points differently.
            return DefaultRandomPos.m_148403_(mob, 10, 7);
        }

        @Override
        public boolean m_8045_() {
            // Keeps running until the navigation reports m_26571_() or the mob's m_20160_()
            // becomes true.
            return !mob.m_21573_().m_26571_() && !mob.m_20160_();
        }

        @Override
        public void m_8056_() {
            mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speedModifier);
        }

        @Override
        public void m_8041_() {
            // The navigation is stopped before the superclass m_8041_ runs, so an interrupted
            // stroll does not keep walking.
            mob.m_21573_().m_26573_();
            super.m_8041_();
        }

        public void trigger() {
            forceTrigger = true;
        }

        /**
         * The new interval applies from the next random gate in m_8036_.
         */
        public void setInterval(int newInterval) {
            interval = newInterval;
        }
    }

    /**
     * Goal that keeps its mob close to one fixed LivingEntity, starting only when the mob has no
     * m_5448_() entity and the gap exceeds followRange.
     */
    public static class CustomFollowGoal extends Goal {

        private Mob entity;
        private LivingEntity target;
        private double followRange;
        private double followSpeed;

        public CustomFollowGoal(Mob entity, LivingEntity target, double followRange, double followSpeed) {
            try {
                this.entity = entity;
                this.target = target;
                this.followRange = followRange;
                this.followSpeed = followSpeed;
            } catch (Exception e) {
            }
        }

        @Override
        public boolean m_8036_() {
            // A non-null m_5448_() takes precedence, so following stops being started while the
            // mob has one.
            if (entity.m_5448_() != null) {
                return false;
            }

            if (target == null) {
                return false;
            }

            // The m_20280_ value is compared to followRange squared: with followRange 3 the goal
            // starts only when the value exceeds 9.
            double distanceToTarget = entity.m_20280_(target);
            return distanceToTarget > followRange * followRange;
        }

        @Override
        public void m_8037_() {
            try {
                if (target != null) {
                    // Re-issued with followSpeed on every m_8037_ call; any exception is swallowed
                    // and that call does nothing.
                    entity.m_21573_().m_5624_(target, followSpeed);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Goal that faces a fixed target, strikes it when close enough and otherwise walks toward it.
     */
    static class CustomAttackGoal extends Goal {
        private Mob entity;
        private LivingEntity target;

        public CustomAttackGoal(Mob entity, LivingEntity target) {
            try {
                this.entity = entity;
                this.target = target;
            } catch (Exception e) {
            }
        }

        @Override
        public boolean m_8036_() {
            // Always true, so this goal's start is never gated by any condition, including a null
            // target.
            return true;
        }

        @Override
        public void m_8037_() {
            try {
                if (target != null) {
                    // Looks at the target each call with 30.0 for both turn limits, before
                    // choosing between striking and moving.
                    entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
                    // The threshold 2.5 applies to the raw m_20280_ value, the same quantity
                    // CustomFollowGoal compares to followRange squared.
                    if (entity.m_20280_(target) < 2.5D) {
                        try {
                            entity.m_7327_(target);
                        } catch (Exception exc) {
                            // If the mob's own m_7327_ throws, the hit falls back to doHurtTarget
                            // with base damage 4 and knockback 2, before any enchantment bonus.
                            doHurtTarget(entity, target, 4.0f, 2.0f);
                        }
                    } else {
                        // Out of range, the mob is sent toward the target at speed 1.0 and
                        // re-issued on each call.
                        entity.m_21573_().m_5624_(target, 1.0D);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    boolean getlogs = false;

    /**
     * Each entry is a two-element list of creeper entity id and elapsed ticks, added by
     * onCreeperAggro and advanced by scheduler.
     */
    ArrayList<ArrayList> creepers = new ArrayList<ArrayList>();
    /**
     * Ids of creepers currently in creepers; onCreeperAggro checks it so one creeper gets a single
     * entry until scheduler removes it.
     */
    ArrayList<Integer> creeperscd = new ArrayList<Integer>();

    /**
     * Each entry is a list of two player names, index 0 the player moved by scheduler and index 1
     * the player whose position is followed.
     */
    ArrayList<ArrayList> playersouls = new ArrayList<ArrayList>();

    /**
     * Each entry is a list of the controlled mob's entity id as a decimal string and the
     * controlling player's profile name.
     */
    ArrayList<ArrayList> playercontrols = new ArrayList<ArrayList>();

    ArrayList<Integer> randomtravel = new ArrayList<Integer>();
    /**
     * Each entry is a list of entity id and a counter that scheduler raises by 200 per pass and
     * resets after reaching 600.
     */
    ArrayList<ArrayList> randomtravelcd = new ArrayList<ArrayList>();

    /**
     * Static so the static doHurtTarget can log as well.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Scans playercontrols for the first entry whose name equals the player's profile name and
     * resolves its id in the player's level; at most one entry is examined past the match.
     */
    public PathfinderMob findMyEntity(ServerPlayer me) {
        for (int i = 0; i < playercontrols.size(); i++) {
            ArrayList<String> soul = playercontrols.get(i);
            String me_name = soul.get(1);
            String mob_id = soul.get(0);
            // Parsed for every entry visited, before the name comparison, so each stored id must
            // be a decimal integer string.
            Integer mob_int_id = Integer.parseInt(mob_id);
            if (me_name.equals(me.m_36316_().getName())) {
                // The cast assumes the resolved entity is a PathfinderMob.
                PathfinderMob pfmob = (PathfinderMob) me.f_19853_.m_6815_(mob_int_id);
                if (pfmob == null) {
                    // An entry whose id no longer resolves is dropped at index i and null is
                    // returned right away, without looking at later entries for the same player.
                    playercontrols.remove(i);
                    LOGGER.info("REMOVED DIED ENTITY");
                    return null;
                }
                return pfmob;
            }
        }
        return null;
    }

    /**
     * Serializes the whole mob to NBT just to read the int stored under "mobcontrolrod.owner",
     * then resolves that id in the mob's level and casts the result to Player.
     */
    public static Player findMyPlayer(Mob me) {
        CompoundTag tag = me.serializeNBT();
        int owner = tag.m_128451_("mobcontrolrod.owner");
        Player p = (Player) me.f_19853_.m_6815_(owner);
        return p;
    }

    @SubscribeEvent
    public void onLivingDropsEvent(LivingDropsEvent event) {
        // Runs only when the level's f_46443_ flag is false; each mob type check below is a
        // separate if with its own Random.
        if (!event.getEntity().f_19853_.f_46443_) {
            Entity entity = event.getEntity();
            if (entity.m_6095_() == EntityType.f_20501_) {
                Random rand = new Random();
                // nextInt(100) yields 0 to 99 and the test passes for 0 through 10, so the soul
                // drops on 11 of 100 equally likely values.
                if (rand.nextInt(100) <= 10) {

                    // The soul is appended to the event's drop list at the dying entity's
                    // coordinates rather than spawned directly, so it is handled together with the
                    // normal drops.
                    ItemStack stack = new ItemStack(ModItems.ZombieSoul.get());

                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }
            if (entity.m_6095_() == EntityType.f_20558_) {
                Random rand = new Random();
                if (rand.nextInt(100) <= 10) {

                    ItemStack stack = new ItemStack(ModItems.CreeperSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }

            if (entity.m_6095_() == EntityType.f_20551_) {
                Random rand = new Random();
                if (rand.nextInt(100) <= 10) {

                    ItemStack stack = new ItemStack(ModItems.BlazeSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }

            if (entity.m_6095_() == EntityType.f_20512_) {
                Random rand = new Random();
                // This check passes for 0 through 50, 51 of 100 values, a higher chance than the
                // 11-in-100 checks.
                if (rand.nextInt(100) <= 50) {

                    ItemStack stack = new ItemStack(ModItems.BrutalPiglinSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }

            if (entity.m_6095_() == EntityType.f_20566_) {
                Random rand = new Random();
                if (rand.nextInt(100) <= 10) {

                    ItemStack stack = new ItemStack(ModItems.EndermanSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }

            if (entity.m_6095_() == EntityType.f_20453_) {
                Random rand = new Random();
                // Also uses the 51-of-100 check.
                if (rand.nextInt(100) <= 50) {

                    ItemStack stack = new ItemStack(ModItems.GhastSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }

            if (entity.m_6095_() == EntityType.f_20456_) {
                Random rand = new Random();
                if (rand.nextInt(100) <= 10) {

                    ItemStack stack = new ItemStack(ModItems.HoglinSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }

            if (entity.m_6095_() == EntityType.f_20460_) {
                Random rand = new Random();
                if (rand.nextInt(100) <= 10) {

                    ItemStack stack = new ItemStack(ModItems.IronGolemSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }

            if (entity.m_6095_() == EntityType.f_20524_) {
                Random rand = new Random();
                if (rand.nextInt(100) <= 10) {

                    ItemStack stack = new ItemStack(ModItems.SkeletonSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }

            if (entity.m_6095_() == EntityType.f_20528_) {
                Random rand = new Random();
                if (rand.nextInt(100) <= 10) {

                    ItemStack stack = new ItemStack(ModItems.SnowGolemSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }

            if (entity.m_6095_() == EntityType.f_20479_) {
                Random rand = new Random();
                if (rand.nextInt(100) <= 10) {

                    ItemStack stack = new ItemStack(ModItems.SpiderSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }

            if (entity.m_6095_() == EntityType.f_20497_) {
                Random rand = new Random();
                if (rand.nextInt(100) <= 10) {

                    ItemStack stack = new ItemStack(ModItems.WitherSkeletonSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }

            if (entity.m_6095_() == EntityType.f_20531_) {
                Random rand = new Random();
                if (rand.nextInt(100) <= 10) {

                    ItemStack stack = new ItemStack(ModItems.ZombiePiglinSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }

            if (entity.m_6095_() == EntityType.f_20511_) {
                Random rand = new Random();
                if (rand.nextInt(100) <= 10) {

                    ItemStack stack = new ItemStack(ModItems.PiglinSoul.get());
                    ItemEntity drop = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

                    event.getDrops().add(drop);
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerDamageEntity(LivingHurtEvent event) {

        // Only damage whose m_7639_() source is a Player, on a level whose f_46443_ is false, is
        // considered.
        if (!event.getEntity().f_19853_.f_46443_ && event.getSource().m_7639_() instanceof Player) {

            Player player = (Player) event.getSource().m_7639_();

            if (event.getSource().m_19360_()) {

                if (event.getEntity() instanceof Mob) {
                    Mob mob = (Mob) event.getEntity();

                    int range = 8;
                    // The box extends 8 blocks from the player on every axis, a 16-block cube
                    // centred on the player and not on the hurt mob.
                    AABB aabb = new AABB(player.m_20185_() - range, player.m_20186_() - range, player.m_20189_() - range,
                            player.m_20185_() + range, player.m_20186_() + range, player.m_20189_() + range);
                    List<Entity> allentity = mob.f_19853_.m_45933_(player, aabb);
                    for (Entity entity2 : allentity) {
                        // Every entity in the box and each of its tags is logged, so this logs on
                        // every qualifying hit.
                        LOGGER.info("FOUND ENTITY " + entity2.m_7755_().getString());
                        for (String tag: entity2.m_19880_()) {
                            LOGGER.info(tag);

                            if (tag.contains("mobcontrolrod:ownedby")) {
                                // Takes the text after the marker, e.g. the tag
                                // "mobcontrolrod:ownedbyAlex" splits into "" and "Alex", and
                                // "Alex" must equal the attacker's display name.
                                String name = tag.split("mobcontrolrod:ownedby")[1];
                                if (player.m_7755_().getString().equals(name)) {
                                    try {
                                        PathfinderMob pfentity = (PathfinderMob) entity2;
                                        // A mob owned by the attacker is never set against itself
                                        // when the owner hits their own mob.
                                        if (entity2 != event.getEntity()) {
                                            pfentity.m_6710_((LivingEntity) event.getEntity());
                                        }
                                    } catch (Exception e) { }
                                }
                                // Only the first tag containing the marker is checked for each
                                // entity, whether or not its name matched.
                                break;
                            }
                        }
                    }

                }

            }

        }
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!event.getEntity().f_19853_.f_46443_) {
            try {
                // Walks every level and every entity from m_8583_(), not only entities near the
                // player who joined.
                for (ServerLevel level : event.getEntity().m_20194_().m_129785_()) {
                    for (Entity entity : level.m_8583_()) {

                        if (entity.m_6084_()) {
                            try {
                                // Only entities for which m_6084_() is true have their tags
                                // checked.
                                for (String tag: entity.m_19880_()) {
                                    if (tag.contains("mobcontrolrod:ownedby")) {
                                        String name = tag.split("mobcontrolrod:ownedby")[1];
                                        LOGGER.info(name);
                                        // The owner name is searched among the players of that
                                        // entity's own level, so an owner who is in another level
                                        // is not matched.
                                        for (ServerPlayer p2: level.m_6907_()) {
                                            LOGGER.info(p2.m_7755_().getString());
                                            if (p2.m_7755_().getString().equals(name)) {
                                                // setMaster runs for each owned entity whose owner
                                                // is in that level, including owners who were
                                                // already online before this login.
                                                MobControlRod.setMaster(entity, p2);
                                                break;
                                            }
                                        }

                                        // Only the first marker tag of each entity is used.
                                        break;
                                    }
                                }
                            } catch (Exception exc) {
                                // A failure on one entity is logged by message and the scan
                                // carries on with the next entity; a failure outside that block
                                // ends the whole scan.
                                LOGGER.info(exc.getMessage());
                            }

                        }
                    }
                }

            } catch (Exception exc) {
                LOGGER.info(exc.getMessage());
            }
        }

    }

    private void playCustomSound() {
    }

    @SubscribeEvent
    public void onEntityDie(LivingDeathEvent event) {

        // Counts only deaths whose m_7639_() source is a Player on a level whose f_46443_ is
        // false, and only when a MobControlRodItem is in that player's off hand.
        if (!event.getEntity().f_19853_.f_46443_ && event.getSource().m_7639_() instanceof Player) {
            Player player = (Player) event.getSource().m_7639_();

            ItemStack is = player.m_21120_(InteractionHand.OFF_HAND);
            if (is.m_41720_() instanceof MobControlRodItem) {
                MobControlRodItem mobcontrolrod = (MobControlRodItem) is.m_41720_();
                // A stack without the "mobcontrolrod.souls" tag is set to 0 first so the following
                // getSouls has a value to add to.
                if (!mobcontrolrod.hasTag(is, "mobcontrolrod.souls")) {

                    LOGGER.info("SET");

                    mobcontrolrod.setSouls(is, 0);
                }
                int addition = 0;
                // The cast assumes the dying entity is a LivingEntity.
                LivingEntity e2 = (LivingEntity) event.getEntity();
                float hp = e2.m_21233_();

                // The compound assignment truncates the float quotient to int: m_21233_() of 20
                // gives 1 and 100 gives 6.
                addition += hp/15;
                // A value under 15, e.g. 10 giving 0.66 and so 0, is raised to 1, so every counted
                // kill adds at least one soul.
                if (addition == 0) {
                    addition = 1;
                }

                mobcontrolrod.setSouls(is, mobcontrolrod.getSouls(is) + addition);
            }


        }
    }

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Used only by the item printout at the end.
        Entity player = event.getEntity();

        // With work_version false this block runs and then also falls through to the two blocks
        // after it; with it true only the return below is reached.
        if (!work_version) {
            try {
                // Both casts require the clicking entity and the clicked target to be
                // ServerPlayer; any failure, including a non-player target, is swallowed and
                // nothing is recorded.
                ServerPlayer player2 = (ServerPlayer) event.getEntity();

                ServerPlayer targetMP = (ServerPlayer) event.getTarget();

                // The clicked player is switched to SPECTATOR before the pair is stored, so
                // scheduler can keep repositioning them.
                targetMP.m_143403_(GameType.SPECTATOR);

                ArrayList<String> soulinfo = new ArrayList<>();
                GameProfile gameProfileTarget = targetMP.m_36316_();
                GameProfile gameProfilePlayer = player2.m_36316_();

                String nametarget = gameProfileTarget.getName();
                String nameplayer = gameProfilePlayer.getName();

                soulinfo.add(nametarget);
                soulinfo.add(nameplayer);

                // Stored as captured name then owner name, the order scheduler reads back.
                playersouls.add(soulinfo);
            } catch (Exception e) {

            }
        }


        if (work_version) return;


        Entity entity = event.getTarget();

        try {

            // The clicking player here switches themselves to SPECTATOR and is paired with the
            // clicked entity.
            ServerPlayer me = (ServerPlayer) event.getEntity();

            me.m_143403_(GameType.SPECTATOR);


            ArrayList<String> soulinfo = new ArrayList<>();
            GameProfile gameProfilePlayer = me.m_36316_();

            // The id is stored as a string, which findMyEntity parses back with Integer.parseInt.
            Integer idtarget = entity.m_142049_();
            String nameplayer = gameProfilePlayer.getName();

            soulinfo.add(idtarget.toString());
            soulinfo.add(nameplayer);

            // Repeated interactions add further entries; findMyEntity uses only the first one that
            // matches the player's name.
            playercontrols.add(soulinfo);
        } catch (Exception e) {

        }


        if (work_version) return;


        Iterable<ItemStack> hands = player.m_6167_();
        for (ItemStack item : hands) {
            // Relies on the stack's toString having a second space-separated word, which is
            // printed as the item name.
            System.out.println("ITEM:" + item.toString().split(" ")[1]);
            String itemname = item.toString().split(" ")[1];
            if (itemname.equals("bucket")) {
            }
            System.out.println("DISPLAYNAME:" + item.m_41611_());
            System.out.println("ITEMGETNAME:" + item.m_41720_().m_7626_(item));
        }
    }

    /**
     * Counts server ticks from 0 to 999; scheduler wraps it back to 0 on reaching 1000.
     */
    int tick = 0;
    @SubscribeEvent
    public void scheduler(TickEvent.ServerTickEvent e) {
        if (work_version) return;


        // Tested before the increment, so this runs on ticks 0, 10, ... 990 of each 1000-tick
        // cycle.
        if (tick%10 == 0) {
            for (int i = 0; i < playersouls.size(); i++) {
                ArrayList<String> soul = playersouls.get(i);
                String capturedSoul = soul.get(0);
                String soulOwner = soul.get(1);

                MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

                // Both names are looked up on the current server via m_11255_; the entry-0 player
                // is moved to the entry-1 player's position.
                ServerPlayer soulPlayer = server.m_6846_().m_11255_(capturedSoul);
                ServerPlayer soulTarget = server.m_6846_().m_11255_(soulOwner);

                Vec3 targetPosition = soulTarget.m_20182_();

                // The captured player is placed 1 block above the owner.
                soulPlayer.m_6021_(targetPosition.f_82479_, targetPosition.f_82480_ + 1, targetPosition.f_82481_);
            }
        }

        tick++;
        if (tick == 1000) tick = 0;

        // Tested after the increment, so this runs at 200, 400, 600, 800 and at 0 after the wrap,
        // once every 200 ticks.
        if (tick %200 == 0) {
            ArrayList<ArrayList> removelist = new ArrayList<>();
            for (int i = 0; i < randomtravelcd.size(); i++) {
                ArrayList<Integer> rtmob = randomtravelcd.get(i);
                // Each pass adds 200, so an entry reaches 600 on its third pass and is acted on
                // once every 600 ticks.
                rtmob.set(1, rtmob.get(1) + 200);
                if (rtmob.get(1) >= 600) {
                    removelist.add(rtmob);
                    // Reset rather than removed, so the entry stays in randomtravelcd and repeats
                    // every third pass.
                    rtmob.set(1, 0);
                }
            }

            for (int i = 0; i < removelist.size(); i++) {
                ArrayList elem = removelist.get(i);
                // The entity is searched for by id in every level; each level where the id
                // resolves gets its goals replaced.
                Integer rtmobid = (Integer) elem.get(0);
                MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                for (ServerLevel world : server.m_129785_()) {
                    Entity rtmob = world.m_6815_(rtmobid);
                    if (rtmob != null) {
                        PathfinderMob pfmob = (PathfinderMob) rtmob;
                        if (pfmob == null) return;
                        Random rand = new Random();
                        Integer range = 100;
                        // x and z are drawn from 0 to 99 and y from 0 to 253 before the sign
                        // flips.
                        int x = rand.nextInt(range);
                        int y = rand.nextInt(254);
                        int z = rand.nextInt(range);

                        // Randomly flip the sign of each offset
                        boolean addX = rand.nextBoolean();
                        if (addX) {x = -x;}
                        boolean addY = rand.nextBoolean();
                        // A negative y below -64 is clamped, e.g. 200 flipped to -200 becomes -64.
                        if (addY) {y = -y; if (y < -64) {y = -64;}}
                        boolean addZ = rand.nextBoolean();
                        if (addZ) {z = -z;}

                        double newx = pfmob.m_20185_() + x;
                        double newz = pfmob.m_20189_() + z;

                        // x and z are offsets from the mob's position, but y is used as an
                        // absolute height.
                        BlockPos targetPos = new BlockPos(newx, y, newz);
                        Block targetBlock = Blocks.f_50090_;
                        CustomMoveToBlockGoal attackmobgoal = null;

                        attackmobgoal = new CustomMoveToBlockGoal(pfmob, targetBlock, targetPos, 1.0D, 1);

                        MoveToCoordinatesGoal moveGoal = new MoveToCoordinatesGoal(pfmob, targetPos);
                        GoalSelector goalSelector = pfmob.f_21345_;
                        // m_148096_() is called on the selector before the three goals are added,
                        // at priorities 3, 1 and 2.
                        goalSelector.m_148096_();
                        goalSelector.m_25352_(3, moveGoal);
                        goalSelector.m_25352_(1, new FloatGoal(pfmob));
                        goalSelector.m_25352_(2, new LookAtPlayerGoal(pfmob, LivingEntity.class, 6.0F));

                        // Logs the selector's goal collection after registration.
                        LOGGER.info(goalSelector.m_148105_().toString());
                    }
                }
            }
        }

        // Tested after the increment, so the creeper bookkeeping runs once every 20 ticks.
        if (tick%20 != 0) return;
        ArrayList<ArrayList> removelist = new ArrayList<>();
        for (int i = 0; i < creepers.size(); i++) {
            ArrayList<Integer> creeper = creepers.get(i);
            // Each pass adds 20, so an entry reaches 120 on its sixth pass after being added.
            creeper.set(1, creeper.get(1) + 20);
            if (creeper.get(1) >= 120) {
                removelist.add(creeper);
                // The argument is an Integer object, so this removes the matching id by value
                // rather than by index.
                creeperscd.remove(creeper.get(0));
            }
        }

        // Removal is done after the loop so the index loop over creepers is not shifted while
        // iterating.
        for (int i = 0; i < removelist.size(); i++) {
            ArrayList elem = removelist.get(i);
            creepers.remove(elem);
        }
    }

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        if (event.getItemStack().m_41720_() instanceof MobControlRodItem) {
            MobControlRodItem rod = (MobControlRodItem) event.getItemStack().m_41720_();

            // The "§5" prefix is a Minecraft formatting code applied to the line appended below
            // the item's existing tooltip.
            String hovername = "§5" + "Souls collected: " + rod.getSouls(event.getItemStack());

            event.getToolTip().add(new TextComponent(hovername));
        }
    }

    @SubscribeEvent
    public void onCreeperAggro(LivingChangeTargetEvent event) {
        if (work_version) return;

        try {
            Entity e = event.getEntity();
            LivingEntity target = event.getNewTarget();
            // A cleared target, where getNewTarget() is null, is ignored.
            if (target == null)return;

            if (e.m_6095_() == EntityType.f_20558_) {
                Integer creeperid = e.m_142049_();
                // A creeper already recorded is left alone until scheduler removes its id, about
                // 120 ticks of counting later.
                if (!creeperscd.contains(creeperid)) {
                    // Calls m_6021_ on the creeper with the new target's coordinates before
                    // recording it, so this happens once per recorded period.
                    e.m_6021_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                    ArrayList<Integer> crinfo = new ArrayList<Integer>();

                    crinfo.add(creeperid);
                    // The elapsed counter starts at 0 and is advanced by scheduler.
                    crinfo.add(0);

                    creepers.add(crinfo);
                    creeperscd.add(creeperid);
                }


            }

        } catch (Exception exc) {
            // Only the exception message is logged and the target change goes on as the event
            // delivered it.
            LOGGER.info(exc.getMessage());
        }

    }


}
