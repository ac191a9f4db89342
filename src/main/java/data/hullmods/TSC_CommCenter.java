/*
 * Hull mod that cuts ballistic, missile and energy rate of fire by a percentage that shrinks as
 * hull size grows. It can be fitted only to ships that already carry TSC_Combat. After the ship is
 * created it checks every id in REQUIRED_HULLMODS, and if one is absent it removes itself from the
 * variant and adds TSC_Missing. The penalty values in the tooltip are read from the same map that
 * drives the stat changes.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TSC_CommCenter extends BaseHullMod {

    /**
     * Hull mod ids that must be present on the variant; they are checked only after the ship is
     * created.
     */
    private static final Set<String> REQUIRED_HULLMODS = new HashSet<>();

    private String ERROR = "TSC_Missing";
    private String MOD = "TSC_CommCenter";

    public static final float DRONE_BUFF = 25;

    static {
        REQUIRED_HULLMODS.add("TSC_Combat");
    }

    // Rate of fire penalty in percent per hull size
    private static Map mag = new HashMap();
    static {
        // Each hull size that reaches the stat code needs an entry here, because the Float casts
        // below unbox whatever the lookup returns; FIGHTER's 0 gives a multiplier of 1.
        mag.put(ShipAPI.HullSize.FIGHTER, 0f);
        mag.put(ShipAPI.HullSize.FRIGATE, 75F);
        mag.put(ShipAPI.HullSize.DESTROYER, 60F);
        mag.put(ShipAPI.HullSize.CRUISER, 45F);
        mag.put(ShipAPI.HullSize.CAPITAL_SHIP, 30F);
    }

    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {

        // The percent is turned into a multiplier: a destroyer's 60 gives 1 - 0.6 = 0.4, so its
        // weapons fire at 40% of their normal rate, and a capital's 30 gives 0.7.
        stats.getBallisticRoFMult().modifyMult(id, 1f - (Float)mag.get(hullSize) * 0.01f);
        stats.getMissileRoFMult().modifyMult(id, 1f - (Float)mag.get(hullSize) * 0.01f);
        stats.getEnergyRoFMult().modifyMult(id, 1f - (Float)mag.get(hullSize) * 0.01f);
    }

    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        for (String s : REQUIRED_HULLMODS)
        {
            if (!ship.getVariant().getHullMods().contains(s))
            {
                // The mod removes itself and adds TSC_Missing in its place, which flags the
                // variant for whatever reacts to that marker.
                ship.getVariant().removeMod(MOD);
                ship.getVariant().addMod(ERROR);
            }
        }
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {

        // Index 0 reads DRONE_BUFF. Indices 1-4 read mag, so the tooltip follows that map.
        if (index == 0) return "" + (int) DRONE_BUFF;
        if (index == 1) return "" + ((Float)mag.get(ShipAPI.HullSize.FRIGATE)).intValue();
        if (index == 2) return "" + ((Float)mag.get(ShipAPI.HullSize.DESTROYER)).intValue();
        if (index == 3) return "" + ((Float)mag.get(ShipAPI.HullSize.CRUISER)).intValue();
        if (index == 4) return "" + ((Float)mag.get(ShipAPI.HullSize.CAPITAL_SHIP)).intValue();
        // Index 5 is a fixed label, not a number.
        if (index == 5) return "泰拉铎保卫联盟";
        return null;
    }

    @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        // This check names TSC_Combat directly instead of reading REQUIRED_HULLMODS, so adding an
        // id to the set does not change which ships can take the mod.
        return ship != null && ship.getVariant().getHullMods().contains("TSC_Combat");
    }

    @Override
    public String getUnapplicableReason(ShipAPI ship) {
        return "只能安装在联盟的战斗舰船上";
    }
}
