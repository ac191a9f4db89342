/*
 * Hull mod that gives up 20% of beam range for 10% more beam damage and depends on
 * TSC_ParticleConduits. isApplicableToShip refuses ships without that mod or with
 * TSC_ShieldedPlating or TSC_Sandcaster. After the ship is created, the mod removes itself and
 * adds TSC_Missing if any required mod is gone.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.util.HashSet;
import java.util.Set;

public class TSC_GravitonLensing extends BaseHullMod {

    private static final Set<String> REQUIRED_HULLMODS = new HashSet<>();

    private String ERROR = "TSC_Missing";
    private String MOD = "TSC_GravitonLensing";

    public static final float BEAM_RANGE_PENALTY = 20f;
    public static final float BEAM_DAMAGE_BONUS = 10f;

    static {
        REQUIRED_HULLMODS.add("TSC_ParticleConduits");
    }

    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {

        // 0 - BEAM_RANGE_PENALTY makes a -20 percent modifier, so a beam with range 1000 reaches
        // 800.
        stats.getBeamWeaponRangeBonus().modifyPercent(id, 0 - BEAM_RANGE_PENALTY);
        stats.getBeamWeaponDamageMult().modifyPercent(id, BEAM_DAMAGE_BONUS);
    }

    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        for (String s : REQUIRED_HULLMODS)
        {
            if (!ship.getVariant().getHullMods().contains(s))
            {
                // Replaces itself with the TSC_Missing marker when the requirement is not met.
                ship.getVariant().removeMod(MOD);
                ship.getVariant().addMod(ERROR);
            }
        }
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {

        if (index == 0) return "" + (int)BEAM_DAMAGE_BONUS;
        if (index == 1) return "" + (int)BEAM_RANGE_PENALTY;
        if (index == 2) return "粒子集成管道";
        return null;
    }

    @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        // ship is used here before any null check, so callers must pass a non-null ship.
        if (!ship.getVariant().hasHullMod("TSC_ParticleConduits")) return false;
        else if (ship != null && ship.getVariant().hasHullMod("TSC_ShieldedPlating")) return false;
        else if (ship != null && ship.getVariant().hasHullMod("TSC_Sandcaster")) return false;
        else return true;
    }

    @Override
    public String getUnapplicableReason(ShipAPI ship) {
        if (ship != null && ship.getVariant().hasHullMod("TSC_ParticleConduits")){
            // When the required mod is present and neither blocker is, the reason returned is
            // null.
            if (ship != null && ship.getVariant().hasHullMod("TSC_ShieldedPlating")) return "不兼容{硬光镀层}";
            else if (ship != null && ship.getVariant().hasHullMod("TSC_Sandcaster")) return "不兼容{微砂生成器}";
            else return null;
        }
        else {
            return "缺少{粒子集成管道}";
        }
    }
}
