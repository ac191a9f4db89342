/*
 * Hull mod that trades mobility for toughness. Before the ship is created it multiplies armor by
 * 1.5 and flux capacity and dissipation by 1.05. It also multiplies top speed, acceleration,
 * deceleration, turn rate and turn acceleration by 0.9 each.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class TSC_BuffArmor extends BaseHullMod {
    private static final float ARMOR_MULT = 1.5f;
    private static final float CAPACITY_MULT = 1.05f;
    private static final float DISSIPATION_MULT = 1.05f;
    private static final float HANDLING_MULT = 0.9f;

    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {

        stats.getArmorBonus().modifyMult(id, ARMOR_MULT);
        stats.getFluxCapacity().modifyMult(id, CAPACITY_MULT);
        stats.getFluxDissipation().modifyMult(id, DISSIPATION_MULT);
        // HANDLING_MULT also scales top speed, not only turning: with no other modifiers, a top
        // speed of 200 becomes 180.
        stats.getMaxSpeed().modifyMult(id, HANDLING_MULT);

        stats.getAcceleration().modifyMult(id, HANDLING_MULT);
        stats.getDeceleration().modifyMult(id, HANDLING_MULT);
        stats.getMaxTurnRate().modifyMult(id, HANDLING_MULT);
        stats.getTurnAcceleration().modifyMult(id, HANDLING_MULT);
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {

        // Tooltip values are fixed strings and are not built from the constants above, so changing
        // a multiplier leaves the text as it is; any other index returns null.
        if (index == 0) return "4";
        if (index == 1) return "50";
        if (index == 2) return "10";
        return null;
    }
}
