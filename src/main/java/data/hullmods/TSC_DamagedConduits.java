/*
 * Hull mod shaped like a d-mod that shortens peak CR time and speeds up CR loss, both scaled by
 * the ship's dmod_effect_mult. It passes the cost change on to CompromisedStructure. After the
 * ship is created it strips each blocked hull mod, adding TSC_Incompatible in its place, and takes
 * TSC_ParticleConduits out of the hull mod list. The tooltip uses the same scale factor when a
 * ship is given and 1 when it is not.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.hullmods.CompromisedStructure;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

public class TSC_DamagedConduits extends BaseHullMod {

    public static final float PEAK_PENALTY_PERCENT = 30f;
    public static final float DEGRADE_INCREASE_PERCENT = 30f;

    private static final Set<String> BLOCKED_HULLMODS = new HashSet<>();

    private String ERROR = "TSC_Incompatible";

    static {
        BLOCKED_HULLMODS.add("hardened_subsystems");
        BLOCKED_HULLMODS.add("TSC_GravitonLensing");
        BLOCKED_HULLMODS.add("TSC_ShieldedPlating");
        BLOCKED_HULLMODS.add("TSC_Sandcaster");
        BLOCKED_HULLMODS.add("swp_shieldbypass");
    }


    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {

        // This factor scales both penalties. At 1, peak time is multiplied by 0.7 and CR loss
        // rises by 30%; at 0.5, these become 0.85 and 15%.
        float dd = stats.getDynamic().getValue("dmod_effect_mult");

        stats.getPeakCRDuration().modifyMult(id, 1f - (PEAK_PENALTY_PERCENT * dd / 100f));
        stats.getCRLossPerSecondPercent().modifyPercent(id, DEGRADE_INCREASE_PERCENT * dd);

        // Uses CompromisedStructure's cost adjustment for this hull size, so the cost follows that
        // class's rules.
        CompromisedStructure.modifyCost(hullSize, stats, id);
    }

    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        for (String s : BLOCKED_HULLMODS)
        {
            if (ship.getVariant().getHullMods().contains(s))
            {
                // Each blocked mod that is present is removed, and TSC_Incompatible is added in
                // its place.
                ship.getVariant().removeMod(s);
                ship.getVariant().addMod(ERROR);
            }
        }
        if (ship.getVariant().getHullMods().contains("TSC_ParticleConduits"))
        {
            // TSC_ParticleConduits is dropped from the hull mod collection without adding any
            // marker.
            ship.getVariant().getHullMods().remove("TSC_ParticleConduits");
        }
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize, ShipAPI ship) {

        // With no ship, as in a plain spec tooltip, the factor stays at 1 and the base 30% is
        // shown.
        float dd = 1f;
        if (ship != null) {
            dd = ship.getMutableStats().getDynamic().getValue("dmod_effect_mult");
        }

        // Math.round gives whole percents: a factor of 0.75 gives 22.5, which shows as 23%.
        if (index == 0) return "" + Math.round(PEAK_PENALTY_PERCENT * dd) + "%";
        if (index == 1) return "" + Math.round(DEGRADE_INCREASE_PERCENT * dd) + "%";

        // Every index from 2 upward is handed to CompromisedStructure, with 2 passed as the first
        // index that belongs to it.
        if (index >= 2) return CompromisedStructure.getCostDescParam(index, 2);
        return null;
    }

    @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        // Applicable only when the hull loses CR over time: either its no-loss time is under 10000
        // or its loss rate per second is above 0.
        return ship != null && (ship.getHullSpec().getNoCRLossTime() < 10000f || ship.getHullSpec().getCRLossPerSecond() > 0);
    }

    @Override
    public String getUnapplicableReason(ShipAPI ship) {
        return ("Ship does not suffer from CR degradation");
    }

    @Override
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        final String[] h = new String[]{"硬化子系统", "禁用护盾"};
        // The second incompatibility is shown only when the mod with id swp is enabled; h supplies
        // the words for the braced parts in order.
        if (Global.getSettings().getModManager().isModEnabled("swp")) {
            tooltip.addPara("不兼容{硬化子系统}与{禁用护盾}。", 0f, Color.orange, h);
        } else {
            tooltip.addPara("不兼容{硬化子系统}。", 0f, Color.orange, h);
        }
    }
}
