// Stand-in for the host game's API: the base of a combat plugin; each hook does nothing until overridden.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.input.InputEventAPI;

import java.util.List;

public class BaseEveryFrameCombatPlugin {
    public void init(CombatEngineAPI engine) { }
    public void advance(float amount, List<InputEventAPI> events) { }
    public void renderInWorldCoords(ViewportAPI viewport) { }
}
