// Stand-in for the host game's API: a ship's soft and hard flux, overload and venting.
package com.fs.starfarer.api.combat;

/**
 * Flux changes only through these calls, and an overload never ends on its own because no time
 * passes here.
 */
public class FluxTrackerAPI {
    private float maxFlux;
    private float currFlux;
    private float hardFlux;
    private boolean overloaded;
    private boolean venting;
    private float overloadDuration;

    public FluxTrackerAPI(float maxFlux) { this.maxFlux = maxFlux; }

    public void increaseFlux(float amount, boolean hard) {
        float added = Math.min(amount, maxFlux - currFlux);
        currFlux += added;
        if (hard) hardFlux += added;
    }

    /** Takes soft flux first, then hard flux. */
    public void decreaseFlux(float amount) {
        float taken = Math.min(amount, currFlux);
        currFlux -= taken;
        hardFlux = Math.min(hardFlux, currFlux);
    }

    public void beginOverloadWithTotalBaseDuration(float seconds) {
        overloaded = true;
        overloadDuration = seconds;
    }

    public boolean isOverloadedOrVenting() { return overloaded || venting; }
    public boolean isOverloaded() { return overloaded; }
    public float getOverloadDuration() { return overloadDuration; }
    public void setVenting(boolean venting) { this.venting = venting; }
    public float getMaxFlux() { return maxFlux; }
    public float getCurrFlux() { return currFlux; }
    public float getHardFlux() { return hardFlux; }
    public void setCurrFlux(float flux) { currFlux = flux; }
}
