// Stand-in for the host game's API: the base of an industry, keeping its demand and supply; a deficit is demand the market cannot meet.
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseIndustry {
    protected String id;
    protected MarketAPI market;
    protected final Map<String, MutableStat> supply = new LinkedHashMap<>();
    protected final Map<String, MutableStat> demand = new LinkedHashMap<>();
    private boolean functional = true;

    public void init(String id, MarketAPI market) {
        this.id = id;
        this.market = market;
    }

    public void apply() { apply(true); }

    public void apply(boolean withIncomeUpdate) {
        supply.clear();
        demand.clear();
    }

    public void unapply() {
        supply.clear();
        demand.clear();
    }

    protected String getModId(int index) { return id + "_" + index; }

    protected void demand(String commodityId, int quantity) { quantityOf(demand, commodityId).modifyFlat(getModId(0), quantity); }

    protected void supply(String commodityId, int quantity) { quantityOf(supply, commodityId).modifyFlat(getModId(0), quantity); }

    private static MutableStat quantityOf(Map<String, MutableStat> map, String commodityId) {
        MutableStat stat = map.get(commodityId);
        if (stat == null) {
            stat = new MutableStat(0f);
            map.put(commodityId, stat);
        }
        return stat;
    }

    /** The largest shortfall among the given commodities' demand, and which commodity it is. */
    protected Pair<String, Integer> getMaxDeficit(String... commodityIds) {
        Pair<String, Integer> result = new Pair<>(null, 0);
        for (String commodityId : commodityIds) {
            int deficit = Math.max(0, getDemand(commodityId) - market.getAvailable(commodityId));
            if (deficit > result.two) result = new Pair<>(commodityId, deficit);
        }
        return result;
    }

    /**
     * The commodity named in deficit.one is ignored here, whereas the game uses it to label the
     * supply reduction.
     */
    protected void applyDeficitToProduction(int index, Pair<String, Integer> deficit, String... commodityIds) {
        for (String commodityId : commodityIds) {
            quantityOf(supply, commodityId).modifyFlat(getModId(index), -deficit.two);
        }
    }

    public int getSupply(String commodityId) {
        MutableStat stat = supply.get(commodityId);
        return stat != null ? Math.max(0, Math.round(stat.getModifiedValue())) : 0;
    }

    public int getDemand(String commodityId) {
        MutableStat stat = demand.get(commodityId);
        return stat != null ? Math.max(0, Math.round(stat.getModifiedValue())) : 0;
    }

    public boolean isFunctional() { return functional; }
    public void setFunctional(boolean functional) { this.functional = functional; }
    public boolean isAvailableToBuild() { return true; }
    public boolean showWhenUnavailable() { return true; }
}
