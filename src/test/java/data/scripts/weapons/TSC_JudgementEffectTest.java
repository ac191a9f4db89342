/*
 * Runs TSC_JudgementEffect and TSC_Judgement2Effect through the same steps on a cruiser moving at
 * (30, 40) and facing 90. The main gun starts with 3 ammo and must be held to 1 with no effects
 * emitted. Once the gun is charging, the effect must emit one puff at each of the two exhaust
 * weapons.
 */
package data.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.combat.CombatEngineAPI.Effect;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import org.junit.jupiter.api.Test;

/** Covers TSC_JudgementEffect and TSC_Judgement2Effect, which behave alike. */
class TSC_JudgementEffectTest {

    private static WeaponAPI weapon(ShipAPI ship, String slotId, float x) {
        // The weapon is attached to the ship by its constructor; the exhaust weapons are never
        // stored by the test, so the effect must find them through the ship by slot id.
        WeaponAPI weapon = new WeaponAPI("judgement", ship, new WeaponSlotAPI(slotId, WeaponAPI.WeaponSize.LARGE, false));
        weapon.getLocation().set(x, 0f);
        return weapon;
    }

    @Test
    void holdsOneShotAndPuffsFromBothExhaustsWhileCharging() {
        for (EveryFrameWeaponEffectPlugin effect : new EveryFrameWeaponEffectPlugin[] {new TSC_JudgementEffect(), new TSC_Judgement2Effect()}) {
            CombatEngineAPI engine = new CombatEngineAPI();
            ShipAPI ship = new ShipAPI(new ShipHullSpecAPI("judge", "Judge", ShipAPI.HullSize.CRUISER, 20));
            ship.getVelocity().set(30f, 40f);
            ship.setFacing(90f);
            WeaponAPI gun = weapon(ship, "WS1", 0f);
            weapon(ship, "EXHAUST_1", -10f);
            weapon(ship, "EXHAUST_2", 10f);
            gun.setAmmo(3);
            effect.advance(0.1f, engine, gun);
            assertEquals(1, gun.getAmmo());
            assertEquals(0, engine.getEffects().size());

            gun.setChargeLevel(0.5f);
            effect.advance(0.1f, engine, gun);
            // speed 50 + 50 along facing 90, then turned +120 (to 210) and -120 (to -30)
            assertEquals(2, engine.getEffects().size());
            Effect one = engine.getEffects().get(0), two = engine.getEffects().get(1);
            assertEquals(-10f, one.location.x);
            // The speed |(30, 40)| = 50 plus 50 gives 100; at 210 degrees that is (-86.60, -50),
            // and at -30 degrees it is (86.60, -50).
            assertEquals(-86.60f, one.velocity.x, 0.01f);
            assertEquals(-50f, one.velocity.y, 0.01f);
            assertEquals(10f, two.location.x);
            assertEquals(86.60f, two.velocity.x, 0.01f);
            assertEquals(-50f, two.velocity.y, 0.01f);
        }
    }
}
