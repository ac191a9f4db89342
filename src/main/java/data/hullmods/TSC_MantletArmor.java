/*
 * Allows this upgrade only on variants that already carry TSC_MantletBase, and supplies three
 * fixed description strings for indices 0 to 2.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class TSC_MantletArmor extends BaseHullMod
{
	/* 面板显示值 */
  public String getDescriptionParam(int index, HullSize hullSize) {

    if (index == 0) return "3组装甲模块";
    if (index == 1) return "硬光镀层";
    if (index == 2) return "盾幕升级支持";

    return null;
  } 

	/* 适用判定*/
	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
		if (ship == null) return false;
		if (ship.getVariant().getHullMods().contains("TSC_MantletBase")) return true;
		return false;
	}

	/* 报错信息 */
	@Override
	public String getUnapplicableReason(ShipAPI ship) {
		// Uses the same test as isApplicableToShip, so a reason is returned exactly when
		// installation is refused, including a null ship.
		if (ship != null && ship.getVariant().getHullMods().contains("TSC_MantletBase")) return null;
		return "缺少{盾幕升级支持}";
	}
}
