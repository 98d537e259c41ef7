/*
 * Plays the mod's main item as a player would and checks registration, soul drops and counts,
 * taming with the survival and creative rods, the tooltip, the goals given to owned mobs, and
 * ownership restored after a restart. Each test summons its mobs at its own x coordinate, and
 * results are read from command output, tags, goal names and the off-hand rod's soul count.
 */
package com.ralveno.mobcontrolrod;

import static com.ralveno.mobcontrolrod.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralveno.mobcontrolrod.item.custom.CreativeMobControlRodItem;
import com.ralveno.mobcontrolrod.util.ModSoundEvents;
import java.util.List;
import java.util.Set;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Loading, taming, souls, the tooltip, owned mobs' AI and restored ownership, acting as the player does. */
class MobControlRodTest {
    /**
     * Item ids for the survival rod and the creative rod.
     */
    static final String ROD = "mobcontrolrod:mobcontrolrod", CREATIVE = "mobcontrolrod:creative_mobcontrolrod";

    @Test
    void loadsItemsTabConfigAndSetup() {
        String boot = game.bootOutput;
        for (String item : List.of("mobcontrolrod", "mobcontrolcore", "zombie_soul", "creeper_soul", "brutalpiglin_soul",
                "witherskeleton_soul", "skeleton_soul", "spider_soul", "zombiepiglin_soul", "enderman_soul", "snowgolem_soul",
                "irongolem_soul", "blaze_soul", "hoglin_soul", "ghast_soul", "piglin_soul", "hell_core", "overworld_core",
                "golem_core", "emerald_stick", "empty_spawn_egg", "creative_mobcontrolrod"))
            assertTrue(boot.contains("registered item mobcontrolrod:" + item + "\n"), item);
        // The tab line lists its title, icon and entries in order, ending with the three items
        // that the other test class also checks.
        assertTrue(boot.contains("registered creative_mode_tab mobcontrolrod:mobcontrolrod: title 'Mob Control Rod', icon mobcontrolrod, "
                + "entries mobcontrolrod, blaze_soul, brutalpiglin_soul, creeper_soul, enderman_soul, ghast_soul, hoglin_soul, "
                + "irongolem_soul, piglin_soul, skeleton_soul, snowgolem_soul, spider_soul, witherskeleton_soul, zombiepiglin_soul, "
                + "zombie_soul, golem_core, hell_core, overworld_core, creative_mobcontrolrod, empty_spawn_egg, emerald_stick, "
                + "mobcontrolcore, mobcommandsrod, patrolrod, defender_block\n"), boot);
        // The config value and item list are read after boot: 42 and the iron ingot, which the
        // setup logs as well.
        assertEquals(42, Config.magicNumber);
        assertTrue(Config.items.contains(Items.f_42416_));
        assertTrue(boot.contains("HELLO FROM COMMON SETUP") && boot.contains("The magic number is... 42")
                && boot.contains("ITEM >> iron_ingot"), boot);
        assertTrue(boot.contains("HELLO FROM CLIENT SETUP"), boot);
        assertNotNull(ModSoundEvents.SOUNDS);
    }

    @Test
    void survivalRodSpendsCollectedSouls() {
        at(1000, ROD);
        // Two iron golems killed with the rod in the off hand give the 12 souls the next steps
        // need.
        kill(summon("iron_golem", 1030, 0));
        kill(summon("iron_golem", 1030, 0));
        int pig = summon("pig", 1003, 0);
        // The pig starts owned by another player; taming with the rod replaces that tag.
        mob(pig).m_20049_("mobcontrolrod:ownedbyAlex");
        String out = run("use " + pig);
        // A pig costs 10, its health truncated, and 12 less 10 leaves 2.
        assertTrue(out.contains("[to Dev] You spent 10 souls and tamed Pig.\nSouls remain: 2"), out);
        assertEquals(2, souls());
        // The tag set is exactly these two, so the old owner's tag is gone.
        assertEquals(Set.of("mobcontrolrod:ownedbyDev", "mobcontrolrod:tamed"), mob(pig).m_19880_());
        assertTrue(goals(pig).contains("CustomFollowGoal"), goals(pig));
    }

