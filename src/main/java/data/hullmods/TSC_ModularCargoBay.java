/*
 * Rewrites the ship's variant after ship creation. Each blocked hullmod is removed and the
 * TSC_Incompatible marker added, then each of four listed source hullmods found on the variant is
 * replaced by its TSC counterpart. The source and replacement IDs sit in paired fields. The
 * tooltip section shows the source mods' icons, each with the upgrade it turns into.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.impl.hullmods.BaseLogisticsHullMod;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

public class TSC_ModularCargoBay extends BaseLogisticsHullMod
{	
	/* 同名附装覆蓋 */
	private static final Set<String> BLOCKED_HULLMODS = new HashSet<>();
  static {
    // Each ID in this set is removed and swapped for the ERROR mod on every post-creation pass;
    // adding an ID here blocks it the same way.
    BLOCKED_HULLMODS.add("converted_hangar");
  }
	/* 替代附装 */
	private String HangarMOD = "TSC_converted_hangar";
	private String CargoMOD = "expanded_cargo_holds";
	private String FuelMOD = "auxiliary_fuel_tanks";
	private String CrewMOD = "additional_berthing";
	/* 替代结果 */	
	private String TSC_HangarMOD = "TSC_Hangar";
	private String TSC_CargoMOD = "TSC_Containers";
	private String TSC_FuelMOD = "TSC_FuelTanks";
	private String TSC_CrewMOD = "TSC_CrewQuarters";
	/* 同名附装冲突 */
	private String ERROR = "TSC_Incompatible";

	/* 替代附装效果 */
  @Override
  public void applyEffectsAfterShipCreation(ShipAPI ship, String id)
	{
		// Iterates the static set rather than the variant's mod list, so removing mods from the
		// variant inside the loop does not disturb the iteration.
		for (String tmp : BLOCKED_HULLMODS) {
      if (ship.getVariant().getHullMods().contains(tmp)) {
        ship.getVariant().removeMod(tmp);
        ship.getVariant().addMod(ERROR);
			}
		}
    // Each swap is independent: a variant holding all four source mods ends up with all four
    // replacements. Because the source mod is removed, a later pass no longer finds it and the
    // swap does not repeat.
    if (ship.getVariant().getHullMods().contains(HangarMOD))
		{
      ship.getVariant().removeMod(HangarMOD); //移除该HULLMOD
      ship.getVariant().addMod(TSC_HangarMOD);      //添加该HULLMOD前置
    }
    if (ship.getVariant().getHullMods().contains(CargoMOD))
		{
      ship.getVariant().removeMod(CargoMOD); 
      ship.getVariant().addMod(TSC_CargoMOD);      
    }
    if (ship.getVariant().getHullMods().contains(FuelMOD))
		{
      ship.getVariant().removeMod(FuelMOD); 
      ship.getVariant().addMod(TSC_FuelMOD);       
    }
    if (ship.getVariant().getHullMods().contains(CrewMOD))
		{
      ship.getVariant().removeMod(CrewMOD); 
      ship.getVariant().addMod(TSC_CrewMOD);       
    }
  }

	/* 面板显示值 */
  public String getDescriptionParam(int index, HullSize hullSize) {

    if (index == 0) return "改装机库";

    return null;
  } 

	/* 显示选装 */
	@Override
	public void addPostDescriptionSection(TooltipMakerAPI tooltip, HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec )
	{
		float pad = 10;
		tooltip.addSectionHeading("可选改装", Alignment.MID, pad); 

		// Icons come from the source mods' specs rather than the replacements, so each entry shows
		// the mod the player installs to get that upgrade.
		tooltip.beginImageWithText(Global.getSettings().getHullModSpec(HangarMOD).getSpriteName(), 36f).addPara("专用发射舱" + "\n"
			+ "移除额外的装配点惩罚。" + "\n" + "为舰船添加额外的飞行甲板。",0f, Color.YELLOW, new String[]{"专用发射舱"});
		tooltip.addImageWithText(pad);

		tooltip.beginImageWithText(Global.getSettings().getHullModSpec(CargoMOD).getSpriteName(), 36f).addPara("货仓扩容" + "\n"
			+ "移除额外的维护需求。" + "\n" + "并提高效果至300%%。",0f, Color.YELLOW, new String[]{"货仓扩容"});
		tooltip.addImageWithText(pad);

		tooltip.beginImageWithText(Global.getSettings().getHullModSpec(FuelMOD).getSpriteName(), 36f).addPara("辅助燃料罐" + "\n"
			+ "移除额外的维护需求。" + "\n" + "并提高效果至300%%。",0f, Color.YELLOW, new String[]{"辅助燃料罐"});
		tooltip.addImageWithText(pad);

		tooltip.beginImageWithText(Global.getSettings().getHullModSpec(CrewMOD).getSpriteName(), 36f).addPara("船员宿舍扩容" + "\n"
			+ "移除额外的维护需求。" + "\n" + "并提高效果至300%%。",0f, Color.YELLOW, new String[]{"船员宿舍扩容"});
		tooltip.addImageWithText(pad);
	}
}
