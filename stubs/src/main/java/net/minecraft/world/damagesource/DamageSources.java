// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the damage sources an entity can make.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;

/**
 * Sources here hold a bare message id, not the game's damage-type registry entry.
 */
public class DamageSources {
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob, mob); }

    public DamageSource m_269075_(Player player) { return new DamageSource("player", player, player); }

    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) { return new DamageSource("arrow", arrow, owner); }

    public DamageSource m_269453_(Projectile fireball, Entity owner) { return new DamageSource("fireball", fireball, owner); }
}
