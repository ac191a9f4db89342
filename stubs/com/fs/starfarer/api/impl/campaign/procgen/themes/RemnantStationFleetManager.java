// Stand-in for the host game's API: the script that would launch a remnant station's fleets; it keeps its settings and spawns nothing.
package com.fs.starfarer.api.impl.campaign.procgen.themes;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.SectorEntityToken;

public class RemnantStationFleetManager implements EveryFrameScript {
    private final SectorEntityToken source;
    private final int maxFleets;

    public RemnantStationFleetManager(SectorEntityToken source, float thresholdLY, int minFleets, int maxFleets,
                                      float respawnDelay, int minPts, int maxPts) {
        this.source = source;
        this.maxFleets = maxFleets;
    }

    public SectorEntityToken getSource() { return source; }
    public int getMaxFleets() { return maxFleets; }

    public boolean isDone() { return false; }
    public boolean runWhilePaused() { return false; }
    public void advance(float amount) { }
}
