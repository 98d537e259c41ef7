// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): now and then targets the nearest entity of a class that passes the selector.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    protected final int f_26049_;
    protected LivingEntity f_26050_;
    protected TargetingConditions f_26051_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.f_26048_ = targetType;
        this.f_26049_ = m_186073_(10);
        this.f_26051_ = TargetingConditions.m_148352_().m_26883_(m_7623_()).m_26888_(selector);
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (f_26049_ > 0 && f_26135_.m_217043_().m_188503_(f_26049_) != 0) return false;
        // The search box grows by the follow range on every axis here; Minecraft's goal grows it
        // by only 4 blocks vertically.
        f_26050_ = f_26135_.m_9236_().m_45971_(f_26048_, f_26051_, f_26135_, f_26135_.m_20191_().m_82400_(m_7623_())).stream()
                .min(Comparator.comparingDouble(e -> e.m_20280_(f_26135_))).orElse(null);
        return f_26050_ != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26050_);
    }
}
