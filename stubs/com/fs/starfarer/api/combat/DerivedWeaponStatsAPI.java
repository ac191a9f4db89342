// Stand-in for the host game's API: a weapon's derived figures.
package com.fs.starfarer.api.combat;

public class DerivedWeaponStatsAPI {
    private float dps;

    public float getDps() { return dps; }
    public void setDps(float dps) { this.dps = dps; }
}
