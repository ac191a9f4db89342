/*
 * Locks enemy ships that a beam at 75% brightness or more strikes off-shield, by handing them to
 * the weapon's TSC_TargetLockEffect, which applies the damage-taken modifiers and later lifts
 * them.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.BeamEffectPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class TSC_TargetLockBeamEffect implements BeamEffectPlugin {

    @Override
	public void advance(float amount, CombatEngineAPI engine, BeamAPI beam) {
        CombatEntityAPI ship = beam.getSource();
        CombatEntityAPI target = beam.getDamageTarget();
        
        if(target != null && target instanceof ShipAPI && beam.getBrightness() >= 0.75f){
            ShipAPI toDebuff = (ShipAPI)target;
            // A hit point inside the shield's arc counts as a shield hit and locks nothing; a ship
            // with no shield always counts as unshielded.
            boolean hitShield = target.getShield() != null && target.getShield().isWithinArc(beam.getTo());
            // The weapon's effect plugin must be a TSC_TargetLockEffect or the cast throws; the
            // ship is registered again on every frame the beam stays on it.
            if (!hitShield){
                if (!toDebuff.isAlive() || toDebuff.isAlly() || toDebuff.getOwner() == ship.getOwner()){
                    return;
                }
                ((TSC_TargetLockEffect)beam.getWeapon().getEffectPlugin()).applyTargetLockEffect(toDebuff);
            }
        }
    }
}
