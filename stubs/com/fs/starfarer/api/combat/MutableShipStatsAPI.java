// Stand-in for the host game's API: a ship's stats; damage-taken and other multipliers start at 1, the rest at 0 until the host part sets a base.
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

/**
 * Each getter creates its MutableStat on the first call and returns that same object afterwards,
 * keyed by a fixed name, and no hull data feeds the bases.
 */
public class MutableShipStatsAPI {
    private final CombatEntityAPI entity;
    private final Map<String, MutableStat> stats = new HashMap<>();
    private final DynamicStatsAPI dynamic = new DynamicStatsAPI();

    public MutableShipStatsAPI(CombatEntityAPI entity) { this.entity = entity; }

    public CombatEntityAPI getEntity() { return entity; }
    public DynamicStatsAPI getDynamic() { return dynamic; }

    private MutableStat stat(String name, float base) {
        MutableStat stat = stats.get(name);
        if (stat == null) {
            stat = new MutableStat(base);
            stats.put(name, stat);
        }
        return stat;
    }

    /**
     * The game returns a StatBonus here, applied to a base the host supplies; this MutableStat has
     * base 0, so modifyPercent("x", 50) alone gives (0 + 0) × 1.5 = 0.
     */
    public MutableStat getArmorBonus() { return stat("armor", 0f); }
    public MutableStat getFluxCapacity() { return stat("fluxCapacity", 0f); }
    public MutableStat getFluxDissipation() { return stat("fluxDissipation", 0f); }
    public MutableStat getMaxSpeed() { return stat("maxSpeed", 0f); }
    public MutableStat getAcceleration() { return stat("acceleration", 0f); }
    public MutableStat getDeceleration() { return stat("deceleration", 0f); }
    public MutableStat getMaxTurnRate() { return stat("maxTurnRate", 0f); }
    public MutableStat getTurnAcceleration() { return stat("turnAcceleration", 0f); }
    public MutableStat getSightRadiusMod() { return stat("sightRadius", 0f); }
    public MutableStat getSensorStrength() { return stat("sensorStrength", 0f); }
    public MutableStat getSensorProfile() { return stat("sensorProfile", 0f); }
    public MutableStat getPeakCRDuration() { return stat("peakCRDuration", 0f); }
    public MutableStat getCargoMod() { return stat("cargo", 0f); }
    public MutableStat getFuelMod() { return stat("fuel", 0f); }
    public MutableStat getMaxCrewMod() { return stat("maxCrew", 0f); }
    public MutableStat getMinCrewMod() { return stat("minCrew", 0f); }
    public MutableStat getNumFighterBays() { return stat("fighterBays", 0f); }
    /**
     * The range bonuses are also StatBonus objects in the game, and here they have the same base-0
     * limit.
     */
    public MutableStat getBeamWeaponRangeBonus() { return stat("beamWeaponRange", 0f); }
    public MutableStat getEnergyWeaponRangeBonus() { return stat("energyWeaponRange", 0f); }
    public MutableStat getBallisticWeaponRangeBonus() { return stat("ballisticWeaponRange", 0f); }
    public MutableStat getAutofireAimAccuracy() { return stat("autofireAimAccuracy", 0f); }

    public MutableStat getEngineDamageTakenMult() { return stat("engineDamageTaken", 1f); }
    public MutableStat getWeaponDamageTakenMult() { return stat("weaponDamageTaken", 1f); }
    public MutableStat getHighExplosiveDamageTakenMult() { return stat("highExplosiveDamageTaken", 1f); }
    public MutableStat getFragmentationDamageTakenMult() { return stat("fragmentationDamageTaken", 1f); }
    public MutableStat getKineticDamageTakenMult() { return stat("kineticDamageTaken", 1f); }
    public MutableStat getEnergyDamageTakenMult() { return stat("energyDamageTaken", 1f); }
    public MutableStat getShieldDamageTakenMult() { return stat("shieldDamageTaken", 1f); }
    public MutableStat getArmorDamageTakenMult() { return stat("armorDamageTaken", 1f); }
    public MutableStat getHullDamageTakenMult() { return stat("hullDamageTaken", 1f); }
    public MutableStat getEmpDamageTakenMult() { return stat("empDamageTaken", 1f); }
    public MutableStat getBallisticRoFMult() { return stat("ballisticRoF", 1f); }
    public MutableStat getMissileRoFMult() { return stat("missileRoF", 1f); }
    public MutableStat getEnergyRoFMult() { return stat("energyRoF", 1f); }
    public MutableStat getBeamWeaponDamageMult() { return stat("beamWeaponDamage", 1f); }
    public MutableStat getEnergyWeaponDamageMult() { return stat("energyWeaponDamage", 1f); }
    public MutableStat getBallisticWeaponDamageMult() { return stat("ballisticWeaponDamage", 1f); }
    public MutableStat getMissileWeaponDamageMult() { return stat("missileWeaponDamage", 1f); }
    public MutableStat getCRLossPerSecondPercent() { return stat("crLossPerSecond", 1f); }
    public MutableStat getShieldUnfoldRateMult() { return stat("shieldUnfoldRate", 1f); }
    public MutableStat getOverloadTimeMod() { return stat("overloadTime", 1f); }
    public MutableStat getSuppliesPerMonth() { return stat("suppliesPerMonth", 0f); }
}
