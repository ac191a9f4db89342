/*
 * While a beam rests on a ship's shield inside its arc, shifts flux every frame. A base is built
 * from the weapon's dps, the shield's flux per point of damage and the frame time; the target
 * sheds 0.3 of it and gains 0.31 of it as hard flux, while the firing ship sheds 0.3 and regains
 * the same 0.3 as hard flux.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.BeamEffectPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

public class TSC_DisruptorBeamEffect implements BeamEffectPlugin {

    @Override
    public void advance(float amount, CombatEngineAPI engine, BeamAPI beam) {
        final float frameTime = engine.getElapsedInLastFrame();
        final float hFluxRatio = 0.3f;

        final CombatEntityAPI target = beam.getDamageTarget();
        final CombatEntityAPI source = beam.getSource();
        // Hits on hull, on non-ships, on shieldless ships or outside the shield arc leave flux
        // untouched.
        if ( target == null || !(target instanceof ShipAPI) || target.getShield() == null ||
                !target.getShield().isWithinArc(beam.getTo())) {
            return;
        }

        // Check what weapon is firing
        final WeaponAPI weapon = beam.getWeapon();
        final float dps = weapon.getDerivedStats().getDps();

        //cast once, use twice
        final ShipAPI targetShip = (ShipAPI)target;
        final ShipAPI sourceShip = (ShipAPI)source;

        // Get damage multiplier / shield type, apply shield bonus flux/damage
        final float absorption = target.getShield().getFluxPerPointOfDamage();

        // Example: dps 200, absorption 1 and a 0.016 s frame give a base of 3.2, so 0.96 is
        // removed and 0.992 added back as hard flux.
        targetShip.getFluxTracker().decreaseFlux((dps * absorption * frameTime * hFluxRatio));
        targetShip.getFluxTracker().increaseFlux((dps * absorption * frameTime * (hFluxRatio+0.01f)),true);

        sourceShip.getFluxTracker().decreaseFlux((dps * absorption * frameTime * hFluxRatio));
        sourceShip.getFluxTracker().increaseFlux((dps * absorption * frameTime * hFluxRatio),true);
    }

}
