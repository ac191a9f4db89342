/*
 * Trades shield efficiency for armor resistance: before the ship is built it lowers damage taken
 * per damage type and raises shield damage taken. After creation it removes itself and adds an
 * error marker when the particle conduits mod is absent. It cannot be installed alongside two
 * sibling add-ons or on ships with phasefield.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.util.HashSet;
import java.util.Set;

public class TSC_ShieldedPlating extends BaseHullMod {
	private static final Set<String> REQUIRED_HULLMODS = new HashSet<String>();
	static {
		REQUIRED_HULLMODS.add("TSC_ParticleConduits");
	}

	private String ERROR = "TSC_Missing";
	private String MOD = "TSC_ShieldedPlating";

	public static final float ARMOR_BONUS = 5f;
	public static final float HE_ARMOR_BONUS = 10f;
	public static final float SHIELD_PENALTY = 20f;

	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		//armor section
		stats.getHighExplosiveDamageTakenMult().modifyPercent(id, -HE_ARMOR_BONUS);
		// A negative modifyPercent lowers the multiplier: -5 gives 0.95 for fragmentation, kinetic
		// and energy, while the HE line above uses -10, so with no other modifiers 100 HE damage
		// becomes 90.
		stats.getFragmentationDamageTakenMult().modifyPercent(id, -ARMOR_BONUS);
		stats.getKineticDamageTakenMult().modifyPercent(id, -ARMOR_BONUS);
		stats.getEnergyDamageTakenMult().modifyPercent(id, -ARMOR_BONUS);

		// +20 percent makes shields take 1.2 times the damage, so 100 becomes 120.
		stats.getShieldDamageTakenMult().modifyPercent(id, SHIELD_PENALTY);
	}

	@Override
	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
		for (String hullmodId : REQUIRED_HULLMODS) {
			// When the required id is absent, this mod swaps itself for ERROR on the variant; when
			// it is present, nothing changes.
			if (!ship.getVariant().getHullMods().contains(hullmodId)) {
				ship.getVariant().removeMod(MOD);
				ship.getVariant().addMod(ERROR);
			}
		}
	}

	@Override
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		// Math.round turns the float constants into whole numbers for display, so 5f shows as "5".
		if (index == 0) return "" + Math.round(ARMOR_BONUS);
		if (index == 1) return "" + Math.round(HE_ARMOR_BONUS);
		if (index == 2) return "" + Math.round(SHIELD_PENALTY);
		if (index == 3) return "粒子集成管道";
		return null;
	}

	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
		if (!ship.getVariant().hasHullMod("TSC_ParticleConduits")) return false;
		if (ship.getVariant().hasHullMod("TSC_GravitonLensing")) return false;
		if (ship.getVariant().hasHullMod("TSC_Sandcaster")) return false;
		if (ship.getVariant().hasHullMod("phasefield")) return false;
		return true;
	}

	@Override
	public String getUnapplicableReason(ShipAPI ship) {
		if (ship == null || !ship.getVariant().hasHullMod("TSC_ParticleConduits"))
			return "缺少{粒子集成管道}";
		else if (ship.getVariant().hasHullMod("TSC_GravitonLensing"))
			return "不兼容{引力子透镜}";
		else if (ship.getVariant().hasHullMod("TSC_Sandcaster"))
			return "不兼容{微砂生成器}";
		else if (ship.getVariant().hasHullMod("phasefield"))
			return "该舰没有护盾";
		else return null;
	}
}
