// Stand-in for the host game's API: a condition that adds its hazard to the market while applied.
package com.fs.starfarer.api.impl.campaign.econ;

public class BaseHazardCondition extends BaseMarketConditionPlugin {
    @Override
    public void apply(String id) {
        market.getHazard().modifyFlat(id, condition.getHazardBonus());
    }

    @Override
    public void unapply(String id) {
        market.getHazard().unmodify(id);
    }
}
