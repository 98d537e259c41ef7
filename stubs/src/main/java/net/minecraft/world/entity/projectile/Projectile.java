// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a projectile: flies straight and hurts the first living entity, other than its owner, that it reaches.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity m_19749_() { return owner; }

    public void m_5602_(Entity owner) { this.owner = owner; }

    /**
     * The inaccuracy argument is ignored here; Minecraft's projectile adds random spread scaled by
     * it.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
    }

    protected abstract DamageSource source();

    protected abstract float damage();

    protected void m_5790_(LivingEntity target) {
        if (target.m_6469_(source(), damage()) && owner instanceof LivingEntity shooter) shooter.m_21335_(target);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 step = m_20184_().m_82490_(0.25);
        for (int i = 0; i < 4 && !m_213877_(); i++) {
            m_6034_(m_20185_() + step.f_82479_, m_20186_() + step.f_82480_, m_20189_() + step.f_82481_);
            for (Entity e : m_9236_().m_45933_(this, m_20191_().m_82400_(0.3))) {
                if (e != owner && e instanceof LivingEntity living && living.m_6084_()) {
                    m_5790_(living);
                    m_146870_();
                    return;
                }
            }
        }
        if (!m_213877_() && (m_20186_() < 64 || f_19797_ > 100)) m_146870_();
    }
}
