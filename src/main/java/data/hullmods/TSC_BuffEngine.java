/*
 * Hull mod that makes the ship more mobile but less tough. Before the ship is created it adds a
 * flat 10 to top speed, doubles acceleration, deceleration and turn rate, and quadruples turn
 * acceleration. It raises flux capacity and dissipation by 5%, multiplies engine damage taken by
 * 1.5, and multiplies armor by 0.8.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class TSC_BuffEngine extends BaseHullMod {
    private static final float SPEED_MULT = 1.25f;
    private static final float ACCELERATION_MULT = 2f;
    private static final float DAMAGE_MULT = 1.5f;
    private static final float ARMOR_MULT = 0.8f;
    private static final float CAPACITY_MULT = 1.05f;
    private static final float DISSIPATION_MULT = 1.05f;

    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {

        // A flat amount, the same for every hull size, rather than a multiplier.
        stats.getMaxSpeed().modifyFlat(id, 10f);
        stats.getAcceleration().modifyMult(id, ACCELERATION_MULT);
        stats.getDeceleration().modifyMult(id, ACCELERATION_MULT);
        // ACCELERATION_MULT * 2 evaluates to 4, so turn acceleration grows twice as much as the
        // other handling stats.
        stats.getTurnAcceleration().modifyMult(id, ACCELERATION_MULT * 2);
        stats.getMaxTurnRate().modifyMult(id, ACCELERATION_MULT);
        stats.getFluxCapacity().modifyMult(id, CAPACITY_MULT);
        stats.getFluxDissipation().modifyMult(id, DISSIPATION_MULT);

        stats.getEngineDamageTakenMult().modifyMult(id, DAMAGE_MULT);
        stats.getArmorBonus().modifyMult(id, ARMOR_MULT);
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {

        // Fixed strings that are not built from the constants, so the tooltip does not follow
        // changes to them.
        if (index == 0) return "4";
        if (index == 1) return "25";
        if (index == 2) return "19";
        if (index == 3) return "50";
        return null;
    }
}
