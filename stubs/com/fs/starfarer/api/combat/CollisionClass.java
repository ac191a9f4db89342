// Stand-in for the host game's API: how an entity collides.
package com.fs.starfarer.api.combat;

public enum CollisionClass { SHIP, FIGHTER }
