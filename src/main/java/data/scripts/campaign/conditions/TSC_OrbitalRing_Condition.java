/*
 * A planet condition that adds a flat 0.2 to market accessibility under the condition's id on
 * apply and removes that entry on unapply, on top of the base hazard handling. The tooltip shows
 * the same value as a percentage.
 */
package data.scripts.campaign.conditions;

import com.fs.starfarer.api.impl.campaign.econ.BaseHazardCondition;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

public class TSC_OrbitalRing_Condition extends BaseHazardCondition {
	float accessibilityBonus = 0.2f;
	
	@Override
	public void apply(String id) { 
		super.apply(id);
		
		market.getAccessibilityMod().modifyFlat(id, accessibilityBonus, "轨道环");
	}
	
	@Override
	public void unapply(String id) {  
		super.unapply(id);
		
		market.getAccessibilityMod().unmodify(id);
	}
	
	@Override
	protected void createTooltipAfterDescription(TooltipMakerAPI tooltip, boolean expanded) {
		super.createTooltipAfterDescription(tooltip, expanded);
		
		// round(0.2 * 100) turns the bonus into the text "+20%".
		String str = "+" + Math.round(accessibilityBonus * 100f) + "%";
		tooltip.addPara("%s}" + market.getName() + "{的流通性", 10f,
						Misc.getHighlightColor(), new String[]{str});
	}
	
}
