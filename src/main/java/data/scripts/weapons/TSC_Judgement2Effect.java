/*
 * Keeps the weapon's ammo at one at most and, on every frame it is charging, puffs smoke from the
 * ship's EXHAUST_1 and EXHAUST_2 slots. Each puff moves at the ship's speed plus 50 along the
 * ship's facing turned 120 degrees one way for the first slot and the other way for the second.
 * Alpha 1 out of 255 and size 0.01 keep each puff faint and small.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.awt.Color;

import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class TSC_Judgement2Effect implements EveryFrameWeaponEffectPlugin {
    private static final Color SMOKE_COLOR = new Color(50, 50, 50, 1);
    private static final float SMOKE_DURATION = 0.5f;
    private static final float SMOKE_SIZE = 0.01f;

    /**
     * Hold the last weapons found in the exhaust slots; they are refreshed on each charging frame
     * and only read within that frame.
     */
    private WeaponAPI EXHAUST_1;
    private WeaponAPI EXHAUST_2;

        @Override
        public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {

            if (engine.isPaused()) {return;}

            if (weapon.getAmmo()>1) {
            weapon.setAmmo(1);
            }

            float chargeLevel = weapon.getChargeLevel();
            if (chargeLevel > 0) {
                ShipAPI ship = weapon.getShip();
                Vector2f shipVelocity = ship.getVelocity();

                // Scans every weapon on the ship on each charging frame; a ship with neither slot
                // gets no smoke.
                for (WeaponAPI w : ship.getAllWeapons()) {
                    if (w.getSlot().getId().equals("EXHAUST_1")) {
                        EXHAUST_1 = w;
                        Vector2f exhaustloc_1 = EXHAUST_1.getLocation();
                        Vector2f spd_1 = new Vector2f(shipVelocity);
                        float angle_1 = ship.getFacing();
                        // Only the speed is kept, not the direction of travel: a velocity of (30,
                        // 40) gives 50 + 50 = 100.
                        double spd_mag_1 = Math.sqrt(Math.pow(spd_1.getX(), 2) + Math.pow(spd_1.getY(), 2)) + 50;
                        float speed_1x = (float) (spd_mag_1 * Math.cos(Math.toRadians(angle_1)));
                        float speed_1y = (float) (spd_mag_1 * Math.sin(Math.toRadians(angle_1)));
                        Vector2f speed_1 = new Vector2f(speed_1x, speed_1y);
                        // At facing 0 the vector (100, 0) turns to about (-50, 86.6), backwards
                        // and to one side; the second slot mirrors it with -120.
                        VectorUtils.rotate(speed_1, 120, speed_1);
                        engine.spawnExplosion(exhaustloc_1, speed_1, SMOKE_COLOR, SMOKE_SIZE, SMOKE_DURATION);
                    }
                    if (w.getSlot().getId().equals("EXHAUST_2")) {
                        EXHAUST_2 = w;
                        Vector2f exhaustloc_2 = EXHAUST_2.getLocation();
                        Vector2f spd_2 = new Vector2f(shipVelocity);
                        float angle_2 = ship.getFacing();
                        double spd_mag_2 = Math.sqrt(Math.pow(spd_2.getX(), 2) + Math.pow(spd_2.getY(), 2)) + 50;
                        float speed_2x = (float) (spd_mag_2 * Math.cos(Math.toRadians(angle_2)));
                        float speed_2y = (float) (spd_mag_2 * Math.sin(Math.toRadians(angle_2)));
                        Vector2f speed_2 = new Vector2f(speed_2x, speed_2y);
                        VectorUtils.rotate(speed_2, -120, speed_2);
                        engine.spawnExplosion(exhaustloc_2, speed_2, SMOKE_COLOR, SMOKE_SIZE, SMOKE_DURATION);
                    }
                }
            }
        }
}
