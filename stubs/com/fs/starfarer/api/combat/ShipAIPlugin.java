// Stand-in for the host game's API: a ship AI that the host advances each frame.
package com.fs.starfarer.api.combat;

public interface ShipAIPlugin {
    void advance(float amount);
    ShipwideAIFlags getAIFlags();
    void forceCircumstanceEvaluation();
    ShipAIConfig getConfig();
    void cancelCurrentManeuver();
    boolean needsRefit();
    void setDoNotFireDelay(float amount);
}
