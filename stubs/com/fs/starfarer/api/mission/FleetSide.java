// Stand-in for the host game's API: the sides of a mission.
package com.fs.starfarer.api.mission;

public enum FleetSide { PLAYER, ENEMY }
