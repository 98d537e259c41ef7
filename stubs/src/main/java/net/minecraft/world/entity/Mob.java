// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a mob: goal and target selectors run each server tick, then its navigation;
// setTarget fires LivingChangeTargetEvent; a mob with no attack damage of its own fails doHurtTarget as the game does.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

import java.util.EnumMap;
import java.util.Map;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected final PathNavigation f_21344_;
    protected final LookControl f_21342_;
    private LivingEntity target;
    private BlockPos restrictCenter = BlockPos.f_121853_;
    private float restrictRadius = -1.0F;
    private boolean canPickUpLoot;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = new PathNavigation(this, level);
        this.f_21342_ = new LookControl(this);
        if (level != null && !level.f_46443_) m_8099_();
    }

    protected void m_8099_() {
    }

    /** Stand-in hook: a mob loaded from a saved world starts with its own goals and no target. */
    public void reload() {
        f_21345_.m_262460_(goal -> true);
        f_21346_.m_262460_(goal -> true);
        target = null;
        m_8099_();
    }

    public PathNavigation m_21573_() { return f_21344_; }

    public LookControl m_21563_() { return f_21342_; }

    public LivingEntity m_5448_() { return target; }

    public void m_6710_(LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (!MinecraftForge.EVENT_BUS.post(event)) this.target = event.getNewTarget();
    }

    public boolean m_7327_(Entity target) {
        Double damage = m_6095_().attackDamage;
        if (damage == null) throw new IllegalArgumentException("Can't find attribute minecraft:generic.attack_damage");
        // Base damage only; the game adds weapon enchantment damage, knockback and fire aspect.
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage.floatValue());
        if (hurt) {
            m_19970_(this, target);
            m_21335_(target);
        }
        return hurt;
    }

    /**
     * Only stored: nothing here picks up loot or rolls these drop chances, unlike the game's mob.
     */
    public void m_21553_(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }

    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    public void m_21446_(BlockPos center, int radius) {
        this.restrictCenter = center;
        this.restrictRadius = radius;
    }

    public boolean m_21533_() { return m_21444_(m_20097_().m_7494_()); }

    public boolean m_21444_(BlockPos pos) {
        return restrictRadius == -1.0F || restrictCenter.m_203198_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) < restrictRadius * restrictRadius;
    }

    public BlockPos m_21534_() { return restrictCenter; }

    public float m_21535_() { return restrictRadius; }

    public boolean m_21536_() { return restrictRadius != -1.0F; }

    @Override
    protected void m_6140_() {
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        // No move, look or jump control ticks afterwards here, so a look target is only recorded.
        f_21344_.m_7638_();
    }
}
