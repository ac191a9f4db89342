// Stand-in for the host game's API: the sector's economy, the markets in it.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;

import java.util.ArrayList;
import java.util.List;

public class EconomyAPI {
    private final List<MarketAPI> markets = new ArrayList<>();

    public void addMarket(MarketAPI market, boolean withJunkAndChatter) { markets.add(market); }
    public List<MarketAPI> getMarketsCopy() { return new ArrayList<>(markets); }
}
