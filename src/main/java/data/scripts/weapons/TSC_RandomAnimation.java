/*
 * Each unpaused frame, starts the weapon's animation with a 3% chance while its ship is working,
 * and pauses it while the ship is a hulk, overloaded or venting; the on flag is recomputed from
 * the ship's state every frame.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.AnimationAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

public class TSC_RandomAnimation implements EveryFrameWeaponEffectPlugin {
    private float chance = 0.030f;
    
    boolean on = true;
    
    private AnimationAPI Animation;
        
    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        Animation = weapon.getAnimation(); 
        if (engine.isPaused()) {
            return;
        }
        
        ShipAPI ship = weapon.getShip();
        if(ship.isHulk() || ship.getFluxTracker().isOverloadedOrVenting()) {
            on = false;
        } else {
            on = true;
        }

        // Math.random() returns a value in [0,1), so play runs on about 3 of every 100 unpaused
        // frames; nothing here stops an animation once it is running.
        if(on && chance > Math.random()) {
            Animation.play();
        }
        
        if(!on) {
            Animation.pause();
        }

    }
 
}
