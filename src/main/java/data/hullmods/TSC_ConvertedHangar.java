/*
 * Logistics hull mod that raises a destroyer, cruiser or capital to at least 1, 2 or 3 fighter
 * bays, adding CREW_REQ minimum crew for each bay it adds. It also raises wing costs by a
 * percentage: 100 for bombers and 50 for the other wing types. After the ship is created it
 * removes converted_hangar from the variant and adds TSC_Incompatible. isApplicableToShip and
 * getUnapplicableReason work out the same bay shortfall from the hull's base bay count, and the
 * first of them also enforces the logistics-mod limit.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.hullmods.BaseLogisticsHullMod;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TSC_ConvertedHangar extends BaseLogisticsHullMod {

    /**
     * Hull mod ids that cannot be fitted alongside this one; any found after the ship is created
     * is removed and replaced by TSC_Incompatible.
     */
    private static final Set<String> BLOCKED_HULLMODS = new HashSet<>();
    public static final int ALL_FIGHTER_COST_PERCENT = 50;
    public static final int BOMBER_COST_PERCENT = 100;

    private String ERROR = "TSC_Incompatible";
    public static final int CREW_REQ = 20;

    static {
        BLOCKED_HULLMODS.add("converted_hangar");
    }

    /**
     * Target bay counts per hull size, read only by the tooltip; the stat code writes the same 1,
     * 2 and 3 as literals, so the two must be changed together.
     */
    private static Map fighters = new HashMap();
    static {
        fighters.put(ShipAPI.HullSize.FRIGATE, 0f);
        fighters.put(ShipAPI.HullSize.DESTROYER, 1F);
        fighters.put(ShipAPI.HullSize.CRUISER, 2F);
        fighters.put(ShipAPI.HullSize.CAPITAL_SHIP, 3F);
    }

    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        for (String s : BLOCKED_HULLMODS)
        {
            if (ship.getVariant().getHullMods().contains(s))
            {
                // This removes the conflicting mod, not this one.
                ship.getVariant().removeMod(s);
                ship.getVariant().addMod(ERROR);
            }
        }
    }

    // Tops the fighter bays up to the hull size's target count, adding crew per added bay
    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id)
    {
        // The ifs are not chained with else, but whichever branch fires brings the bay count to 3,
        // so the later conditions fail. For example, 1 bay gets +2 and reaches 3, which skips the
        // 2-to-3 branch. The counts are modified values, so bays from other mods count too, and at
        // 3 or more bays nothing is added.
        if(hullSize.equals(ShipAPI.HullSize.CAPITAL_SHIP))
        {
            if(stats.getNumFighterBays().getModifiedValue()<1)
            {
                stats.getNumFighterBays().modifyFlat(id, 3F);
                // Crew grows by CREW_REQ for each added bay, so going from 0 to 3 bays adds 60
                // minimum crew.
                stats.getMinCrewMod().modifyFlat(id, CREW_REQ * 3);
            }
            if(stats.getNumFighterBays().getModifiedValue()>=1 && stats.getNumFighterBays().getModifiedValue()<2)
            {
                stats.getNumFighterBays().modifyFlat(id, 2F);
                stats.getMinCrewMod().modifyFlat(id, CREW_REQ * 2);
            }
            if(stats.getNumFighterBays().getModifiedValue()>=2 && stats.getNumFighterBays().getModifiedValue()<3)
            {
                stats.getNumFighterBays().modifyFlat(id, 1F);
                stats.getMinCrewMod().modifyFlat(id, CREW_REQ);
            }
            if(stats.getNumFighterBays().getModifiedValue()>3)
            {

            }
        }
        // Cruiser: 0 bays gets +2 bays and 40 crew, 1 bay gets +1 bay and 20 crew, and 2 or more
        // bays are left as they are.
        if(hullSize.equals(ShipAPI.HullSize.CRUISER))
        {
            if(stats.getNumFighterBays().getModifiedValue()<1)
            {
                stats.getNumFighterBays().modifyFlat(id, 2F);
                stats.getMinCrewMod().modifyFlat(id, CREW_REQ * 2);
            }
            if(stats.getNumFighterBays().getModifiedValue()>=1 && stats.getNumFighterBays().getModifiedValue()<2)
            {
                stats.getNumFighterBays().modifyFlat(id, 1F);
                stats.getMinCrewMod().modifyFlat(id, CREW_REQ);
            }
            if(stats.getNumFighterBays().getModifiedValue()>=2)
            {

            }
        }
        // Destroyer: only a ship with no bays gets one bay and CREW_REQ crew.
        if(hullSize.equals(ShipAPI.HullSize.DESTROYER))
        {
            if(stats.getNumFighterBays().getModifiedValue()<1)
            {
                stats.getNumFighterBays().modifyFlat(id, 1F);
                stats.getMinCrewMod().modifyFlat(id, CREW_REQ);
            }
            if(stats.getNumFighterBays().getModifiedValue()>=1)
            {

            }
        }
        // These cost increases apply whichever branch ran, so a ship that already had its target
        // bay count still pays more for its wings.
        stats.getDynamic().getMod("bomber_cost_mod").modifyPercent(id, BOMBER_COST_PERCENT);
        stats.getDynamic().getMod("fighter_cost_mod").modifyPercent(id, ALL_FIGHTER_COST_PERCENT);
        stats.getDynamic().getMod("interceptor_cost_mod").modifyPercent(id, ALL_FIGHTER_COST_PERCENT);
        stats.getDynamic().getMod("support_cost_mod").modifyPercent(id, ALL_FIGHTER_COST_PERCENT);
    }

    @Override
    public boolean isApplicableToShip(ShipAPI ship)
    {
        // The base value ignores flat modifiers, including this mod's own, so once the mod is
        // installed the ship still shows a shortfall and stays eligible.
        float bays = ship.getMutableStats().getNumFighterBays().getBaseValue();
        float shouldbebays = 0f;

        if (ship.isDestroyer()) shouldbebays = 1f;
        if (ship.isCruiser()) shouldbebays = 2f;
        if (ship.isCapital()) shouldbebays = 3f;
        float diff = shouldbebays - bays;

        // spec is the inherited hull mod spec; if this mod is already on the variant it is taken
        // out of the logistics count, so the mod does not count against its own limit.
        boolean hasFullATC = spec != null && ship.getVariant().hasHullMod(spec.getId());

        int numLogisticsMods = getNumLogisticsMods(ship);
        if (hasFullATC) numLogisticsMods--;

        // The checks run in order (logistics limit, converted_hangar, the two phase mods, frigate,
        // then shortfall) and the first one that matches refuses the ship.
        if (!(numLogisticsMods < getMax(ship))){
            return false;
        } else if (ship != null && ship.getVariant().hasHullMod("converted_hangar")){
            return false;
        } else if (ship != null && ship.getVariant().hasHullMod("phasefield")){
            return false;
        } else if (ship != null && ship.getVariant().getHullMods().contains("ms_anchorField")){
            return false;
        } else if (ship != null && ship.isFrigate()) {
            return false;
        } else if (!(diff > 0)){
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getUnapplicableReason(ShipAPI ship) {

        float bays = ship.getMutableStats().getNumFighterBays().getBaseValue();
        float shouldbebays = 0f;

        if (ship.isDestroyer()) shouldbebays = 1f;
        if (ship.isCruiser()) shouldbebays = 2f;
        if (ship.isCapital()) shouldbebays = 3f;
        float diff = shouldbebays - bays;

        // The reasons are checked in a different order from isApplicableToShip, and there is no
        // case for the logistics limit.
        if (ship != null && ship.getVariant().hasHullMod("converted_hangar")){
            return "与改装机库冲突";
        } else if (ship != null && ship.isFrigate()) {
            return "不能安装在护卫舰上";
        } else if (ship != null && ship.getVariant().hasHullMod("phasefield")) {
            return "不能安装在相位舰上";
        } else if (ship != null && ship.getVariant().getHullMods().contains("ms_anchorField")) {
            return "不能安装在相位舰上";
        } else if (ship != null && !(diff > 0)){
            return "该舰无法受益于此插件";
        } else if (ship != null && (ship.isDestroyer() && ship.getMutableStats().getNumFighterBays().getModifiedValue() >= 1)){
            return "该舰无法受益于此插件";
        } else if (ship != null && (ship.isCruiser() && ship.getMutableStats().getNumFighterBays().getModifiedValue() >= 2)){
            return "该舰无法受益于此插件";
        } else if (ship != null && (ship.isCapital() && ship.getMutableStats().getNumFighterBays().getModifiedValue() >= 3)){
            return "该舰无法受益于此插件";
        } else {
            return "不能安装在此舰上";
        }
    }

    @Override
    public boolean affectsOPCosts() {
        return true;
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize, ShipAPI ship) {

        // Bay numbers come from the fighters map, while crew and cost percents come from the same
        // constants the stat code uses.
        if (index == 0) return "" + ((Float) fighters.get(ShipAPI.HullSize.DESTROYER)).intValue();
        if (index == 1) return "" + ((Float) fighters.get(ShipAPI.HullSize.CRUISER)).intValue();
        if (index == 2) return "" + ((Float) fighters.get(ShipAPI.HullSize.CAPITAL_SHIP)).intValue();
        if (index == 3) return "" + CREW_REQ;
        if (index == 4) return BOMBER_COST_PERCENT + "%";
        if (index == 5) return ALL_FIGHTER_COST_PERCENT + "%";
        if (index == 6) return "改装机库";
        return null;
    }
}
