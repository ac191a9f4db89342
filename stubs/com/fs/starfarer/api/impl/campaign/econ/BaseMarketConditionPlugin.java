// Stand-in for the host game's API: the base of a market condition; the host hands it its market and condition with init.
package com.fs.starfarer.api.impl.campaign.econ;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MarketConditionAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class BaseMarketConditionPlugin {
    protected MarketAPI market;
    protected MarketConditionAPI condition;

    public void init(MarketAPI market, MarketConditionAPI condition) {
        this.market = market;
        this.condition = condition;
    }

    public void apply(String id) { }
    public void unapply(String id) { }

    /** What the host calls to fill the condition's tooltip. */
    public void createTooltip(TooltipMakerAPI tooltip, boolean expanded) {
        createTooltipAfterDescription(tooltip, expanded);
    }

    protected void createTooltipAfterDescription(TooltipMakerAPI tooltip, boolean expanded) { }
}
