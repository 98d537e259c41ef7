/*
 * Estimates soul drop rates by killing many freshly summoned mobs and counting the kills whose
 * output names one soul item.
 */
package com.ralveno.mobcontrolrod;

import static com.ralveno.mobcontrolrod.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Soul drop chances, by bounds over many kills (about 1 in 10^4 or rarer to fail by chance). */
class SoulDropRatesTest {
    static int drops(String type, String soul, int kills) {
        at(20000, "minecraft:iron_ingot");
        int n = 0;
        // Each mob appears 50 blocks from Dev.
        for (int i = 0; i < kills; i++) if (kill(summon(type, 20050, 0)).contains("minecraft:item '1 " + soul + "'")) n++;
        return n;
    }

    @Test
    void zombieDropsItsSoulAboutOneKillInNine() {
        int n = drops("zombie", "zombie_soul", 300);
        // About 300 / 9 = 33 drops are expected; 12 to 60 leaves room for chance.
        assertTrue(n >= 12 && n <= 60, n + " of 300");
    }

    @Test
    void ghastAndBruteDropTheirSoulAboutHalfTheTime() {
        int ghast = drops("ghast", "ghast_soul", 100), brute = drops("piglin_brute", "brutalpiglin_soul", 100);
        // About 50 are expected; 30 to 75 is the allowed spread.
        assertTrue(ghast >= 30 && ghast <= 75, ghast + " of 100");
        assertTrue(brute >= 30 && brute <= 75, brute + " of 100");
    }
}
