// Stand-in for the host game's API: a submarket of a market.
package com.fs.starfarer.api.campaign.econ;

public class SubmarketAPI {
    private final String specId;
    private final MarketAPI market;

    public SubmarketAPI(String specId, MarketAPI market) {
        this.specId = specId;
        this.market = market;
    }

    public String getSpecId() { return specId; }
    public MarketAPI getMarket() { return market; }
}
