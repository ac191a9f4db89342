// Stand-in for the host game's API: the commands a ship can be given.
package com.fs.starfarer.api.combat;

public enum ShipCommand { ACCELERATE, TURN_LEFT, TURN_RIGHT, TOGGLE_SHIELD_OR_PHASE_CLOAK, VENT_FLUX }
