// Stand-in for the host game's API: the campaign sector, with hyperspace, star systems, factions, the player fleet and its scripts.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectorAPI {
    private final LocationAPI hyperspace = new LocationAPI("Hyperspace");
    private final List<StarSystemAPI> starSystems = new ArrayList<>();
    private final Map<String, FactionAPI> factions = new HashMap<>();
    private final List<EveryFrameScript> scripts = new ArrayList<>();
    private final CampaignFleetAPI playerFleet = new CampaignFleetAPI("player", "player");
    private final CampaignUIAPI campaignUI = new CampaignUIAPI();
    private final CampaignClockAPI clock = new CampaignClockAPI();
    private final EconomyAPI economy = new EconomyAPI();
    private boolean paused;

    public SectorAPI() {
        hyperspace.addEntity(new CampaignTerrainAPI("hyperspace", "hyperspace", new HyperspaceTerrainPlugin()));
    }

    public LocationAPI getHyperspace() { return hyperspace; }

    public StarSystemAPI createStarSystem(String name) {
        StarSystemAPI system = new StarSystemAPI(name);
        starSystems.add(system);
        hyperspace.addEntity(system.getHyperspaceAnchor());
        return system;
    }

    /** Found by the name it was created with or by its current name. */
    public StarSystemAPI getStarSystem(String name) {
        for (StarSystemAPI system : starSystems) {
            if (system.getBaseName().equals(name) || system.getName().equals(name)) return system;
        }
        return null;
    }

    public List<StarSystemAPI> getStarSystems() { return starSystems; }

    public SectorEntityToken getEntityById(String id) {
        SectorEntityToken found = hyperspace.getEntityById(id);
        for (StarSystemAPI system : starSystems) {
            if (found == null) found = system.getEntityById(id);
        }
        return found;
    }

    /**
     * In this stub, an id with no faction yet gets a new one, which is stored and returned on
     * later calls; the game instead returns null for a faction that is not defined.
     */
    public FactionAPI getFaction(String id) {
        FactionAPI faction = factions.get(id);
        if (faction == null) {
            faction = new FactionAPI(id);
            factions.put(id, faction);
        }
        return faction;
    }

    public CampaignFleetAPI getPlayerFleet() { return playerFleet; }
    public void addScript(EveryFrameScript script) { scripts.add(script); }
    public List<EveryFrameScript> getScripts() { return scripts; }
    public boolean isPaused() { return paused; }
    public void setPaused(boolean paused) { this.paused = paused; }
    public CampaignUIAPI getCampaignUI() { return campaignUI; }
    public CampaignClockAPI getClock() { return clock; }
    public EconomyAPI getEconomy() { return economy; }
}
