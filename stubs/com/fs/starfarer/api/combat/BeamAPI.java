// Stand-in for the host game's API: a beam, from its weapon to what it hits.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

/**
 * The endpoints, target and brightness are plain fields that stay zero or null until set, since
 * nothing updates them each frame as the game does.
 */
public class BeamAPI {
    private final WeaponAPI weapon;
    private final Vector2f from = new Vector2f();
    private final Vector2f to = new Vector2f();
    private CombatEntityAPI damageTarget;
    private float brightness;

    public BeamAPI(WeaponAPI weapon) { this.weapon = weapon; }

    public WeaponAPI getWeapon() { return weapon; }
    public ShipAPI getSource() { return weapon.getShip(); }
    public Vector2f getFrom() { return from; }
    public Vector2f getTo() { return to; }
    public CombatEntityAPI getDamageTarget() { return damageTarget; }
    public void setDamageTarget(CombatEntityAPI target) { damageTarget = target; }
    public float getBrightness() { return brightness; }
    public void setBrightness(float brightness) { this.brightness = brightness; }
}
