/*
 * Keeps locked ships in a static weak map shared by every instance, and each unpaused frame
 * reapplies damage-taken multipliers and an orange jitter to each listed ship.
 * TSC_TargetLockBeamEffect adds ships through applyTargetLockEffect, and advance does the rest.
 * When this instance's 10 s interval ends, every listed ship loses the modifiers and the map
 * empties. A lock therefore lasts from its last registration until the next interval end, anywhere
 * from none to 10 s.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class TSC_TargetLockEffect implements EveryFrameWeaponEffectPlugin {

    private boolean alive = true;
    /**
     * Fires every 10 s of unpaused advance time; the clock belongs to this instance, not to each
     * lock.
     */
    private final IntervalUtil DEBUFF_CHECK = new IntervalUtil(10.0f,10.0f);
    private boolean runOnce = false;
 
    /**
     * Every hull size maps to 1.25, so 100 shield, armor or hull damage becomes 125.
     */
    private static Map<ShipAPI.HullSize, Float> DEBUFF = new HashMap<>();
    static {
        DEBUFF.put(ShipAPI.HullSize.DEFAULT, 1.25f);
        DEBUFF.put(ShipAPI.HullSize.CAPITAL_SHIP,1.25f);
        DEBUFF.put(ShipAPI.HullSize.CRUISER, 1.25f);
        DEBUFF.put(ShipAPI.HullSize.DESTROYER, 1.25f);
        DEBUFF.put(ShipAPI.HullSize.FRIGATE, 1.25f);
        DEBUFF.put(ShipAPI.HullSize.FIGHTER, 1.25f);
    }
    /**
     * Damage taken by weapons and engines is doubled, whatever the hull size.
     */
    private final float DEBUFF_WEAKPOINTS = 2.0f;

    private static final String DEBUFF_ID = "TSC_TargetLock";
    /**
     * Static, so every instance shares it; weak keys let a ship that is no longer referenced
     * elsewhere drop out. Each key is its own value.
     */
    private static final Map debuffed = new WeakHashMap();


    @Override
	public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        if (engine.isPaused() || !alive) { return;}

        // Once the ship's original owner is -1, the rest of this frame still runs, but every later
        // call returns at once.
        if (weapon.getShip().getOriginalOwner() == -1){
            alive=false;
        }

        if (!runOnce){
            // The first run lifts and clears locks left in the static map from earlier use.
            for (Object ship : debuffed.keySet()) unapplyDebuff((ShipAPI) ship);
            debuffed.clear();
            runOnce=true;
        }

        DEBUFF_CHECK.advance(amount);
        // With several instances, the first interval to end clears the locks for all of them.
        if(DEBUFF_CHECK.intervalElapsed()){
            Iterator<Map.Entry<ShipAPI, ShipAPI>> iter = debuffed.entrySet().iterator();
            while (iter.hasNext()){
                Map.Entry<ShipAPI, ShipAPI> entry = iter.next();
                unapplyDebuff(entry.getKey());
            }
            debuffed.clear();
        }else{
            Iterator<Map.Entry<ShipAPI, ShipAPI>> iter = debuffed.entrySet().iterator();
            while (iter.hasNext()){
                Map.Entry<ShipAPI, ShipAPI> entry = iter.next();
                applyDebuff(entry.getKey());
                applyVisualFX(entry.getKey());
            }
        }
    }


    /**
     * Registering a ship that is already listed keeps one entry and does not extend its lock.
     */
    void applyTargetLockEffect(ShipAPI ship){
        debuffed.put(ship, ship);
    }

    void applyVisualFX(final ShipAPI ship){
        ship.setJitter(ship, new Color(125, 75, 0, 155) , 1.0f, 2, 3.0f);
        ship.setJitterUnder(ship, new Color(125, 75, 0, 255) , 1.0f, 5, 5.0f);
    }

    void applyDebuff(final ShipAPI ship){
        ship.getMutableStats().getShieldDamageTakenMult().modifyMult(DEBUFF_ID, DEBUFF.get(ship.getHullSize()));
        ship.getMutableStats().getArmorDamageTakenMult().modifyMult(DEBUFF_ID, DEBUFF.get(ship.getHullSize()));
        ship.getMutableStats().getHullDamageTakenMult().modifyMult(DEBUFF_ID, DEBUFF.get(ship.getHullSize()));
        ship.getMutableStats().getWeaponDamageTakenMult().modifyMult(DEBUFF_ID, DEBUFF_WEAKPOINTS);
        ship.getMutableStats().getEngineDamageTakenMult().modifyMult(DEBUFF_ID, DEBUFF_WEAKPOINTS);
    }

    /**
     * Removes only the modifiers under DEBUFF_ID, the same id that TSC_TargetLockOnHit uses.
     */
    void unapplyDebuff(final ShipAPI ship){
        ship.getMutableStats().getShieldDamageTakenMult().unmodify(DEBUFF_ID);
        ship.getMutableStats().getArmorDamageTakenMult().unmodify(DEBUFF_ID);
        ship.getMutableStats().getHullDamageTakenMult().unmodify(DEBUFF_ID);
        ship.getMutableStats().getWeaponDamageTakenMult().unmodify(DEBUFF_ID);
        ship.getMutableStats().getEngineDamageTakenMult().unmodify(DEBUFF_ID);
    }


}
