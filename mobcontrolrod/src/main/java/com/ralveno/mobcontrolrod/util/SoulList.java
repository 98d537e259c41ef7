/*
 * Holds the mob soul display names in one static list: 14 English names, then the 14 Russian names
 * in the same mob order, so entry i and entry i+14 name the same soul, e.g. index 0 "Zombie soul"
 * and index 14 "Душа зомби". The list is filled only by constructing a SoulList, and getSoulList
 * hands back that shared list.
 */
package com.ralveno.mobcontrolrod.util;

import java.util.ArrayList;

public class SoulList {
    /**
     * Static, so all instances and direct users share one list, which stays empty until the first
     * construction.
     */
    public static ArrayList<String> souls = new ArrayList<String>();
        /**
         * Each construction fills the shared list anew with the 28 entries.
         */
        public SoulList(){
            // Clearing first keeps the list at 28 entries after repeated constructions instead of
            // growing to 56, 84 and so on.
            souls.clear();
            souls.add("Zombie soul");
            souls.add("Creeper soul");
            souls.add("Enderman soul");
            souls.add("Spider soul");
            souls.add("Skeleton soul");
            souls.add("Brutal piglin soul");
            souls.add("Hoglin soul");
            souls.add("Piglin soul");
            souls.add("Zombified piglin soul");
            souls.add("Wither skeleton soul");
            souls.add("Ghast soul");
            souls.add("Blaze soul");
            souls.add("Iron golem soul");
            souls.add("Snow golem soul");
            souls.add("Душа зомби");
            souls.add("Душа крипера");
            souls.add("Душа эндермена");
            souls.add("Душа паука");
            souls.add("Душа скелета");
            souls.add("Душа брутального пиглина");
            souls.add("Душа хоглина");
            souls.add("Душа пиглина");
            souls.add("Душа свинозомби");
            souls.add("Душа скелета-иссушителя");
            souls.add("Душа гаста");
            souls.add("Душа ифрита");
            souls.add("Душа железного голема");
            souls.add("Душа снежного голема");

        }

        /**
         * Returns the shared list itself, so changes made by one caller are seen by every other
         * holder.
         */
        public ArrayList<String> getSoulList(){
            return souls;
        }
}
