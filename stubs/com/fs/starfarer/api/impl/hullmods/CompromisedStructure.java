// Stand-in for the host game's API: the compromised-structure d-mod's cost change, more supplies a month.
package com.fs.starfarer.api.impl.hullmods;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class CompromisedStructure {
    public static final float SUPPLY_INCREASE_PERCENT = 20f;

    public static void modifyCost(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
        stats.getSuppliesPerMonth().modifyPercent(id, SUPPLY_INCREASE_PERCENT);
    }

    public static String getCostDescParam(int index, int startIndex) {
        if (index == startIndex) return Math.round(SUPPLY_INCREASE_PERCENT) + "%";
        return null;
    }
}
