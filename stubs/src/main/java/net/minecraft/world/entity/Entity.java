// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): an entity with id, type, level, position, tags and removal.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity {
    private static final AtomicInteger f_19843_ = new AtomicInteger();
    private final int id = f_19843_.incrementAndGet();
    private final EntityType<?> type;
    private Level f_19853_;
    private double x, y, z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private final Set<String> tags = new LinkedHashSet<>();
    public int f_19797_;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
    }

    public int m_19879_() { return id; }

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return f_19853_; }

    public MinecraftServer m_20194_() { return f_19853_.m_7654_(); }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public int m_146903_() { return (int) Math.floor(x); }

    public int m_146904_() { return (int) Math.floor(y); }

    public int m_146907_() { return (int) Math.floor(z); }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20097_() { return BlockPos.m_274561_(x, y - 0.2, z); }

    /**
     * Every type gets the same 0.6 by 1.8 box here; the game sizes it from the type's dimensions.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public float m_146908_() { return yRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }

    public double m_20280_(Entity other) { return m_20182_().m_82557_(other.m_20182_()); }

    public double m_20275_(double px, double py, double pz) { return m_20182_().m_82557_(new Vec3(px, py, pz)); }

    public Set<String> m_19880_() { return tags; }

    public boolean m_20049_(String tag) { return tags.add(tag); }

    public Component m_7755_() { return type.m_20676_(); }

    public Component m_5446_() { return m_7755_(); }

    public RandomSource m_217043_() { return f_19796_; }

    public DamageSources m_269291_() { return new DamageSources(); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /**
     * Fire protection does not shorten the time here, as it does for living entities in the game.
     */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }

    public int m_20094_() { return remainingFireTicks; }

    public boolean m_20160_() { return false; }

    public boolean m_20069_() { return false; }

    public boolean m_6084_() { return removalReason == null; }

    public boolean m_213877_() { return removalReason != null; }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
            f_19853_.removeEntity(this);
        }
    }

    public RemovalReason m_146911_() { return removalReason; }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    /**
     * Fire only counts down here; the game also hurts a burning entity each second.
     */
    public void m_8119_() {
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public Iterable<ItemStack> m_6167_() { return List.of(); }

    public void m_19970_(LivingEntity attacker, Entity target) {
    }

    /**
     * Writes only the type id and the comma-joined tags; the game saves position, motion, rotation
     * and more, with tags as a list.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128359_("id", String.valueOf(EntityType.m_20613_(type)));
        tag.m_128359_("Tags", String.join(",", tags));
        return tag;
    }

    public CompoundTag serializeNBT() { return m_20240_(new CompoundTag()); }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + Math.round(x * 100) / 100.0 + ", y=" + Math.round(y * 100) / 100.0 + ", z=" + Math.round(z * 100) / 100.0 + "]";
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
