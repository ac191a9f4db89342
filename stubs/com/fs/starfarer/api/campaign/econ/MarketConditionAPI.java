// Stand-in for the host game's API: a condition on a market, with the hazard its data gives.
package com.fs.starfarer.api.campaign.econ;

public class MarketConditionAPI {
    private final String id;
    private boolean surveyed;
    private float hazardBonus;

    public MarketConditionAPI(String id) { this.id = id; }

    public String getId() { return id; }
    public boolean isSurveyed() { return surveyed; }
    public void setSurveyed(boolean surveyed) { this.surveyed = surveyed; }
    public float getHazardBonus() { return hazardBonus; }
    public void setHazardBonus(float bonus) { hazardBonus = bonus; }
}
