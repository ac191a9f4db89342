/*
 * Hull mod that clears marker mods after the ship is created. If the variant's permanent mods
 * include TSC_Missing or TSC_Incompatible, it removes both markers and TSC_ParticleConduits from
 * the permanent mods.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;

public class TSC_HullmodRemoval extends BaseHullMod {

    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {

        if (ship.getVariant().getPermaMods().contains("TSC_Missing") || ship.getVariant().getPermaMods().contains("TSC_Incompatible")) {
            // All three are removed together even when only one marker was present.
            ship.getVariant().removePermaMod("TSC_Missing");
            ship.getVariant().removePermaMod("TSC_ParticleConduits");
            ship.getVariant().removePermaMod("TSC_Incompatible");
        }
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {

        if (index == 0) return "警告";
        return null;
    }
}
