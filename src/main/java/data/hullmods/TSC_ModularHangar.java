/*
 * Adds fighter bays before ship creation, topping each destroyer, cruiser or capital ship up to a
 * target of 1, 2 or 4 bays from however many it already has, and raises minimum crew by CREW_REQ
 * for each bay added. The mod needs TSC_ModularCargoBay on a non-frigate without phasefield,
 * converted_hangar or another modular option. getUnapplicableReason walks the same conditions to
 * pick its message.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.impl.hullmods.BaseLogisticsHullMod;

import java.util.HashMap;
import java.util.Map;

public class TSC_ModularHangar extends BaseLogisticsHullMod
{
/* 面板显示值 */
	public static final int CREW_REQ = 20;
	/**
	 * Read only by getDescriptionParam for the tooltip. The bay counts actually applied are
	 * hard-coded in the branches below, so editing a value here changes only the displayed text.
	 */
	private static Map fighters = new HashMap();
  static {
		fighters.put(HullSize.FRIGATE,      0f);
		fighters.put(HullSize.DESTROYER,    1f);
		fighters.put(HullSize.CRUISER,      2f);
		fighters.put(HullSize.CAPITAL_SHIP, 4f);
  }

	/* 设定发射舱数量、所需船员 */
  @Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id)
	{		
		
		// The first matching branch raises the bay total to exactly 4, so the later tests fail and
		// only one branch applies per call. Example: a capital with 1 built-in bay gets +3 bays
		// and +60 minimum crew, for 4 bays. Hulls already at 4 or more get nothing, and frigates
		// match no block.
		if( hullSize.equals (HullSize.CAPITAL_SHIP))
		{
			if (stats.getNumFighterBays().getModifiedValue() < 1)
			{
				stats.getNumFighterBays().modifyFlat(id, 4f);
				stats.getMinCrewMod().modifyFlat(id, 1f * CREW_REQ * (4f));
			}
			if (stats.getNumFighterBays().getModifiedValue() >= 1 && stats.getNumFighterBays().getModifiedValue() < 2)
			{
				stats.getNumFighterBays().modifyFlat(id, 3f);
				stats.getMinCrewMod().modifyFlat(id, 1f * CREW_REQ * (3f));
			}
			if (stats.getNumFighterBays().getModifiedValue() >= 2 && stats.getNumFighterBays().getModifiedValue() < 3)
			{
				stats.getNumFighterBays().modifyFlat(id, 2f);
				stats.getMinCrewMod().modifyFlat(id, 1f * CREW_REQ * (2f));
			}
			if (stats.getNumFighterBays().getModifiedValue() >= 3 && stats.getNumFighterBays().getModifiedValue() < 4)
			{
				stats.getNumFighterBays().modifyFlat(id, 1f);
				stats.getMinCrewMod().modifyFlat(id, 1f * CREW_REQ * (1f));
			}
			stats.getNumFighterBays();
		}

		// Same scheme with a target of 2 bays: 0 bays gives +2 and +40 crew, 1 bay gives +1 and
		// +20 crew.
		if( hullSize.equals (HullSize.CRUISER))
		{
			if (stats.getNumFighterBays().getModifiedValue() < 1)
			{
				stats.getNumFighterBays().modifyFlat(id, 2f);
				stats.getMinCrewMod().modifyFlat(id, 1f * CREW_REQ * (2f));
			}
			if (stats.getNumFighterBays().getModifiedValue() >= 1 && stats.getNumFighterBays().getModifiedValue() < 2)
			{
				stats.getNumFighterBays().modifyFlat(id, 1f);
				stats.getMinCrewMod().modifyFlat(id, 1f * CREW_REQ * (1f));
			}
			stats.getNumFighterBays();
		}

		// Target of 1 bay: only a destroyer with no bays gains one bay and 20 crew.
		if( hullSize.equals (HullSize.DESTROYER))
		{
			if (stats.getNumFighterBays().getModifiedValue() < 1)
			{
				stats.getNumFighterBays().modifyFlat(id, 1f);
				stats.getMinCrewMod().modifyFlat(id, 1f * CREW_REQ * (1f));
			}
			stats.getNumFighterBays();
		}
	}

	/* 面板显示值 */
  public String getDescriptionParam(int index, HullSize hullSize) {

    // The map holds Float values boxed from the f literals, so the cast must be to Float; intValue
    // turns 4f into "4".
    if (index == 0) return "" + ((Float)fighters.get(HullSize.DESTROYER)).intValue();
    if (index == 1) return "" + ((Float)fighters.get(HullSize.CRUISER)).intValue();
    if (index == 2) return "" + ((Float)fighters.get(HullSize.CAPITAL_SHIP)).intValue(); 
    if (index == 3) return "" + ((CREW_REQ)); 
    if (index == 4) return "模块化框架";

    return null;
  } 

	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
		if (ship == null) return false;
		// converted_hangar is also in TSC_ModularCargoBay's blocked set, which strips it from the
		// variant after ship creation.
		if (!ship.isFrigate()
			&& !ship.getVariant().hasHullMod("phasefield")
			&& ship.getVariant().getHullMods().contains("TSC_ModularCargoBay")
			&& !ship.getVariant().getHullMods().contains("TSC_Containers")
			&& !ship.getVariant().getHullMods().contains("TSC_FuelTanks")
			&& !ship.getVariant().getHullMods().contains("TSC_CrewQuarters")
			&& !ship.getVariant().getHullMods().contains("converted_hangar")
		) return true;
		return false;
	}

	@Override
	public String getUnapplicableReason(ShipAPI ship) {
		if (ship != null && ship.getVariant().getHullMods().contains("TSC_ModularCargoBay")) {
			if (ship.getVariant().getHullMods().contains("TSC_Containers")) return "不兼容{模块化货仓}";
			if (ship.getVariant().getHullMods().contains("TSC_FuelTanks")) return "不兼容{模块化燃料罐}";
			if (ship.getVariant().getHullMods().contains("TSC_CrewQuarters")) return "不兼容{模块化宿舍仓}";
			if (ship.getVariant().getHullMods().contains("converted_hangar")) return "不兼容{改装机库}";
			// Frigates are tested only after every conflicting mod is ruled out; any case left
			// after that gets the phase-ship message.
			if (ship != null && ship.isFrigate()) return "不能安装在护卫舰上";
			return "不能安装在相位舰上";
		}
		return "缺少{模块化框架}";
	}

}
