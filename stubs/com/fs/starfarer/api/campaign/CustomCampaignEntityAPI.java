// Stand-in for the host game's API: a custom entity such as a station, relay, beacon or wreck.
package com.fs.starfarer.api.campaign;

public class CustomCampaignEntityAPI extends SectorEntityToken {
    public CustomCampaignEntityAPI(String id, String name, String type, String factionId) {
        super(id, name, type, factionId);
    }
}
