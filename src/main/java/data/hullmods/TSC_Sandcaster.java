/*
 * Halves sensor strength, scales sensor profile by a hull-size factor and lowers EMP damage taken,
 * all before the ship is built. After creation it removes itself and adds an error marker when the
 * required particle conduits mod is absent. Its applicability checks also exclude two sibling
 * add-ons. The description values are computed from the same constants, so the text follows the
 * effect.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TSC_Sandcaster extends BaseHullMod {
	/**
	 * Holds one id; isApplicableToShip and getUnapplicableReason read it as element 0 of toArray.
	 */
	private static final Set<String> REQUIRED_HULLMODS = new HashSet<String>();
	static {
		REQUIRED_HULLMODS.add("TSC_ParticleConduits");
	}

	private String ERROR = "TSC_Missing";
	private String MOD = "TSC_Sandcaster";
	// Remaining sensor profile, in percent, per hull size
	private static Map PROFILE = new HashMap<>();
	static {
		PROFILE.put(ShipAPI.HullSize.FIGHTER, 0f); //0% mod for fighter
		PROFILE.put(ShipAPI.HullSize.FRIGATE, 0f); // 0% mod for frigates
		PROFILE.put(ShipAPI.HullSize.DESTROYER, 20f); // 20% mod for destroyers
		PROFILE.put(ShipAPI.HullSize.CRUISER, 40f); // 40% mod for cruisers
		PROFILE.put(ShipAPI.HullSize.CAPITAL_SHIP, 50f); // 50% mod for capitals
	}

	private static final float SENSOR_DEBUFF = 50f;
	private static final float EMP_DAMAGE_REDUCTION = 15f;

	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// 1 - 50 * 0.01 = 0.5 halves sensor strength; the EMP line below likewise gives 1 - 15 *
		// 0.01 = 0.85.
		stats.getSensorStrength().modifyMult(id, (1f - (SENSOR_DEBUFF * 0.01f)));
		// The multiplier is the map value over 100: a destroyer gets 20 * 0.01 = 0.2, and fighters
		// and frigates get 0. Every hull size passed here needs a map entry, because the looked-up
		// value is cast and unboxed.
		stats.getSensorProfile().modifyMult(id, (Float) PROFILE.get(hullSize) * 0.01f);
		stats.getEmpDamageTakenMult().modifyMult(id, (1f - (EMP_DAMAGE_REDUCTION * 0.01f)));
	}

	@Override
	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
		for (String hullmodId : REQUIRED_HULLMODS) {
			if (!ship.getVariant().getHullMods().contains(hullmodId)) {
				ship.getVariant().removeMod(MOD);
				ship.getVariant().addMod(ERROR);
			}
		}
	}

	@Override
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		// Indices 0 to 3 show the reduction as 100 minus the stored value, so a destroyer's 20
		// displays as 80 and a frigate's 0 as 100.
		if (index == 0) return "" + (100 - ((Float) PROFILE.get(ShipAPI.HullSize.FRIGATE)).intValue());
		if (index == 1) return "" + (100 - ((Float) PROFILE.get(ShipAPI.HullSize.DESTROYER)).intValue());
		if (index == 2) return "" + (100 - ((Float) PROFILE.get(ShipAPI.HullSize.CRUISER)).intValue());
		if (index == 3) return "" + (100 - ((Float) PROFILE.get(ShipAPI.HullSize.CAPITAL_SHIP)).intValue());
		if (index == 4) return "" + (int) EMP_DAMAGE_REDUCTION;
		if (index == 5) return "" + (int) SENSOR_DEBUFF;
		if (index == 6) return "粒子集成管道";
		return null;
	}

	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
		if (!ship.getVariant().hasHullMod(REQUIRED_HULLMODS.toArray()[0].toString())) return false;
		if (ship.getVariant().hasHullMod("TSC_GravitonLensing")) return false;
		if (ship.getVariant().hasHullMod("TSC_ShieldedPlating")) return false;
		return true;
	}

	@Override
	public String getUnapplicableReason(ShipAPI ship) {
		// Unlike isApplicableToShip, this accepts a null ship and reports the missing requirement
		// first; the order of the checks decides which single reason is shown.
		if (ship == null || !ship.getVariant().hasHullMod(REQUIRED_HULLMODS.toArray()[0].toString()))
			return "缺少{粒子集成管道}";
		else if (ship.getVariant().hasHullMod("TSC_GravitonLensing"))
			return "不兼容{引力子透镜}";
		else if (ship.getVariant().hasHullMod("TSC_ShieldedPlating"))
			return "不兼容{硬光镀层}";
		else return null;
	}
}
