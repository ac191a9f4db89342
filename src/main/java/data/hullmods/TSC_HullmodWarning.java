/*
 * Supplies one fixed description string for parameter index 0; every other index gets null.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class TSC_HullmodWarning extends BaseHullMod {
	public String getDescriptionParam(int index, HullSize hullSize) {
		if (index == 0) return "警告";
		return null;
	}
}
