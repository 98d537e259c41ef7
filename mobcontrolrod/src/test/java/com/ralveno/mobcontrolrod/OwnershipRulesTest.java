/*
 * Checks whom mobs tamed with the creative rod attack, and which tagged mobs get owned AI back
 * after a restart. Each test first calls at() with its own x, which clears earlier mobs, then
 * summons mobs, tames them with use and advances time with tick.
 */
package com.ralveno.mobcontrolrod;

import static com.ralveno.mobcontrolrod.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Who an owned mob fights, and whose name restores ownership. */
class OwnershipRulesTest {
    static final String CREATIVE = "mobcontrolrod:creative_mobcontrolrod";

    @Test
    void onlyMobsWithin16BlocksTakeTheTargetAtOnceTheRestByTheirGoal() {
        at(16000, CREATIVE);
        // near is 10 blocks from Dev and far is 30, on either side of the 16-block reach.
        int near = summon("zombie", 16010, 0), far = summon("zombie", 16030, 0);
        run("use " + near, "use " + far, "tick 2");
        int pig = summon("pig", 16000, 3);
        run("hit " + pig + " 1");
        assertSame(mob(pig), mob(near).m_5448_());
        // far only gets the pig once a further tick lets its goal run.
        assertNull(mob(far).m_5448_());
        run("tick");
        assertSame(mob(pig), mob(far).m_5448_(), "OwnerHurtTargetGoal did not pick up what the owner hurt");
    }

    @Test
    void ownedMobFightsWhoeverHurtsItsOwner() {
        at(17000, CREATIVE);
        int guard = summon("zombie", 17002, 0);
        run("use " + guard, "tick 2");
        int enemy = summon("zombie", 17004, 2);
        // The enemy's hit on Dev must land, or the guard has nothing to answer.
        assertTrue(mob(enemy).m_7327_(game.player));
        run("tick 60");
        assertSame(mob(enemy), mob(guard).m_5448_());
        assertTrue(mob(enemy).m_21223_() < 20, "the guard never hit the enemy");
    }

    @Test
    void ownerIsNeverTargetedNorHit() {
        at(18000, CREATIVE);
        int guard = summon("zombie", 18001, 0);
        run("use " + guard, "tick 2", "hit 1 1 arrow", "tick 5");
        assertSame(game.player, game.player.m_21188_());
        assertNull(mob(guard).m_5448_(), "targeted after the owner hurt himself");
        float health = game.player.m_21223_();
        // Even with Dev forced on the guard as its target, Dev must take no damage.
        mob(guard).m_6710_(game.player);
        run("tick 40");
        assertEquals(health, game.player.m_21223_(), "the guard hit its owner");
    }

    @Test
    void restartRestoresOwnershipOnlyForTheOwnersExactName() {
        at(19000, "minecraft:iron_ingot");
        int alex = summon("zombie", 19003, 0), dev2 = summon("zombie", 19003, 3), wild = summon("zombie", 19003, 6);
        mob(alex).m_20049_("mobcontrolrod:ownedbyAlex");
        // Dev2 is not the player's exact name Dev, so its mob ends like Alex's, without the follow
        // goal that tamed mobs get.
        mob(dev2).m_20049_("mobcontrolrod:ownedbyDev2");
        run("restart");
        for (int z : new int[]{alex, dev2})
            assertEquals("[3:CustomRandomStrollGoal, 6:FloatGoal, 5:LookAtPlayerGoal] / []", goals(z));
        assertEquals("[] / []", goals(wild), "an unowned mob lost its own AI");
    }
}
