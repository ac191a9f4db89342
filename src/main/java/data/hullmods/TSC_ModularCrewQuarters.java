/*
 * Multiplies maximum crew by CREW_MULT before ship creation, and allows the mod only alongside
 * TSC_ModularCargoBay and without TSC_Containers, TSC_FuelTanks or TSC_Hangar. isApplicableToShip
 * and getUnapplicableReason test the same IDs, so the refusal text matches the refusal.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.impl.hullmods.BaseLogisticsHullMod;

public class TSC_ModularCrewQuarters extends BaseLogisticsHullMod
{
	/* 面板显示值 */
	public static final float CREW_MULT = 4f;

  @Override
  public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id)
	{
    stats.getMaxCrewMod().modifyMult(id, CREW_MULT);
  }

	/* 面板显示值 */
  public String getDescriptionParam(int index, HullSize hullSize) {

    // Shows the increase, not the multiplier: with CREW_MULT 4, 100 × (4 − 1) = 300, giving
    // "300%".
    if (index == 0) return Math.round(100f * (CREW_MULT - 1f)) + "%";
    if (index == 1) return "模块化框架";

    return null;
  } 

	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
		if (ship == null) return false;
		if (ship.getVariant().getHullMods().contains("TSC_ModularCargoBay")
			&& !ship.getVariant().getHullMods().contains("TSC_Containers")
			&& !ship.getVariant().getHullMods().contains("TSC_FuelTanks")
			&& !ship.getVariant().getHullMods().contains("TSC_Hangar")
		) return true;
		return false;
	}

	@Override
	public String getUnapplicableReason(ShipAPI ship) {
		// Conflicts are checked in a fixed order, so when several are present only the first one
		// found is named. Returning null here means the mod can be installed.
		if (ship != null && ship.getVariant().getHullMods().contains("TSC_ModularCargoBay")) {
			if (ship.getVariant().getHullMods().contains("TSC_Containers")) return "不兼容{模块化货仓}";
			if (ship.getVariant().getHullMods().contains("TSC_FuelTanks")) return "不兼容{模块化燃料罐}";
			if (ship.getVariant().getHullMods().contains("TSC_Hangar")) return "不兼容{模块化发射舱}";
			return null;
		}
		return "缺少{模块化框架}";
	}

}
