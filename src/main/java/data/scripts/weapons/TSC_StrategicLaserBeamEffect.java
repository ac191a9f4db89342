/*
 * Spawns one anamorphic flare at the beam's origin for each firing burst, once the beam is at
 * least 75% bright. The flag set after the flare blocks repeats until the weapon stops firing, and
 * that clears it for the next burst.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.BeamEffectPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import data.scripts.utils.TSC_AnamorphicFlare;

import java.awt.Color;

public class TSC_StrategicLaserBeamEffect implements BeamEffectPlugin {
    private static final Color COLOR_A = new Color(215, 85, 25, 150);
    private static final Color COLOR_B = new Color(255, 165, 100, 150);
    private boolean flashing = false;
    @Override
    public void advance(float amount, CombatEngineAPI engine, BeamAPI beam)
    {
        WeaponAPI weapon = beam.getWeapon();
        ShipAPI ship = beam.getSource();
        if (engine.isPaused() ) {return;}
        if (weapon.isFiring() && !flashing && beam.getBrightness() >= 0.75f)
        {
            // The angle argument is the weapon's current facing turned by 90 degrees, and both
            // tints are semi-transparent orange.
            TSC_AnamorphicFlare.createFlare(ship, beam.getFrom(), engine, 5f, 0.075f, weapon.getCurrAngle() + 90, 10f, COLOR_A, COLOR_B);
            flashing = true;
        }
        if (!weapon.isFiring())
            flashing = false;
    }

}
