// Stand-in for the host game's API: makes fleets and gives commanders their fleet skills.
package com.fs.starfarer.api.impl.campaign.fleets;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import java.util.Random;

public class FleetFactoryV3 {
    public static final String COMMANDER_SKILL = "fleet_command";

    public static CampaignFleetAPI createEmptyFleet(String factionId, String fleetType, MarketAPI market) {
        return new CampaignFleetAPI(factionId, fleetType);
    }

    public static void addCommanderSkills(PersonAPI commander, CampaignFleetAPI fleet, Random random) {
        commander.getStats().setSkillLevel(COMMANDER_SKILL, 1f);
    }
}
