/*
 * Enforces this hull mod's compatibility rules on a finished ship and builds its tooltip. After
 * the ship is created, it strips each blocked hull mod from the variant and adds an error marker
 * mod in its place. It also swaps one d-mod for a replacement permanent mod when both that d-mod
 * and this mod are present. The tooltip section lists the blocked mods, then shows three optional
 * add-on mods with their icons.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

public class TSC_ParticleConduits extends BaseHullMod {
	/**
	 * Each id here that is found on the variant after creation is removed; ids not on the variant
	 * are left alone.
	 */
	private static final Set<String> BLOCKED_HULLMODS = new HashSet<String>();
	static {
		BLOCKED_HULLMODS.add("hardened_subsystems");
		BLOCKED_HULLMODS.add("swp_shieldbypass");
	}

	private String ERROR = "TSC_Incompatible";
	private String MOD = "TSC_ParticleConduits";
	private String dMOD = "fragile_subsystems";
	private String aMOD = "TSC_DamagedConduits";


	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
		// Each blocked id found is removed and ERROR is added in its place, so a blocked mod is
		// never left on the variant beside this one.
		for (String hullmodId : BLOCKED_HULLMODS) {
			if (ship.getVariant().getHullMods().contains(hullmodId)) {
				ship.getVariant().removeMod(hullmodId);
				ship.getVariant().addMod(ERROR);
			}
		}

		// The d-mod is replaced by aMOD as a permanent mod only while this mod's own id is also in
		// the variant's hull mods.
		if (ship.getVariant().getHullMods().contains(dMOD)) {
			if (ship.getVariant().getHullMods().contains(MOD)) {
				ship.getVariant().removePermaMod(dMOD);
				ship.getVariant().addPermaMod(aMOD);
			}
		}
	}


	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize){
		if (index == 0) return "泰拉铎保卫联盟";
		return null;
	}

	public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float pad, boolean expanded) {
		final String[] hullmodNames = {
				"硬化子系统", "禁用护盾"
		};
		float opad = 10f;

		// The second blocked name appears in the warning only when the mod with id "swp" is
		// enabled.
		if (Global.getSettings().getModManager().isModEnabled("swp")) {
			tooltip.addPara("不兼容{硬化子系统}与{禁用护盾}。", 0f, Color.orange, hullmodNames);
		} else {
			tooltip.addPara("不兼容{硬化子系统}。", 0f, Color.orange, hullmodNames);
		}

		tooltip.addSectionHeading("可选改装", Alignment.MID, opad);
		// Every entry follows the same order: beginImageWithText with a hull mod's sprite at size
		// 36, addPara on the returned inner tooltip, then addImageWithText to place it, so a new
		// entry must not begin before the previous one is added.
		TooltipMakerAPI text = tooltip.beginImageWithText(Global.getSettings().getHullModSpec("TSC_GravitonLensing").getSpriteName(), 36);
		text.addPara("引力子透镜\n提高光束武器的伤害。\n降低光束武器的有效射程。", 0f,
				Color.YELLOW, "引力子透镜");
		tooltip.addImageWithText(opad);

		text = tooltip.beginImageWithText(Global.getSettings().getHullModSpec("TSC_ShieldedPlating").getSpriteName(), 36);
		text.addPara("硬光镀层\n提高装甲的抗性\n降低护盾的效能", 0f,
				Color.YELLOW, "硬光镀层");
		tooltip.addImageWithText(opad);

		text = tooltip.beginImageWithText(Global.getSettings().getHullModSpec("TSC_Sandcaster").getSpriteName(), 36);
		text.addPara("微砂生成器" + "\n提高EMP伤害抗性。\n降低感应器强度与被侦测范围。", 0f,
				Color.YELLOW, "微砂生成器");
		tooltip.addImageWithText(opad);
	}
}
