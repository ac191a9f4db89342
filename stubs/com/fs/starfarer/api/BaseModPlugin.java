// Stand-in for the host game's API: the base of a mod's plugin; each hook does nothing until overridden.
package com.fs.starfarer.api;

import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

public class BaseModPlugin {
    public void onApplicationLoad() { }
    public void onNewGame() { }
    public void onNewGameAfterProcGen() { }
    public void onGameLoad(boolean newGame) { }
    public PluginPick<ShipAIPlugin> pickShipAI(FleetMemberAPI member, ShipAPI ship) { return null; }
}
