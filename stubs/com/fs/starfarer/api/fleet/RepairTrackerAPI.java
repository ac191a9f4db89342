// Stand-in for the host game's API: a member's combat readiness.
package com.fs.starfarer.api.fleet;

public class RepairTrackerAPI {
    private float cr = 0.5f;
    private final float maxCR = 0.7f;

    public float getCR() { return cr; }
    public void setCR(float cr) { this.cr = cr; }
    public float getMaxCR() { return maxCR; }
}
