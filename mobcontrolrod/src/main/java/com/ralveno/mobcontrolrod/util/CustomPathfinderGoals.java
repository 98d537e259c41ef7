/*
 * Goals that make a mob serve a player owner. Two target goals share OwnerFoeTargetGoal, which
 * reads one of the owner's foes and a timestamp through two abstract methods and sets the mob's
 * target once per new timestamp, with canFight keeping the mob itself and the owner out. Three
 * attack goals then act on whatever target the mob holds: melee with a fallback hit, ranged shots
 * through the mob's own ranged attack, and a blaze's close hits and fireballs. The attack goals
 * claim the MOVE and LOOK flags while the target goals claim TARGET, so one of each kind can run
 * together.
 */
package com.ralveno.mobcontrolrod.util;

import com.ralveno.mobcontrolrod.EventListener;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.SmallFireball;

/**
 * Goals for a mob that serves a player owner: target goals that follow the owner's fights, and
 * attack goals that never turn on the owner.
 */
public class CustomPathfinderGoals {

    /**
     * A live target that is neither the mob itself nor its owner.
     */
    static boolean canFight(Mob mob, LivingEntity owner, LivingEntity target) {
        // The null test comes first, so m_6084_ is never called on a missing target.
        return target != null && target != mob && target != owner && target.m_6084_();
    }

    /**
     * Takes one of the owner's foes as the mob's target, once for each time the owner's timestamp
     * for that foe changes, and keeps it while it can be fought.
     */
    abstract static class OwnerFoeTargetGoal extends Goal {
        protected final Mob mob;
        protected final LivingEntity owner;
        /**
         * Set by m_8036_ on every check and read by m_8056_, so a start uses the foe from the
         * check that let the goal begin.
         */
        private LivingEntity foe;
        /**
         * Starts at 0 and then holds the owner's timestamp at the last start: with a foe logged at
         * 500 the goal starts once and stores 500, and starts again only after the owner's
         * timestamp moves on, say to 620, even if the same foe is named.
         */
        private int timestamp;

        OwnerFoeTargetGoal(Mob mob, LivingEntity owner) {
            this.mob = mob;
            this.owner = owner;
            this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        }

        abstract LivingEntity ownerFoe();

        abstract int ownerFoeTimestamp();

        @Override
        public boolean m_8036_() {
            foe = ownerFoe();
            return ownerFoeTimestamp() != timestamp && canFight(mob, owner, foe);
        }

        @Override
        public boolean m_8045_() {
            // Keeps running on the mob's current target rather than the stored foe, so a target
            // set by another goal is kept too while canFight allows it.
            return canFight(mob, owner, mob.m_5448_());
        }

        @Override
        public void m_8056_() {
            mob.m_6710_(foe);
            timestamp = ownerFoeTimestamp();
        }

        @Override
        public void m_8041_() {
            // Clearing the target on stop leaves the attack goals with no target to act on.
            mob.m_6710_(null);
        }
    }

    /**
     * Targets whoever last hurt the owner.
     */
    public static class OwnerHurtByTargetGoal extends OwnerFoeTargetGoal {
        public OwnerHurtByTargetGoal(Mob mob, LivingEntity owner) {
            super(mob, owner);
        }

        @Override
        LivingEntity ownerFoe() {
            return owner.m_21188_();
        }

        @Override
        int ownerFoeTimestamp() {
            return owner.m_21213_();
        }
    }

    /**
     * Targets whatever the owner last hurt.
     */
    public static class OwnerHurtTargetGoal extends OwnerFoeTargetGoal {
        public OwnerHurtTargetGoal(Mob mob, LivingEntity owner) {
            super(mob, owner);
        }

        @Override
        LivingEntity ownerFoe() {
            return owner.m_21214_();
        }

        @Override
        int ownerFoeTimestamp() {
            return owner.m_21215_();
        }
    }

    /**
     * Walks to the target and hits it when in reach, once every 20 ticks. A mob with no attack
     * damage of its own hits through EventListener.doHurtTarget, as CustomAttackGoal does.
     */
    public static class MeleeAttackGoal extends Goal {
        private final PathfinderMob mob;
        private final double speedModifier;
        private final boolean followEvenIfNotSeen;
        private final LivingEntity owner;
        /**
         * Counts down one per tick in m_8037_ and is held at 0; a hit can happen only at 0.
         */
        private int ticksUntilNextAttack;

        public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followEvenIfNotSeen, LivingEntity owner) {
            this.mob = mob;
            this.speedModifier = speedModifier;
            this.followEvenIfNotSeen = followEvenIfNotSeen;
            this.owner = owner;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return canFight(mob, owner, mob.m_5448_());
        }

        @Override
        public boolean m_8045_() {
            // With followEvenIfNotSeen false the goal also ends once the navigation's m_26571_
            // reports true.
            return m_8036_() && (followEvenIfNotSeen || !mob.m_21573_().m_26571_());
        }

