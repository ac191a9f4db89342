/*
 * Adds a tooltip section listing two optional upgrade hullmods and fills description parameter 0
 * with a fixed string. Each entry pulls its icon from the hullmod spec registered under the ID
 * held in a field, so those IDs must name existing specs for the tooltip to build.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;

public class TSC_Mantlet extends BaseHullMod
{
	/* 可选改装 */
	private String Mantlet_ArmorMOD = "TSC_MantletArmor"; //装甲插板升级
	private String Mantlet_WeaponMOD = "TSC_MantletGuns"; //挂载武器升级

	/* 显示选装 */
	@Override
	public void addPostDescriptionSection(TooltipMakerAPI tooltip, HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec )
	{
		float pad = 10;
		tooltip.addSectionHeading("可选改装", Alignment.MID, pad); 

		// The highlight array holds only the entry's title, so the title is drawn in yellow and
		// the two lines under it are not.
		tooltip.beginImageWithText(Global.getSettings().getHullModSpec(Mantlet_ArmorMOD).getSpriteName(), 36f).addPara("盾幕-装甲插板升级" + "\n"
			+ "提高防护能力。" + "\n" + "安装额外的装甲挡板。",0f, Color.YELLOW, new String[]{"盾幕-装甲插板升级"});
		// Closes the image-and-text block begun on the line above; each beginImageWithText needs
		// this call before the next entry starts.
		tooltip.addImageWithText(pad);

		tooltip.beginImageWithText(Global.getSettings().getHullModSpec(Mantlet_WeaponMOD).getSpriteName(), 36f).addPara("盾幕-挂载武器升级" + "\n"
			+ "提高战斗效能。" + "\n" + "将重型瞬发激光炮替换为聚镜加农炮。",0f, Color.YELLOW, new String[]{"盾幕-挂载武器升级"});
		tooltip.addImageWithText(pad);
	}

	/* 面板显示值 */
	public String getDescriptionParam(int index, HullSize hullSize) {

    if (index == 0) return "盾幕-级";

    return null;
  } 

}
