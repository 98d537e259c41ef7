/*
 * Handles the server-side game events behind mob control: soul items dropped by certain mobs, soul
 * counts credited to a held control rod, chat commands that direct a player's controlled mob, and
 * ownership links restored when a player logs in. The chat commands find the speaker's mob through
 * findMyEntity, then either clear its goals and install one of the nested goal classes at fixed
 * priorities, or queue the mob in randomtravelcd for the tick scheduler. The class-level lists are
 * the shared state: onEntityInteract, onCreeperAggro and the chat handler fill them, and the
 * scheduler advances their timers on a wrapping tick counter. While the work_version flag is true,
 * the scheduler and the handlers that fill playersouls, playercontrols and creepers return without
 * doing anything.
 */
package com.ralveno.mobcontrolrod;

import com.ralveno.mobcontrolrod.item.custom.MobCommandsRodItem;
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
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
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
import net.minecraftforge.event.ServerChatEvent;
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

@Mod.EventBusSubscriber(modid = "mobcontrolrod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventListener {
    /**
     * While true, onEntityHit, onEntityInteract, scheduler and onCreeperAggro return before doing
     * anything. That means playercontrols stays empty, so findMyEntity can only succeed through
     * the off-hand commands rod. The "randomtravel" chat command still adds to randomtravelcd, but
     * no scheduler pass ever reads it.
     */
    boolean work_version = true;

    /**
     * Goal that sends its mob toward one fixed block position at speed 2.0 on every m_8037_ call.
     * The "move" chat command and the scheduler's random travel install it at priority 3, after
     * clearing the mob's other goals.
     */
    static class MoveToCoordinatesGoal extends Goal {
        private Mob entity;
        private BlockPos targetPos;

        public MoveToCoordinatesGoal(Mob entity, BlockPos targetPos) {
            this.entity = entity;
            this.targetPos = targetPos;
        }

        /**
         * Returns true unconditionally, so the goal is eligible on every check, and nothing in
         * this class ends it once the position is reached.
         */
        @Override
        public boolean m_8036_() {
            return true;
        }

        /**
         * Repeats the call on every m_8037_ with the block's integer x, y and z; while targetPos
         * is null the method does nothing.
         */
        @Override
        public void m_8037_() {
            if (targetPos != null) {
                entity.m_21573_().m_26519_(targetPos.m_123341_(), targetPos.m_123342_(), targetPos.m_123343_(), 2.0);
            }
        }

        /**
         * Lets a caller retarget the running goal without replacing it; passing null makes m_8037_
         * do nothing.
         */
        public void setTargetPos(BlockPos targetPos) {
            this.targetPos = targetPos;
        }
    }

    /**
     * Fallback hit used by CustomAttackGoal when m_7327_ throws. It adds two EnchantmentHelper
     * results to the given damage and knockback, sets fire on the target from a third, and then
     * applies the hurt. Knockback and the two closing calls on me happen only when the hurt call
     * returns true.
     */
    public static boolean doHurtTarget(Mob me,Entity target,float damage,float knockback) {
        try {
            if (target instanceof LivingEntity) {
                // Both bonuses are added only for living targets; other entities take the base
                // damage and knockback.
                damage += EnchantmentHelper.m_44833_(me.m_21205_(), ((LivingEntity)target).m_6336_());
                knockback += EnchantmentHelper.m_44894_(me);
            }

            // The level is multiplied by 4, so a level of 2 passes 8.
            int fireAspect = EnchantmentHelper.m_44914_(me);
            if (fireAspect > 0) {
                target.m_20254_(fireAspect * 4);
            }

            boolean hurt = target.m_6469_(me.m_269291_().m_269333_(me), damage);
            if (hurt) {
                // Yaw is converted from degrees to radians (times π/180) before it goes to the two
                // Mth calls, and the third argument is negated. The strength passed on is half the
                // total, so the fallback's knockback of 2, with no bonus, becomes 1.0.
                if (knockback > 0.0F && target instanceof LivingEntity) {
                    ((LivingEntity)target).m_147240_(knockback * 0.5F, Mth.m_14031_(me.m_146908_() * ((float)Math.PI / 180F)), -Mth.m_14089_(me.m_146908_() * ((float)Math.PI / 180F)));
                    // Scales the attacker's own first and third movement components by 0.6 and
                    // leaves the second unchanged.
                    me.m_20256_(me.m_20184_().m_82542_(0.6, 1.0, 0.6));
                }

                me.m_19970_(me, target);
                me.m_21335_(target);
            }

            return hurt;
        }
        catch (Exception exc) {
            // A failure anywhere, including in the enchantment lookups, is logged with a fixed
            // text only and reported as a missed hit.
            LOGGER.info("EXCEPTION");
            return false;
        }
    }

    /**
     * Wander goal with a random gate on each check and a manual trigger. It claims only the MOVE
     * flag, so goals that hold other flags can run alongside it.
     */
    public static class CustomRandomStrollGoal extends Goal {
        public static final int DEFAULT_INTERVAL = 100;
        protected PathfinderMob mob;
        protected double wantedX;
        protected double wantedY;
        protected double wantedZ;
        protected double speedModifier;
        protected int interval;
        protected boolean forceTrigger;
        /**
         * When true, m_8036_ refuses once m_21216_ reaches 100, unless forceTrigger is set.
         */
        private boolean checkNoActionTime;


        /**
         * Uses interval 120 and checkNoActionTime true.
         */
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
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }


        /**
         * Looks the owner up afresh on every call through the id stored in the mob's NBT, so it
         * returns or throws exactly as findMyPlayer does.
         */
        public Player getOwner(){
            return findMyPlayer(mob);
        }

        /**
         * Rejects while m_20160_ is true, even when the goal was forced. Unless forceTrigger is
         * set, it also rejects on the no-action check and whenever the roll on m_186073_(interval)
         * is nonzero. On success it stores the chosen point for m_8056_ and clears the force flag,
         * so one trigger() covers one start.
         */
        public boolean m_8036_() {
            if (this.mob.m_20160_()) {
                return false;
            } else {
                if (!this.forceTrigger) {
                    if (this.checkNoActionTime && this.mob.m_21216_() >= 100) {
                        return false;
                    }

                    if (this.mob.m_217043_().m_188503_(m_186073_(this.interval)) != 0) {
                        return false;
                    }
                }

                Vec3 vec3 = this.getPosition();
                // A null position leaves forceTrigger set, so after a trigger() the next check
                // retries without the gates.
                if (vec3 == null) {
                    return false;
                } else {
                    this.wantedX = vec3.f_82479_;
                    this.wantedY = vec3.f_82480_;
                    this.wantedZ = vec3.f_82481_;
                    this.forceTrigger = false;
                    return true;
                }
            }
        }

        /**
         * Overridable point chooser; the 10 and 7 are passed straight to
         * DefaultRandomPos.m_148403_.
         */
        @Nullable
        protected Vec3 getPosition() {
            return DefaultRandomPos.m_148403_(this.mob, 10, 7);
        }

        /**
         * Keeps running until m_26571_ reports true or the mob becomes m_20160_.
         */
        public boolean m_8045_() {
            return !this.mob.m_21573_().m_26571_() && !this.mob.m_20160_();
        }

        /**
         * Issues one move order to the point stored by m_8036_; the point is not recomputed while
         * the goal runs.
         */
        public void m_8056_() {
            this.mob.m_21573_().m_26519_(this.wantedX, this.wantedY, this.wantedZ, this.speedModifier);
        }

        public void m_8041_() {
            this.mob.m_21573_().m_26573_();
            super.m_8041_();
        }

        /**
         * Makes the next m_8036_ skip the no-action and random gates; the flag is cleared only
         * when a position is found.
         */
        public void trigger() {
            this.forceTrigger = true;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }
    }

    /**
     * Follow goal that starts only when its mob has no m_5448_ result and is farther than
     * followRange from the given entity. While it runs, every m_8037_ reissues m_5624_ toward that
     * entity. It overrides no continue check, so how long it stays active comes from the base
     * Goal.
     */
    public static class CustomFollowGoal extends Goal {
        private Mob entity;
        private LivingEntity target;
        private double followRange;
        private double followSpeed;

        /**
         * The try wraps only field assignments. A null target is accepted and later makes m_8036_
         * refuse.
         */
        public CustomFollowGoal(Mob entity, LivingEntity target, double followRange, double followSpeed) {
            try {
                this.entity = entity;
                this.target = target;
                this.followRange = followRange;
                this.followSpeed = followSpeed;
            }
            catch (Exception e){}
        }

        @Override
        public boolean m_8036_() {
            if (entity.m_5448_() != null) {
                return false;
            }

            if (target == null) {
                return false;
            }

            double distanceToTarget = entity.m_20280_(target);

            // Compares squared values to avoid a square root: a followRange of 4 compares against
            // 16, so following starts beyond 4 blocks.
            return distanceToTarget > followRange * followRange;
        }

        @Override
        public void m_8037_() {
            // Exceptions from the path call are swallowed silently for that call.
            try {
                if (target != null) {
                    entity.m_21573_().m_5624_(target, followSpeed);
                }
            }
            catch (Exception e){}
        }
    }


    /**
     * Chase-and-hit goal bound to one target; the "attack" chat command installs it at priority 3
     * after clearing the mob's goals. On each m_8037_ it calls m_24960_ with 30 and 30, then
     * either attacks or calls m_5624_ toward the target at speed 1.0.
     */
    static class CustomAttackGoal extends Goal {
        private Mob entity;
        private LivingEntity target;

        public CustomAttackGoal(Mob entity, LivingEntity target) {
            try {
                this.entity = entity;
                this.target = target;
            }
            catch (Exception e){}
        }

        /**
         * Always true, with no check on the target's state, so the goal stays eligible for as long
         * as it is installed.
         */
        @Override
        public boolean m_8036_() {
            return true;
        }

        @Override
        public void m_8037_() {
            try {
                if (target != null) {
                    entity.m_21563_().m_24960_(target, 30.0f, 30.0f);
                    // A squared limit of 2.5 is about 1.58 blocks. Inside it the mob attacks
                    // through m_7327_, and if that throws, doHurtTarget deals 4 damage with
                    // knockback 2 before enchantment bonuses.
                    if(entity.m_20280_(target)<2.5) { // squared distance
                        try {
                            entity.m_7327_(target);
                        }
                        catch (Exception exc){
                            doHurtTarget(entity,target,4,2);
                        }
                    }
                    else{
                        entity.m_21573_().m_5624_(target, 1.0);
                    }
                }
            }
            catch (Exception e){}
        }
    }

    boolean getlogs = false;
    /**
     * Creepers teleported by onCreeperAggro, each entry being [entity id, ticks elapsed]; the
     * scheduler adds 20 per pass and drops an entry at 120.
     */
    ArrayList<ArrayList> creepers = new ArrayList<>();
    /**
     * Ids of creepers currently barred from another teleport; kept in step with creepers.
     */
    ArrayList<Integer> creeperscd = new ArrayList<>();
    /**
     * Pairs of [captured player name, owner name] filled by onEntityInteract; every 10 ticks the
     * scheduler pulls each captured player to its owner.
     */
    ArrayList<ArrayList> playersouls = new ArrayList<>();
    /**
     * Pairs of [mob id as decimal text, owner profile name] that findMyEntity scans in insertion
     * order; only onEntityInteract adds to this list.
     */
    ArrayList<ArrayList> playercontrols = new ArrayList<>();
    ArrayList<Integer> randomtravel = new ArrayList<>();
    /**
     * Entries of [mob id, elapsed ticks] from the "randomtravel" command; each starts at 30000, so
     * the first scheduler pass already exceeds the 600 limit.
     */
    ArrayList<ArrayList> randomtravelcd = new ArrayList<>();

    private final static Logger LOGGER = LogUtils.getLogger();





    /**
     * Returns the mob selected with the commands rod held in the player's off hand, if it is in
     * the player's level. Otherwise, the first entity controlled by this player, matched by profile name. The id is
     * looked up only in the player's current level, so a mob in another level counts as gone: its
     * entry is dropped and null is returned without checking later entries.
     */
    public PathfinderMob findMyEntity(ServerPlayer me){
        ItemStack rod = me.m_21120_(InteractionHand.OFF_HAND);
        if (rod.m_41720_() instanceof MobCommandsRodItem commandsRod && commandsRod.hasTag(rod, "mobcontrolrod.selectedmob")
                && me.m_9236_().m_6815_(commandsRod.getSelectedMob(rod)) instanceof PathfinderMob selected) {
            return selected;
        }
        // Only the first entry for this player's name is used, since the loop returns on that
        // entry either way and later entries for the same player are never reached.
        for (int i = 0; i < playercontrols.size(); i++) {
            ArrayList<String> soul = playercontrols.get(i);
            String me_name = soul.get(1);
            String mob_id = soul.get(0);
            // Throws if the stored id is not a decimal number; the cast below throws if the entity
            // is not a PathfinderMob.
            Integer mob_int_id = Integer.parseInt(mob_id);

            // Entries for other players are parsed above before the name check, so a malformed id
            // in any earlier entry throws even when it belongs to someone else.
            if (me_name.equals(me.m_36316_().getName())) {
                PathfinderMob pfmob = (PathfinderMob) me.m_9236_().m_6815_(mob_int_id);
                if (pfmob == null) {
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
     * Reads the owner's entity id stored under "mobcontrolrod.owner" in the mob's serialized NBT
     * and resolves it in the mob's own level. A null lookup passes through the cast as null, and
     * an id that resolves to a non-player makes the cast throw.
     */
    public static Player findMyPlayer(Mob me){
        CompoundTag tag = me.serializeNBT();
        int owner = tag.m_128451_("mobcontrolrod.owner");
        Player p = (Player) me.m_9236_().m_6815_(owner);
        return p;
    }



    /**
     * While work_version is false, a hurt entity whose type text contains "fly" is removed with
     * reason DISCARDED when its dimension text contains either listed id; the "fly" test alone
     * already covers "corpse_fly".
     */
    @SubscribeEvent
    public  void onEntityHit(LivingHurtEvent event){
        if(work_version){
            return;
        }
        Entity e = event.getEntity();

        if((event.getEntity().m_6095_().toString().contains("corpse_fly") ||
                event.getEntity().m_6095_().toString().contains("fly")) &&
                (event.getEntity().m_9236_().m_220362_().toString().contains("ad_astra:moon")   ||
                        event.getEntity().m_9236_().m_220362_().toString().contains("ad_astra:mars") )){
            e.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }


    /**
     * Adds a soul item specific to the mob type to the drops of fourteen vanilla mob types, each
     * rolled with a fresh Random; nothing runs on the client side. Each branch tests a different
     * type, so at most one soul is added per death.
     */
    @SubscribeEvent
    public void onLivingDropsEvent (LivingDropsEvent event){
        if(event.getEntity().m_9236_().f_46443_){
            return;
        }
        Entity entity = event.getEntity();
        if(entity.m_6095_() == EntityType.f_20501_){    //zombie
            Random rand = new Random();
            // nextInt(100) yields 0 to 99 and the test is <= 10, so 11 of the 100 values pass, an
            // 11% chance.
            if(rand.nextInt(100) <= 10) {
                ItemStack stack = new ItemStack(ModItems.ZombieSoul.get());
                // The drop is placed at the dying entity's position and goes into the event's list
                // rather than being spawned directly, so the event's normal drop handling places
                // it.
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20558_){    //creeper
            Random rand = new Random();
            if(rand.nextInt(100) <= 10) {
                ItemStack stack = new ItemStack(ModItems.CreeperSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20551_){    //blaze
            Random rand = new Random();
            if(rand.nextInt(100) <= 10) {
                ItemStack stack = new ItemStack(ModItems.BlazeSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20512_){    //brutal piglin
            Random rand = new Random();
            // Brutes and ghasts use the wider limit: <= 50 passes 51 of 100 values, a 51% chance.
            if(rand.nextInt(100) <= 50) {
                ItemStack stack = new ItemStack(ModItems.BrutalPiglinSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20566_){    //enderman
            Random rand = new Random();
            if(rand.nextInt(100) <= 10) {
                ItemStack stack = new ItemStack(ModItems.EndermanSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20453_){    //ghast
            Random rand = new Random();
            if(rand.nextInt(100) <= 50) {
                ItemStack stack = new ItemStack(ModItems.GhastSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20456_){    //hoglin
            Random rand = new Random();
            if(rand.nextInt(100) <= 10) {
                ItemStack stack = new ItemStack(ModItems.HoglinSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20460_){    //iron golem
            Random rand = new Random();
            if(rand.nextInt(100) <= 10) {
                ItemStack stack = new ItemStack(ModItems.IronGolemSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20524_){    //skeleton
            Random rand = new Random();
            if(rand.nextInt(100) <= 10) {
                ItemStack stack = new ItemStack(ModItems.SkeletonSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20528_){    //snow golem
            Random rand = new Random();
            if(rand.nextInt(100) <= 10) {
                ItemStack stack = new ItemStack(ModItems.SnowGolemSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20479_){    //spider
            Random rand = new Random();
            if(rand.nextInt(100) <= 10) {
                ItemStack stack = new ItemStack(ModItems.SpiderSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20497_){    //wither_skeleton
            Random rand = new Random();
            if(rand.nextInt(100) <= 10) {
                ItemStack stack = new ItemStack(ModItems.WitherSkeletonSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20531_){    //ZombiePiglin
            Random rand = new Random();
            if(rand.nextInt(100) <= 10) {
                ItemStack stack = new ItemStack(ModItems.ZombiePiglinSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
        if(entity.m_6095_() == EntityType.f_20511_){    //Piglin
            Random rand = new Random();
            if(rand.nextInt(100) <= 10) {
                ItemStack stack = new ItemStack(ModItems.PiglinSoul.get());
                ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
                event.getDrops().add(drop);
            }
        }
    }


    /**
     * When a player hurts a Mob, each nearby entity whose ownership tag names that player is given
     * the hurt mob as its target. Tags are the marker followed by the name, so
     * "mobcontrolrod:ownedbyPlayer1" yields "Player1". The hurt mob itself is skipped so it is
     * never set on itself, and entities that are not PathfinderMob fail the cast silently.
     */
    @SubscribeEvent
    public void onPlayerDamageEntity(LivingHurtEvent event){
        if(event.getEntity().m_9236_().f_46443_){
            return;
        }

        if(event.getSource().m_7639_() instanceof Player){
            Player player = ((Player) event.getSource().m_7639_());
            if(event.getEntity() instanceof Mob){
                Mob mob = ((Mob)event.getEntity());
                int range = 16;
                // A range of 16 gives a 32-block cube centred on the attacking player, not on the
                // hurt mob.
                AABB aabb = new AABB(player.m_20185_()-range, player.m_20186_()-range, player.m_20189_()-range, player.m_20185_()+range, player.m_20186_()+range, player.m_20189_()+range);
                List<Entity> allentity = mob.m_9236_().m_45933_(player,aabb);
                for (Entity entity2 : allentity) {
                    LOGGER.info("FOUND ENTITY " + entity2.m_7755_().getString());
                    for (String tag : entity2.m_19880_()) {
                        LOGGER.info(tag);
                        if(tag.contains("mobcontrolrod:ownedby")){
                            // If the marker appears twice, only the text between the two copies is
                            // taken. A tag that is just the marker has no second part, so the
                            // index throws out of this handler.
                            String name = tag.split("mobcontrolrod:ownedby")[1];
                            if(player.m_7755_().getString().equals(name)){
                                try {
                                    PathfinderMob pfentity = ((PathfinderMob) entity2);
                                    if(entity2!=event.getEntity()){
                                        pfentity.m_6710_(event.getEntity());
                                    }
                                }
                                catch (Exception e){}
                            }
                        // This break sits inside the marker branch, so scanning an entity's tags
                        // ends at the first marker tag whether or not the name matched.
                        break;
                        }
                    }
                }
            }
        }

    }

    /**
     * On each login, rescans every alive entity in every server level and passes each one whose
     * first ownership tag names a player in that same level to MobControlRod.setMaster. Names are
     * matched against all players in the level, not only the one who joined, so mobs of players
     * already online are relinked too. A mob whose owner is in another level stays unlinked.
     */
    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event){
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        try{
            for(ServerLevel level : event.getEntity().m_20194_().m_129785_()) {
                for (Entity entity : level.m_8583_()) {
                    if (entity.m_6084_()) {
                        // The per-entity try keeps one bad tag from stopping the scan of the
                        // remaining entities; the outer try covers failures in the level and
                        // entity iteration.
                        try {
                            for (String tag : entity.m_19880_()) {
                                if(tag.contains("mobcontrolrod:ownedby")){
                                    String name = tag.split("mobcontrolrod:ownedby")[1];
                                    LOGGER.info(name);
                                    for (ServerPlayer p2 : level.m_6907_()){
                                        LOGGER.info(p2.m_7755_().getString());
                                        if(p2.m_7755_().getString().equals(name)){
                                            MobControlRod.setMaster(entity,p2);
                                            break;
                                        }
                                    }
                                // As in onPlayerDamageEntity, the break is inside the marker
                                // branch, so only the first marker tag of an entity is tried.
                                break;
                                }
                            }
                        } catch(Exception exc){
                            LOGGER.info(exc.getMessage());
                        }
                    }
                }
            }
        }
        catch (Exception exc){
            LOGGER.info(exc.getMessage());
        }
    }



    /**
     * Turns the exact, case-sensitive raw texts "move", "attack", "tp" and "randomtravel" into
     * commands for the speaker's controlled mob. Each handled command cancels the chat message,
     * except "attack" when no target is nearby. Both "move" and "attack" clear every goal on the
     * mob and install FloatGoal at 1, LookAtPlayerGoal at 2 and the command goal at 3.
     */
    @SubscribeEvent
    public void onChatMessage(ServerChatEvent event) {
        String text = event.getRawText();
        ServerPlayer me = event.getPlayer();
        if(text.equals("move")) {
            // Cancelling happens before the mob lookup, so the text is swallowed even when the
            // speaker controls nothing.
            event.setCanceled(true);


            PathfinderMob pfmob = findMyEntity(me);
            if (pfmob == null) {
                return;
            }

            // This is the block below the player's feet, so x = -3.7 gives -4.
            BlockPos targetPos = BlockPos.m_274561_(me.m_20185_(), me.m_20186_()-1, me.m_20189_());
            Block targetBlock = Blocks.f_50090_;
            CustomMoveToBlockGoal moveToBlockGoal = new CustomMoveToBlockGoal(pfmob, targetBlock, targetPos, 1, 1);

            MoveToCoordinatesGoal moveGoal = new MoveToCoordinatesGoal(pfmob, targetPos);

            GoalSelector goalSelector = pfmob.f_21345_;
            // The always-true predicate removes every goal, so the new set fully replaces the old
            // one and none of the mob's earlier goals can compete with the move goal.
            goalSelector.m_262460_(goal -> true);

            // Lower numbers win when two goals' flags clash; MoveToCoordinatesGoal sets no flags
            // of its own.
            goalSelector.m_25352_(3, moveGoal);
            goalSelector.m_25352_(1, new FloatGoal(pfmob));
            goalSelector.m_25352_(2, new LookAtPlayerGoal(pfmob, LivingEntity.class,6f));

            LOGGER.info(goalSelector.m_148105_().toString());
        }


        // ATTACK
        Entity finalEntity = null;
        // Looks within 1 on each axis of the speaker, past the speaker's own controlled mob. If
        // several entities qualify, the last one iterated wins. If none does, the method returns
        // before cancelling, so the text still goes out as chat.
        if(text.equals("attack")) {
            double range=1;
            AABB boundingBox = new AABB(me.m_20185_() - range, me.m_20186_() - range, me.m_20189_() - range, me.m_20185_() + range, me.m_20186_() + range, me.m_20189_() + range);
            for(Entity foundEntity : me.m_9236_().m_45971_(LivingEntity.class, TargetingConditions.m_148352_(),me, boundingBox)){
                // findMyEntity runs once per candidate, so each call may drop an entry whose mob
                // is gone. The controlled mob is excluded so it is never told to attack itself.
                if(foundEntity!=me && foundEntity!=findMyEntity(me)){
                    LOGGER.info(foundEntity.toString());
                    finalEntity = foundEntity;
                }
            }
            if(finalEntity == null){
                return;
            }
            LOGGER.info("HIT ENTITY");
            event.setCanceled(true);

            PathfinderMob pfmob = findMyEntity(me);
            if (pfmob == null) {
                return;
            }

            // The cast holds because the query asked only for LivingEntity instances.
            CustomAttackGoal customAttackGoal = new CustomAttackGoal(pfmob, (LivingEntity) finalEntity);
            GoalSelector goalSelector = pfmob.f_21345_;
            goalSelector.m_262460_(goal -> true);

            goalSelector.m_25352_(3, customAttackGoal);
            goalSelector.m_25352_(1, new FloatGoal(pfmob));
            goalSelector.m_25352_(2, new LookAtPlayerGoal(pfmob, LivingEntity.class,6f));
            LOGGER.info(goalSelector.m_148105_().toString());
        }

        // TP
        if(text.equals("tp")) {
            // Moves the player, not the mob, to the mob's coordinates; the player's level does not
            // change, which matches findMyEntity only returning mobs from that level.
            event.setCanceled(true);
            PathfinderMob pfmob = findMyEntity(me);
            if (pfmob == null) {
                return;
            }
            me.m_6021_(pfmob.m_20185_(), pfmob.m_20186_(), pfmob.m_20189_());
        }

        //randomtravel
        if(text.equals("randomtravel")) {
            event.setCanceled(true);
            PathfinderMob pfmob = findMyEntity(me);
            if (pfmob == null) {
                return;
            }
            // A repeated command for the same mob adds another entry rather than reusing the
            // first, and every entry due in a pass triggers its own move.
            ArrayList<Integer> crinfo = new ArrayList<>();
            crinfo.add(pfmob.m_19879_());
            crinfo.add(30000);
            randomtravelcd.add(crinfo);
        }
    }

    /**
     * Credits souls to a MobControlRodItem in the killer's off hand: max health divided by 15,
     * truncated, but at least 1. A 20-health kill gives 1, a 100-health kill gives 6, and an
     * 8-health kill gives 0, which is raised to 1.
     */
    @SubscribeEvent
    public void onEntityDie(LivingDeathEvent event) {
        if(event.getEntity().m_9236_().f_46443_){
            return;
        }

        if(event.getSource().m_7639_() instanceof Player){
            Player player = ((Player) event.getSource().m_7639_());

            ItemStack is = player.m_21120_(InteractionHand.OFF_HAND);
            if( is.m_41720_() instanceof MobControlRodItem ) {
                MobControlRodItem mobcontrolrod = (MobControlRodItem) is.m_41720_();

                // Storing 0 first gives getSouls a value to add to on a fresh rod.
                if (!mobcontrolrod.hasTag(is, "mobcontrolrod.souls")) {
                    LOGGER.info("SET");
                    mobcontrolrod.setSouls(is, 0);
                }

                int addition=0;
                float hp = event.getEntity().m_21233_();
                addition += (int) (hp / 15f);
                if(addition==0){
                    addition=1;
                }
                mobcontrolrod.setSouls(is,mobcontrolrod.getSouls(is)+addition);
            }
        }
    }



    /**
     * While work_version is false, an interaction records two kinds of control. If the target is a
     * player, the target is put in GameType.SPECTATOR and [target name, interactor name] goes into
     * playersouls. Then the interactor is put in spectator mode and [target id, interactor name]
     * goes into playercontrols, the format findMyEntity reads. With a non-player target the first
     * cast throws and that block is skipped silently.
     */
    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event){
        Entity player = event.getEntity();
        if(!work_version) {
            try {
                ServerPlayer player2 = (ServerPlayer) event.getEntity();
                ServerPlayer targetMP = (ServerPlayer) event.getTarget();

                targetMP.m_143403_(GameType.SPECTATOR);
                ArrayList<String> soulinfo = new ArrayList<>();
                GameProfile gameProfileTarget = targetMP.m_36316_();
                GameProfile gameProfilePlayer = player2.m_36316_();

                String nametarget = gameProfileTarget.getName();
                String nameplayer = gameProfilePlayer.getName();
                soulinfo.add(nametarget);
                soulinfo.add(nameplayer);
                playersouls.add(soulinfo);
            }
            catch (Exception e){}
        }

        if(work_version){
            return;
        }

        Entity entity = event.getTarget();

        //obtain control over entity
        try {
            ServerPlayer me = (ServerPlayer) event.getEntity();

            me.m_143403_(GameType.SPECTATOR);
            ArrayList<String> soulinfo = new ArrayList<>();
            GameProfile gameProfilePlayer = me.m_36316_();

            Integer idtarget = entity.m_19879_();
            String nameplayer = gameProfilePlayer.getName();
            soulinfo.add(idtarget.toString());
            soulinfo.add(nameplayer);
            playercontrols.add(soulinfo);
        }
        catch (Exception e){}

        if(work_version){
            return;
        }



        //Работа в руке
        Iterable<ItemStack> hands = player.m_6167_();
        for (ItemStack item : hands) {
            System.out.println("ITEM:"+item.toString().split(" ")[1]);
            // Takes the second space-separated word of the stack's text; a text with no space
            // makes the index throw.
            String itemname = item.toString().split(" ")[1];
            if(itemname.equals("bucket")){
            }

            System.out.println("DISPLAYNAME:"+item.m_41611_());
            System.out.println("ITEMGETNAME:"+item.m_41720_().m_7626_(item));
        }
    }



    /**
     * Counts server ticks from 0 to 999 and then wraps. The 10-, 200- and 20-tick steps below each
     * divide 1000, so their spacing stays even across the wrap.
     */
    int tick = 0;
    @SubscribeEvent
    public void scheduler(TickEvent.ServerTickEvent e) {
        if(work_version){
            return;
        }

        // pull captured players to their owners
        if (tick % 10 == 0) {

            // If either name lookup returns null, the following call throws out of the handler.
            // Otherwise the captured player is placed one block above the owner on every pass.
            for (int i = 0; i < playersouls.size(); i++) {
                ArrayList<String> soul = playersouls.get(i);
                String capturedSoul = soul.get(0);
                String soulOwner = soul.get(1);

                MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                ServerPlayer soulPlayer = server.m_6846_().m_11255_(capturedSoul);
                ServerPlayer soulTarget = server.m_6846_().m_11255_(soulOwner);

                Vec3 targetPosition = soulTarget.m_20182_();
                soulPlayer.m_6021_(targetPosition.f_82479_, targetPosition.f_82480_ + 1.0D, targetPosition.f_82481_);
            }

        }
        tick++;

        // The reset comes after the increment, so 1000 becomes 0 and the 200- and 20-tick checks
        // below fire on it.
        if(tick==1000){
            tick=0;
        }

        //randomtravel
        if(tick%200==0){
            ArrayList<ArrayList> removelist = new ArrayList<>();

            for (int i = 0; i < randomtravelcd.size(); i++) {
                ArrayList<Integer> rtmob = randomtravelcd.get(i);
                // Adds 200 per pass, fires at 600 and then resets to 0. A fresh entry at 30000
                // fires on its first pass and after that on every third pass, every 600 ticks.
                // Entries are never removed from randomtravelcd; removelist only collects the ones
                // due this pass.
                rtmob.set(1,rtmob.get(1)+200);

                if(rtmob.get(1)>=600){
                    removelist.add(rtmob);
                    rtmob.set(1,0);
                }
            }

            for (int i = 0; i < removelist.size(); i++) {
                ArrayList elem = removelist.get(i);
                Integer rtmobid = (Integer) elem.get(0);

                //randomtravel METHOD
                MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

                // The id is tried in every level, and each level where it resolves gets its mob a
                // new random destination.
                for(ServerLevel world : server.m_129785_()) {
                    Entity rtmob = world.m_6815_(rtmobid);

                    if (rtmob != null) {
                        PathfinderMob pfmob = ((PathfinderMob) rtmob);
                        if (pfmob == null) {
                            return;
                        }

                        Random rand = new Random();
                        Integer range = 100;
                        // The x and z offsets fall in -99..99 around the mob's truncated position,
                        // while y is absolute: 0..253, or when negated clamped at -64. For
                        // example, a mob at x 10.6 truncates to 10, and an offset of -37 gives
                        // -27. Truncation goes toward zero, so -3.7 becomes -3, unlike the
                        // rounding in the move command.
                        int x = rand.nextInt(range);
                        int y = rand.nextInt(254);
                        int z = rand.nextInt(range);
                        if (rand.nextBoolean()) {
                            x = -x;
                        }
                        if (rand.nextBoolean()) {
                            y = -y;
                            if (y < -64) {
                                y = -64;
                            }
                        }
                        if (rand.nextBoolean()) {
                            z = -z;
                        }
                        int newx = ((int) pfmob.m_20185_()) + x;
                        int newz = ((int) pfmob.m_20189_()) + z;

                        BlockPos targetPos = new BlockPos(newx, y, newz);
                        Block targetBlock = Blocks.f_50090_;
                        CustomMoveToBlockGoal moveToBlockGoal = new CustomMoveToBlockGoal(pfmob, targetBlock, targetPos, 1, 1);

                        MoveToCoordinatesGoal moveGoal = new MoveToCoordinatesGoal(pfmob, targetPos);

                        GoalSelector goalSelector = pfmob.f_21345_;
                        // Same goal replacement as the "move" command, with the random position as
                        // the target.
                        goalSelector.m_262460_(goal -> true);

                        goalSelector.m_25352_(3, moveGoal);
                        goalSelector.m_25352_(1, new FloatGoal(pfmob));
                        goalSelector.m_25352_(2, new LookAtPlayerGoal(pfmob, LivingEntity.class,6f));

                        LOGGER.info(goalSelector.m_148105_().toString());

                    }
                }
            }

        }


        if (tick % 20 != 0) {
            return;
        }

        // Due entries are collected first and removed afterwards, so the index loop never runs
        // over a list that is shrinking.
        ArrayList<ArrayList> removelist = new ArrayList<>();
        for (int i=0;i<creepers.size();i++){
            ArrayList<Integer> creeper = creepers.get(i);
            creeper.set(1,creeper.get(1)+20);

            // Six passes of 20 reach 120, so a creeper's cooldown lasts between 101 and 120 ticks,
            // depending on when it was added relative to the passes.
            if(creeper.get(1)>=120){
                removelist.add(creeper);
                // creeper.get(0) is an Integer, so this removes that id value from creeperscd, not
                // the element at that index.
                creeperscd.remove(creeper.get(0));
            }
        }

        for (int i = 0; i < removelist.size(); i++) {
            ArrayList elem = removelist.get(i);
            creepers.remove(elem);
        }

    }

    private void playCustomSound(){
    }



    /**
     * Appends a souls line to every MobControlRodItem tooltip, reading the count through getSouls;
     * the leading § pair in the text is a formatting code.
     */
    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event)
    {
        if( event.getItemStack().m_41720_() instanceof MobControlRodItem ) {
            MobControlRodItem rod = (MobControlRodItem) event.getItemStack().m_41720_();
            String hovername = "§5Souls collected: "+ rod.getSouls(event.getItemStack());
            event.getToolTip().add(Component.m_237113_(hovername));
        }
    }


    /**
     * While work_version is false, a creeper that picks a new non-null target is teleported onto
     * that target's position, then barred through creeperscd until the scheduler's count drops it.
     * Further target changes inside that window do nothing.
     */
    @SubscribeEvent
    public void onCreeperAggro(LivingChangeTargetEvent event){
        if(work_version){
            return;
        }

        try {
            Entity e = event.getEntity();
            LivingEntity target = event.getNewTarget();
            if (target == null) {
                return;
            }
            if (e.m_6095_() == EntityType.f_20558_) {
                Integer creeperid = e.m_19879_();

                if (!creeperscd.contains(creeperid)) {
                    e.m_6021_(target.m_20185_(), target.m_20186_(), target.m_20189_());

                    ArrayList<Integer> crinfo = new ArrayList<>();
                    crinfo.add(creeperid);
                    crinfo.add(0);
                    creepers.add(crinfo);
                    creeperscd.add(creeperid);
                }
            }
        }
        catch (Exception exc){
            LOGGER.info(exc.getMessage());
        }
    }

}
