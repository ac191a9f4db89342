// Stand-in for the host game's API: a terrain entity and its plugin or parameters.
package com.fs.starfarer.api.campaign;

public class CampaignTerrainAPI extends SectorEntityToken {
    private final Object plugin;

    public CampaignTerrainAPI(String id, String terrainType, Object plugin) {
        super(id, null, terrainType, null);
        this.plugin = plugin;
    }

    public Object getPlugin() { return plugin; }
}