        @Override
        public void m_8056_() {
            mob.m_21573_().m_5624_(mob.m_5448_(), speedModifier);
            // Reset to 0 so the first tick in reach can already hit.
            ticksUntilNextAttack = 0;
        }

        @Override
        public void m_8041_() {
            mob.m_21573_().m_26573_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = mob.m_5448_();
            if (target == null) {
                return;
            }
            mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // The path is renewed on every tick so the mob keeps after a moving target.
            mob.m_21573_().m_5624_(target, speedModifier);
            ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
            // squared reach: twice the mob's width, squared, plus the target's width
            if (mob.m_20280_(target) <= 2.04 && ticksUntilNextAttack <= 0) {
                // 2.04 is a squared distance, about 1.43 blocks. The next hit is scheduled before
                // the attempt, so a failed attempt still waits out the delay.
                ticksUntilNextAttack = m_183277_(20);
                // Any exception from m_7327_ sends the hit through the fallback instead, with the
                // values 4 and 2.
                try {
                    mob.m_7327_(target);
                }
                catch (Exception exc) {
                    EventListener.doHurtTarget(mob, target, 4, 2);
                }
            }
        }
    }

    /**
     * Closes in until the target is within attackRadius, then shoots it every attackInterval
     * ticks through the mob's own ranged attack.
     */
    public static class RangedBowAttackGoal<T extends Mob & RangedAttackMob> extends Goal {
        private final T mob;
        private final double speedModifier;
        private final int attackInterval;
        /**
         * Stored squared so it compares with m_20280_ directly: a radius of 15 gives 225.
         */
        private final float attackRadiusSqr;
        private int attackTime;

        public RangedBowAttackGoal(T mob, double speedModifier, int attackInterval, float attackRadius) {
            this.mob = mob;
            this.speedModifier = speedModifier;
            this.attackInterval = attackInterval;
            this.attackRadiusSqr = attackRadius * attackRadius;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return mob.m_5448_() != null && mob.m_5448_().m_6084_();
        }

        @Override
        public void m_8056_() {
            // The first shot waits a full attackInterval after the goal starts.
            attackTime = attackInterval;
        }

        @Override
        public void m_8041_() {
            mob.m_21573_().m_26573_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = mob.m_5448_();
            if (target == null) {
                return;
            }
            double distance = mob.m_20280_(target);
            // Outside the radius the mob walks toward the target; inside it stops and shoots from
            // where it stands.
            if (distance > attackRadiusSqr) {
                mob.m_21573_().m_5624_(target, speedModifier);
            }
            else {
                mob.m_21573_().m_26573_();
            }
            mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // The countdown keeps falling while out of range, so with interval 20 a target chased
            // for 30 ticks is shot on the first tick it comes within the radius.
            if (--attackTime <= 0 && distance <= attackRadiusSqr) {
                mob.m_6504_(target, 1.0F);
                // The countdown restarts only after a shot.
                attackTime = attackInterval;
            }
        }
    }

    /**
     * Hits the target when in reach; otherwise fires a small fireball at it every 60 ticks,
     * closing in while it is farther than 16 blocks.
     */
    public static class BlazeAttackGoal extends Goal {
        private final Blaze blaze;
        /**
         * Not reset on start, so a new goal begins at 0 and its first tick already allows an
         * attack; later the value carries over between runs.
         */
        private int attackTime;

        public BlazeAttackGoal(Blaze blaze) {
            this.blaze = blaze;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return blaze.m_5448_() != null && blaze.m_5448_().m_6084_();
        }

        @Override
        public void m_8041_() {
            blaze.m_21573_().m_26573_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = blaze.m_5448_();
            if (target == null) {
                return;
            }
            // Counts down on every tick in both branches, so the delay set by a melee hit also
            // holds back the next fireball, and the other way round.
            attackTime--;
            double distance = blaze.m_20280_(target);
            blaze.m_21563_().m_24960_(target, 10.0F, 10.0F);
            // 4.0 is squared: within 2 blocks the blaze hits every 20 ticks and keeps walking at
            // the target.
            if (distance < 4.0) {
                if (attackTime <= 0) {
                    attackTime = 20;
                    blaze.m_7327_(target);
                }
                blaze.m_21573_().m_5624_(target, 1.0);
            }
            else {
                if (attackTime <= 0) {
                    attackTime = 60;
                    double dx = target.m_20185_() - blaze.m_20185_();
                    // Aims from 1 above the blaze's position to 0.5 above the target's.
                    double dy = target.m_20186_() + 0.5 - (blaze.m_20186_() + 1.0);
                    double dz = target.m_20189_() - blaze.m_20189_();
                    blaze.m_9236_().m_7967_(new SmallFireball(blaze.m_9236_(), blaze, dx, dy, dz));
                }
                // 256 is 16 squared: at 10 blocks, 100, the blaze stands still and shoots; at 20
                // blocks, 400, it also closes in.
                if (distance > 256.0) {
                    blaze.m_21573_().m_5624_(target, 1.0);
                }
                else {
                    blaze.m_21573_().m_26573_();
                }
            }
        }
    }
}
