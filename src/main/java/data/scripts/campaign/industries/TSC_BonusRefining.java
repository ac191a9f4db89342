/*
 * A refining industry whose demand and output scale with market size. Metals output is reduced by
 * the larger shortfall of machinery or ore, and rare metals output by the larger shortfall of
 * machinery or rare ore. It cannot be built and is hidden when unavailable.
 */
package data.scripts.campaign.industries;

import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.util.Pair;

public class TSC_BonusRefining extends BaseIndustry {
	
	public void apply() {
		super.apply(true);
		
		int size = market.getSize();
		
		
		// A size 6 market demands 4 machinery, 8 ore and 6 rare ore, and supplies 6 metals and 4
		// rare metals.
		demand(Commodities.HEAVY_MACHINERY, size - 2);
		demand(Commodities.ORE, size + 2);
		demand(Commodities.RARE_ORE, size);

		supply(Commodities.METALS, size);
		supply(Commodities.RARE_METALS, size - 2);
		
		Pair<String, Integer> deficit = getMaxDeficit(Commodities.HEAVY_MACHINERY, Commodities.ORE);
		applyDeficitToProduction(1, deficit, Commodities.METALS);
		
		deficit = getMaxDeficit(Commodities.HEAVY_MACHINERY, Commodities.RARE_ORE);
		applyDeficitToProduction(1, deficit, Commodities.RARE_METALS);
		
		// A non-functional industry supplies nothing, though its demand stays in place.
		if (!isFunctional()) {
			supply.clear();
		}
	}

	@Override
	public void unapply() {
		super.unapply();
	}

	@Override
	public boolean isAvailableToBuild() {
		return false;
	}

	@Override
	public boolean showWhenUnavailable() {
		return false;
	}
}
