/*
 * Records enemy ships that this weapon's projectiles hit off-shield, and multiplies their shield,
 * armor and hull damage taken by 25 while locked, with an orange jitter. onHit only records the
 * ship in the static map. advance reapplies the modifiers each unpaused frame and, at each 10 s
 * interval end, lifts them and empties the map. A new lock takes effect on the next advance and
 * lasts until the current interval ends.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import org.lwjgl.util.vector.Vector2f;

/**
 * Same lock cycle as TSC_TargetLockEffect, with its own static map. It only changes shield, armor
 * and hull damage taken. The weapon's instance keeps the locks; its shots' instance locks the
 * ships they hit.
 */
public class TSC_TargetLockOnHit implements EveryFrameWeaponEffectPlugin, OnHitEffectPlugin {

    private boolean alive = true;
    /**
     * Min and max are both 10, so the interval is fixed; it counts only time passed to advance.
     */
    private final IntervalUtil DEBUFF_CHECK = new IntervalUtil(10.0f,10.0f);
    private boolean runOnce = false;
 
    /**
     * Every hull size maps to 25, so 100 hull damage on a locked ship becomes 2500.
     */
    private static Map<ShipAPI.HullSize, Float> DEBUFF = new HashMap<>();
    static {
        DEBUFF.put(ShipAPI.HullSize.DEFAULT, 25f);
        DEBUFF.put(ShipAPI.HullSize.CAPITAL_SHIP, 25f);
        DEBUFF.put(ShipAPI.HullSize.CRUISER, 25f);
        DEBUFF.put(ShipAPI.HullSize.DESTROYER, 25f);
        DEBUFF.put(ShipAPI.HullSize.FRIGATE, 25f);
        DEBUFF.put(ShipAPI.HullSize.FIGHTER, 25f);
    }

    /**
     * Same id string as TSC_TargetLockEffect, so both classes add and remove modifiers under one
     * key on a ship's stats.
     */
    private static final String DEBUFF_ID = "TSC_TargetLock";
    /**
     * Separate from TSC_TargetLockEffect's map, so each class clears only its own locks; weak keys
     * let dead or removed ships drop out.
     */
    private static final Map debuffed = new WeakHashMap();


    @Override
	public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        if (engine.isPaused() || !alive) return;

        // Once the original owner is -1, the rest of this frame runs and every later call returns
        // at once.
        if (weapon.getShip().getOriginalOwner() == -1)
            alive=false;

        if (!runOnce) {
            // The first run lifts and clears locks left in the static map from earlier use.
            for (Object ship : debuffed.keySet()) unapplyDebuff((ShipAPI) ship);
            debuffed.clear();
            runOnce=true;
        }

        DEBUFF_CHECK.advance(amount);
        // A ship locked just before this frame is released almost at once.
        if(DEBUFF_CHECK.intervalElapsed()) {
            Iterator<Map.Entry<ShipAPI, ShipAPI>> iter = debuffed.entrySet().iterator();
            while (iter.hasNext()){
                Map.Entry<ShipAPI, ShipAPI> entry = iter.next();
                unapplyDebuff(entry.getKey());
            }
            debuffed.clear();
        } else {
            Iterator<Map.Entry<ShipAPI, ShipAPI>> iter = debuffed.entrySet().iterator();
            while (iter.hasNext()){
                Map.Entry<ShipAPI, ShipAPI> entry = iter.next();
                applyDebuff(entry.getKey());
                applyVisualFX(entry.getKey());
            }
        }
    }


    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, CombatEngineAPI engine) {
        // Shield hits lock nothing; dead, allied or same-owner ships are never locked.
        if (shieldHit || !(target instanceof ShipAPI)) return;
        ShipAPI toDebuff = (ShipAPI)target;
        // getSource() is the firing ship, so ships owned by the same side as the shooter are never
        // locked.
        if (!toDebuff.isAlive() || toDebuff.isAlly() || toDebuff.getOwner() == projectile.getSource().getOwner()) return;
        applyTargetLockEffect(toDebuff);
    }

    /**
     * Re-hitting a locked ship keeps one entry and does not delay its release.
     */
    void applyTargetLockEffect(ShipAPI ship){
        debuffed.put(ship, ship);
    }

    void applyVisualFX(final ShipAPI ship){
        ship.setJitter(ship, new Color(125, 75, 0, 155) , 1.0f, 2, 3.0f);
        ship.setJitterUnder(ship, new Color(125, 75, 0, 255) , 1.0f, 5, 5.0f);
    }

    /**
     * The same id is reused every frame, so each call replaces the multiplier on the stat instead
     * of stacking it.
     */
    void applyDebuff(final ShipAPI ship){
        ship.getMutableStats().getArmorDamageTakenMult().modifyMult(DEBUFF_ID, DEBUFF.get(ship.getHullSize()));
        ship.getMutableStats().getHullDamageTakenMult().modifyMult(DEBUFF_ID, DEBUFF.get(ship.getHullSize()));
        ship.getMutableStats().getShieldDamageTakenMult().modifyMult(DEBUFF_ID, DEBUFF.get(ship.getHullSize()));
    }

    /**
     * Runs on every listed ship before the map is cleared, so a released ship keeps none of these
     * modifiers.
     */
    void unapplyDebuff(final ShipAPI ship){
        ship.getMutableStats().getArmorDamageTakenMult().unmodify(DEBUFF_ID);
        ship.getMutableStats().getHullDamageTakenMult().unmodify(DEBUFF_ID);
        ship.getMutableStats().getShieldDamageTakenMult().unmodify(DEBUFF_ID);
    }


}
