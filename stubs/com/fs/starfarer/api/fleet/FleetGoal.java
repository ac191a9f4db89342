// Stand-in for the host game's API: a fleet's goal in a battle.
package com.fs.starfarer.api.fleet;

public enum FleetGoal { ATTACK, ESCAPE }
