// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): who may be targeted: alive, not oneself, within range, passing the selector.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

import java.util.function.Predicate;

public class TargetingConditions {
    private double range = -1.0;
    private Predicate<LivingEntity> selector;

    public static TargetingConditions m_148352_() { return new TargetingConditions(); }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean m_26885_(LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_()) return false;
        if (selector != null && !selector.test(target)) return false;
        return attacker == null || range < 0 || attacker.m_20280_(target) <= range * range;
    }
}
