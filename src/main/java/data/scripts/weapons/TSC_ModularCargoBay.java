/*
 * Shows the cargo-bay animation frame matching the ship's hull mods, re-evaluated every frame,
 * paused or not. The first match in order wins: containers 1, fuel tanks 2, crew quarters 3,
 * hangar 4, converted_hangar also 4, otherwise 0.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.AnimationAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

public class TSC_ModularCargoBay implements EveryFrameWeaponEffectPlugin {
    private AnimationAPI Animation;

    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        Animation = weapon.getAnimation();
        ShipAPI ship = weapon.getShip();

        if(ship.getVariant().getHullMods().contains("TSC_Containers")) {
            Animation.setFrame(1);
        }
        else if(ship.getVariant().getHullMods().contains("TSC_FuelTanks")) {
            Animation.setFrame(2);
        }
        else if(ship.getVariant().getHullMods().contains("TSC_CrewQuarters")) {
            Animation.setFrame(3);
        }
        else if(ship.getVariant().getHullMods().contains("TSC_Hangar")) {
            Animation.setFrame(4);
        }
        else if(ship.getVariant().getHullMods().contains("converted_hangar") &&
                (!ship.getVariant().getHullMods().contains("TSC_Containers") ||
                !ship.getVariant().getHullMods().contains("TSC_FuelTanks") ||
                !ship.getVariant().getHullMods().contains("TSC_CrewQuarters")))
        {
            Animation.setFrame(4);
        }
        else {
            Animation.setFrame(0);
        }
    }
}
