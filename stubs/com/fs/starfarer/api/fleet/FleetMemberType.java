// Stand-in for the host game's API: what a fleet member is.
package com.fs.starfarer.api.fleet;

public enum FleetMemberType { SHIP, FIGHTER_WING }
