/*
 * Checks the rods' soul prices and messages: taming costs current health, kills add souls, short
 * balances and untamable mobs change nothing, text follows Dev's language, and tamed aquatic mobs
 * get no float goal.
 */
package com.ralveno.mobcontrolrod;

import static com.ralveno.mobcontrolrod.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Soul cost and gain, refusals, language and the aquatic rule of the rods. */
class TamingRulesTest {
    static final String ROD = "mobcontrolrod:mobcontrolrod", CREATIVE = "mobcontrolrod:creative_mobcontrolrod";

    @Test
    void costIsCurrentHealthTruncatedAndAnEqualBalanceSuffices() {
        at(10000, ROD);
        setSouls(15);
        int zombie = summon("zombie", 10003, 0);
        // A 20-health zombie hit for 4.5 keeps 15.5, which truncates to a cost of 15, exactly the
        // balance.
        run("hit " + zombie + " 4.5");
        String out = run("use " + zombie);
        assertTrue(out.contains("You spent 15 souls and tamed Zombie.\nSouls remain: 0"), out);
        assertEquals(0, souls());
    }

    @Test
    void gainIsMaxHealthOver15TruncatedButAtLeastOne() {
        at(11000, ROD);
        // A pig's 10 max health over 15 gives 0, which is raised to 1; an iron golem's 100 gives
        // 6, so the total is 1 + 6 = 7.
        kill(summon("pig", 11030, 0));
        assertEquals(1, souls());
        kill(summon("iron_golem", 11030, 0));
        assertEquals(7, souls());
    }

    @Test
    void tooFewSoulsChangesNothing() {
        at(12000, ROD);
        setSouls(9);
        int pig = summon("pig", 12003, 0);
        String before = goals(pig);
        String out = run("use " + pig);
        // The pig's 10 health costs 10, one more than the 9 held.
        assertTrue(out.contains("Not enough souls. You need 10 to tame Pig.\nSouls remain: 9"), out);
        assertEquals(9, souls());
        // A refused taming must add nothing to m_19880_ and must leave the goals as they were.
        assertTrue(mob(pig).m_19880_().isEmpty());
        assertEquals(before, goals(pig));
    }

    @Test
    void ghastIsUntamableAndCostsNothing() {
        at(13000, ROD);
        setSouls(50);
        String out = run("use " + summon("ghast", 13003, 0));
        assertTrue(out.contains("[to Dev] This mob is untamable."), out);
        // No price is charged or even printed.
        assertFalse(out.contains("You spent"), out);
        assertEquals(50, souls());
    }

    @Test
    void russianPlayerGetsRussianText() {
        at(14000, ROD);
        setSouls(20);
        run("lang ru_ru");
        // The finally puts Dev back in English even when an assertion fails, since every test
        // shares the one game.
        try {
            String out = run("use " + summon("zombie", 14003, 0));
            assertTrue(out.contains("Вы потратили 20 душ и приручили Zombie.\nДуш осталось: 0"), out);
            // The creative rod's message has no price or balance line.
            out = run("give " + CREATIVE + " offhand", "use " + summon("pig", 14003, 3));
            assertTrue(out.contains("[to Dev] Вы приручили Pig."), out);
        } finally {
            run("lang en_us");
        }
    }

    @Test
    void aquaticMobsGetNoFloatGoal() {
        at(15000, CREATIVE);
        int cod = summon("cod", 15003, 0), squid = summon("squid", 15003, 3), pig = summon("pig", 15003, -3);
        run("use " + cod, "use " + squid, "use " + pig);
        for (int fish : new int[]{cod, squid})
            assertTrue(goals(fish).contains("CustomFollowGoal") && !goals(fish).contains("FloatGoal"), goals(fish));
        assertTrue(goals(pig).contains("6:FloatGoal"), goals(pig));
    }
}
