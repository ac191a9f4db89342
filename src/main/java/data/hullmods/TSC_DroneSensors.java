/*
 * Hull mod that cuts sight radius by 75 percent and shows that figure as its single tooltip value.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class TSC_DroneSensors extends BaseHullMod {
    public static float RANGE_PENALTY = 75f;

    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {

        // A negative percent: with no other modifiers, a sight radius of 1000 becomes 250.
        stats.getSightRadiusMod().modifyPercent(id, -RANGE_PENALTY);
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {

        if (index == 0) return "" + (int)RANGE_PENALTY;
        return null;
    }
}
