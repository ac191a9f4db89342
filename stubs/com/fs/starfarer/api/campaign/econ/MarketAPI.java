// Stand-in for the host game's API: a market with its conditions, industries, submarkets and modifiers.
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.combat.MutableStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Industries are kept as ids with parameter lists rather than the game's industry objects, and
 * supply for industry demand is a plain per-commodity count that reads 0 until setAvailable stores
 * one.
 */
public class MarketAPI {
    private final String id;
    private final String name;
    private final int size;
    private String factionId;
    private SectorEntityToken primaryEntity;
    private final List<SectorEntityToken> connectedEntities = new ArrayList<>();
    private final List<MarketConditionAPI> conditions = new ArrayList<>();
    private final Map<String, List<String>> industries = new LinkedHashMap<>();
    private final List<SubmarketAPI> submarkets = new ArrayList<>();
    private final MutableStat tariff = new MutableStat(0f);
    private final MutableStat accessibility = new MutableStat(0f);
    private final MutableStat hazard = new MutableStat(1f);
    private final Map<String, Integer> available = new HashMap<>();

    public MarketAPI(String id, String name, int size) {
        this.id = id;
        this.name = name;
        this.size = size;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public int getSize() { return size; }
    public String getFactionId() { return factionId; }
    public void setFactionId(String factionId) { this.factionId = factionId; }
    public FactionAPI getFaction() { return Global.getSector().getFaction(factionId); }
    public SectorEntityToken getPrimaryEntity() { return primaryEntity; }
    public void setPrimaryEntity(SectorEntityToken entity) { primaryEntity = entity; }
    public List<SectorEntityToken> getConnectedEntities() { return connectedEntities; }
    public MutableStat getTariff() { return tariff; }
    public MutableStat getAccessibilityMod() { return accessibility; }
    public MutableStat getHazard() { return hazard; }

    public void addCondition(String id) { conditions.add(new MarketConditionAPI(id)); }
    public List<MarketConditionAPI> getConditions() { return conditions; }

    public MarketConditionAPI getFirstCondition(String id) {
        for (MarketConditionAPI condition : conditions) {
            if (condition.getId().equals(id)) return condition;
        }
        return null;
    }

    public void addIndustry(String id) { addIndustry(id, new ArrayList<String>()); }
    public void addIndustry(String id, List<String> params) { industries.put(id, params); }
    public List<String> getIndustryIds() { return new ArrayList<>(industries.keySet()); }
    public List<String> getIndustryParams(String id) { return industries.get(id); }

    public void addSubmarket(String id) { submarkets.add(new SubmarketAPI(id, this)); }
    public List<SubmarketAPI> getSubmarkets() { return submarkets; }

    /** How much of a commodity the market can supply to an industry's demand; the host part sets it. */
    public int getAvailable(String commodityId) {
        Integer amount = available.get(commodityId);
        return amount != null ? amount : 0;
    }
    public void setAvailable(String commodityId, int amount) { available.put(commodityId, amount); }
}
