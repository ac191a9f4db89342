// Stand-in for the host game's API: a shot in flight.
package com.fs.starfarer.api.combat;

/**
 * Nothing here sets fading, and didDamage changes only through setDidDamage, since no hit is
 * simulated.
 */
public class DamagingProjectileAPI extends CombatEntityAPI {
    private final ShipAPI source;
    private final WeaponAPI weapon;
    private final String projectileSpecId;
    private boolean didDamage;
    private boolean fading;

    public DamagingProjectileAPI(ShipAPI source, WeaponAPI weapon, String projectileSpecId) {
        this.source = source;
        this.weapon = weapon;
        this.projectileSpecId = projectileSpecId;
    }

    public ShipAPI getSource() { return source; }
    public WeaponAPI getWeapon() { return weapon; }
    public String getProjectileSpecId() { return projectileSpecId; }
    public boolean didDamage() { return didDamage; }
    public void setDidDamage(boolean didDamage) { this.didDamage = didDamage; }
    public boolean isFading() { return fading; }
}
