// Stand-in for the host game's API: marks a station fleet with the remnant station's interaction setup.
package com.fs.starfarer.api.impl.campaign.procgen.themes;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;

public class RemnantThemeGenerator {
    public static final String INTERACTION_CONFIG_KEY = "$interactionConfig";

    public static void addRemnantStationInteractionConfig(CampaignFleetAPI fleet) {
        fleet.getMemoryWithoutUpdate().set(INTERACTION_CONFIG_KEY, "remnant_station");
    }
}
