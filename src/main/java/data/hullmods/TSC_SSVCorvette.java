/*
 * Raises the ship's salvage value bonus by a flat 0.25 on a dynamic stat before the ship is built,
 * and reports that bonus as 25 in its description; its combat hook does nothing.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.util.HashMap;
import java.util.Map;

public class TSC_SSVCorvette extends BaseHullMod {

	private static final float SALVAGE_MODIFIER = 0.25f;


	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getDynamic().getMod("salvage_value_bonus_ship").modifyFlat(id, SALVAGE_MODIFIER);
	}

	private static Map mag = new HashMap<>();

	@Override
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		// "25" is SALVAGE_MODIFIER of 0.25 shown as a percent.
		if (index == 0) return "25";
		return null;
	}

	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
	}
}
