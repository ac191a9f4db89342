// Stand-in for the host game's API: a campaign location (hyperspace or a star system) holding its entities and scripts.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;

import java.util.ArrayList;
import java.util.List;

public class LocationAPI {
    private String name;
    private final List<SectorEntityToken> entities = new ArrayList<>();
    private final List<EveryFrameScript> scripts = new ArrayList<>();

    public LocationAPI(String name) { this.name = name; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public void addEntity(SectorEntityToken entity) {
        entities.add(entity);
    }

    public List<SectorEntityToken> getAllEntities() { return entities; }

    public SectorEntityToken getEntityById(String id) {
        for (SectorEntityToken entity : entities) {
            if (entity.getId().equals(id)) return entity;
        }
        return null;
    }

    public CustomCampaignEntityAPI addCustomEntity(String id, String name, String type, String factionId) {
        return addCustomEntity(id, name, type, factionId, null);
    }

    public CustomCampaignEntityAPI addCustomEntity(String id, String name, String type, String factionId, Object pluginParams) {
        CustomCampaignEntityAPI entity = new CustomCampaignEntityAPI(id, name, type, factionId);
        entity.setCustomPluginParams(pluginParams);
        addEntity(entity);
        return entity;
    }

    public CampaignTerrainAPI addTerrain(String terrainId, Object params) {
        CampaignTerrainAPI terrain = new CampaignTerrainAPI(null, terrainId, params);
        addEntity(terrain);
        return terrain;
    }

    public void addScript(EveryFrameScript script) { scripts.add(script); }
    public List<EveryFrameScript> getScripts() { return scripts; }
}
