// Stand-in for the host game's API: a campaign fleet; its first member is its flagship.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.LinkedHashMap;
import java.util.Map;

public class CampaignFleetAPI extends SectorEntityToken {
    private final String fleetType;
    private final FleetDataAPI fleetData = new FleetDataAPI();
    private final Map<String, AbilityPlugin> abilities = new LinkedHashMap<>();
    private final MutableStat detectedRangeMod = new MutableStat(0f);
    private final CargoAPI cargo = new CargoAPI();
    private Object ai = new Object();
    private boolean stationMode;
    private PersonAPI commander;

    public CampaignFleetAPI(String factionId, String fleetType) {
        super(null, null, "fleet", factionId);
        this.fleetType = fleetType;
        abilities.put("sensor_burst", new AbilityPlugin("sensor_burst"));
        abilities.put("emergency_burn", new AbilityPlugin("emergency_burn"));
    }

    public FleetDataAPI getFleetData() { return fleetData; }
    public FleetMemberAPI getFlagship() {
        return fleetData.getMembersListCopy().isEmpty() ? null : fleetData.getMembersListCopy().get(0);
    }
    public CargoAPI getCargo() { return cargo; }
    public boolean isStationMode() { return stationMode; }
    public void setStationMode(boolean stationMode) { this.stationMode = stationMode; }
    public void clearAbilities() { abilities.clear(); }
    public void addAbility(String id) { abilities.put(id, new AbilityPlugin(id)); }
    public AbilityPlugin getAbility(String id) { return abilities.get(id); }
    public Map<String, AbilityPlugin> getAbilities() { return abilities; }
    public MutableStat getDetectedRangeMod() { return detectedRangeMod; }
    public Object getAI() { return ai; }
    public void setAI(Object ai) { this.ai = ai; }
    public PersonAPI getCommander() { return commander; }
    public void setCommander(PersonAPI commander) { this.commander = commander; }
}