    @Test
    void creativeRodTamesFrom99999() {
        at(2000, CREATIVE);
        int golem = summon("iron_golem", 2003, 0);
        assertTrue(run("use " + golem).contains("[to Dev] You tamed Iron Golem."));
        // The creative rod's count falls from 99999 by 100 for the iron golem, to 99899.
        assertEquals(99899, ((CreativeMobControlRodItem) off().m_41720_()).getSouls(off()));
        assertTrue(mob(golem).m_19880_().contains("mobcontrolrod:ownedbyDev"));
    }

    @Test
    void eachMobTypeDropsItsSoul() {
        at(3000, "minecraft:iron_ingot");
        String[][] souls = {{"zombie", "zombie_soul"}, {"creeper", "creeper_soul"}, {"blaze", "blaze_soul"},
                {"piglin_brute", "brutalpiglin_soul"}, {"enderman", "enderman_soul"}, {"ghast", "ghast_soul"},
                {"hoglin", "hoglin_soul"}, {"iron_golem", "irongolem_soul"}, {"skeleton", "skeleton_soul"},
                {"snow_golem", "snowgolem_soul"}, {"spider", "spider_soul"}, {"wither_skeleton", "witherskeleton_soul"},
                {"zombified_piglin", "zombiepiglin_soul"}, {"piglin", "piglin_soul"}};
        for (String[] s : souls) {
            boolean dropped = false;
            // Up to 200 kills are tried per type, so a soul that drops by chance can still pass.
            for (int i = 0; i < 200 && !dropped; i++) dropped = kill(summon(s[0], 3050, 0)).contains("minecraft:item '1 " + s[1] + "'");
            assertTrue(dropped, s[0] + " never dropped " + s[1]);
        }
    }

    @Test
    void killWithRodInOffHandCollectsSouls() {
        at(4000, ROD);
        kill(summon("zombie", 4030, 0));
        // One zombie kill adds 1 soul; in the tooltip test a piglin brute gives 3.
        assertEquals(1, souls());
    }

    @Test
    void tooltipShowsSouls() {
        at(5000, ROD);
        kill(summon("piglin_brute", 5030, 0));
        assertTrue(run("tooltip offhand").contains("Souls collected: 3"));
    }

    @Test
    void ownedMobsTargetWhatTheirOwnerHurts() {
        at(6000, CREATIVE);
        int zombie = summon("zombie", 6005, 0);
        run("use " + zombie);
        int pig = summon("pig", 6003, 3);
        // After the player hits the pig once, the owned zombie takes the pig as its target.
        run("hit " + pig + " 1");
        assertSame(mob(pig), mob(zombie).m_5448_());
    }

    @Test
    void ownedMobAiFollowsAndFights() {
        at(7000, CREATIVE);
        int zombie = summon("zombie", 7002, 0), skeleton = summon("skeleton", 7002, 3), blaze = summon("blaze", 7002, -3);
        run("use " + zombie, "use " + skeleton, "use " + blaze);
        for (String g : List.of("CustomFollowGoal", "CustomRandomStrollGoal", "FloatGoal", "LookAtPlayerGoal", "MeleeAttackGoal",
                "OwnerHurtByTargetGoal", "OwnerHurtTargetGoal"))
            assertTrue(goals(zombie).contains(g), goals(zombie));
        // A skeleton gets the ranged goal and a blaze the blaze goal, with no melee goal for
        // either.
        assertTrue(goals(skeleton).contains("RangedBowAttackGoal") && !goals(skeleton).contains("Melee"), goals(skeleton));
        assertTrue(goals(blaze).contains("BlazeAttackGoal") && !goals(blaze).contains("Melee"), goals(blaze));
        // The player moves 38 blocks off; after 200 ticks the zombie must be past x 7025 to show
        // it followed.
        run("tp 7040 64 0", "tick 200");
        assertTrue(mob(zombie).m_20185_() > 7025, "zombie stayed at x " + mob(zombie).m_20185_());
    }

    @Test
    void ownershipRestoredAtRestart() {
        at(9000, "minecraft:iron_ingot");
        int zombie = summon("zombie", 9003, 0);
        // The ownership tag is added by hand with no rod, so only the restore at restart can give
        // the zombie its goals.
        mob(zombie).m_20049_("mobcontrolrod:ownedbyDev");
        run("restart");
        assertTrue(goals(zombie).contains("CustomFollowGoal") && goals(zombie).contains("OwnerHurtTargetGoal"), goals(zombie));
    }
}
