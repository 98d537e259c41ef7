package com.ralveno.mobcontrolrod;

import com.ralveno.mobcontrolrod.item.custom.MobControlRodItem;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import standin.Launcher;

/** Drives the shared game as the player does; each test works at its own x. */
final class Play {
    static final Launcher game = Launcher.boot();

    static String run(String... actions) {
        StringBuilder out = new StringBuilder();
        for (String a : actions) out.append(game.run(a));
        return out.toString();
    }

    /**
     * Clears away the mobs of earlier tests (so no owned mob or old foe of Dev's interferes), then moves Dev to
     * (x, 64, 0), English, iron ingot in the main hand and the given item in the off hand.
     */
    static void at(int x, String offhand) {
        game.server.m_129783_().m_8583_().forEach(e -> { if (e instanceof Mob) e.m_142687_(Entity.RemovalReason.DISCARDED); });
        run("tp " + x + " 64 0", "lang en_us", "give minecraft:iron_ingot mainhand", "give " + offhand + " offhand");
    }

    static int id(String out) {
        Matcher m = Pattern.compile("\\+ #(\\d+) ").matcher(out);
        if (!m.find()) throw new AssertionError("nothing appeared: " + out);
        return Integer.parseInt(m.group(1));
    }

    static int summon(String type, int x, int z) {
        return id(run("summon minecraft:" + type + " " + x + " 64 " + z));
    }

    static String kill(int id) {
        return run("hit " + id + " 1000");
    }

    static Mob mob(int id) {
        return (Mob) game.server.m_129783_().m_6815_(id);
    }

    static String goals(int id) {
        return mob(id).f_21345_.m_148105_() + " / " + mob(id).f_21346_.m_148105_();
    }

    static ItemStack off() {
        return game.player.m_21120_(InteractionHand.OFF_HAND);
    }

    static int souls() {
        return ((MobControlRodItem) off().m_41720_()).getSouls(off());
    }

    static void setSouls(int n) {
        ((MobControlRodItem) off().m_41720_()).setSouls(off(), n);
    }
}
