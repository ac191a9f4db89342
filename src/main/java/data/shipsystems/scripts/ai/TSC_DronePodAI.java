/*
 * Drives a drone pod's system and its one-time launch. init records the ship, engine and the
 * weapons in named slots. advance uses the system whenever allowed, and once the slot WS0001
 * weapon is out of ammo, CR is at or below 0.05, or hull is at or below 75%, it spawns two cover
 * projectiles and a hull-dependent set of drones, then marks itself spent. After that, every
 * advance call deactivates the system and spawns a small explosion at the ship.
 */
package data.shipsystems.scripts.ai;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAIScript;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.awt.Color;

import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.AIUtils;
import org.lwjgl.util.vector.Vector2f;

public class TSC_DronePodAI implements ShipSystemAIScript {

	private ShipAPI ship;
	private CombatEngineAPI engine;
	private ShipwideAIFlags flags;
	private ShipSystemAPI system;
	/**
	 * Color of the explosion spawned after the launch.
	 */
	private static final Color COLOR = new Color(255,200,150);
	/**
	 * Weapon in slot WS0001; its ammo is one of the launch triggers and its ship's velocity seeds
	 * every launch speed. It stays null if the slot is absent, which disables the launch logic.
	 */
	private WeaponAPI TARGET;
	private WeaponAPI THR_1;
	private WeaponAPI THR_2;
	private WeaponAPI DRONE_1;
	private WeaponAPI DRONE_2;
	private WeaponAPI DRONE_3;
	private WeaponAPI DRONE_4;
	private WeaponAPI DRONE_5;
	private WeaponAPI DRONE_6;
	private WeaponAPI DRONE_7;

	String TSC_PD_dronepod_ShipID = "TSC_DroneKulbedaPod";
	String TSC_Combat_dronepod_ShipID = "TSC_DroneCorvoPod";
	String TSC_Station_dronepod_ShipID = "TSC_MantletPod";
	String weapon_1 = "TSC_DiscardedCover-L";
	String weapon_2 = "TSC_DiscardedCover-R";
	String TSC_Combat_drone_WeaponID = "TSC_CorvoLauncher";
	String TSC_PD_drone_WeaponID = "TSC_KulbedaLauncher";
	String TSC_Station_drone_WeaponID = "TSC_MantletLauncher";
	String proj_1 = "TSC_dronepod_CoverL";
	String proj_2 = "TSC_dronepod_CoverR";
	String TSC_PD_drone_ProjID = "TSC_drone_Kulbeda";
	String TSC_Combat_drone_ProjID = "TSC_drone_Corvo";
	String TSC_Station_drone_ProjID = "TSC_drone_Mantlet";
	/**
	 * Launch speeds are the pod's velocity, rotated and multiplied by -factor, so each piece
	 * leaves at a tenth of the pod's speed.
	 */
	private float factor = 0.1f;
	/**
	 * True until the launch happens; flipping it to false is what stops a second launch and starts
	 * the deactivate-and-explode step.
	 */
	boolean BOOST = true; //盖爆炸

	public void init(ShipAPI ship, ShipSystemAPI system,
					 ShipwideAIFlags flags, CombatEngineAPI engine) {
		this.ship = ship;
		this.flags = flags;
		this.engine = engine;
		this.system = system;

			// Finds the pod's cover and drone launcher slots
		for (WeaponAPI w : ship.getAllWeapons()) {
			if (w.getSlot().getId().equals("WS0001")) {
				TARGET = w;
			}
			if (w.getSlot().getId().equals("Cover-L")) {
				THR_1 = w;
			}
			if (w.getSlot().getId().equals("Cover-R")) {
				THR_2 = w;
			}
			if (w.getSlot().getId().equals("WS0002")) {
			DRONE_1 = w;
			}
			if (w.getSlot().getId().equals("WS0003")) {
			DRONE_2 = w;
			}
			if (w.getSlot().getId().equals("WS0004")) {
			DRONE_3 = w;
			}
			if (w.getSlot().getId().equals("WS0005")) {
			DRONE_4 = w;
			}
			if (w.getSlot().getId().equals("WS0006")) {
			DRONE_5 = w;
			}
			if (w.getSlot().getId().equals("WS0007")) {
			DRONE_6 = w;
			}
			if (w.getSlot().getId().equals("WS0008")) {
			DRONE_7 = w;
			}
		}
	}

	public void advance(float amount, Vector2f missileDangerDir,
						Vector2f collisionDangerDir, ShipAPI target) {
		if (engine == null || engine.isPaused()) {
			return;
		}

		// Runs before the launch check, so the system is activated whenever the lazylib check
		// allows, independent of the launch.
		if (AIUtils.canUseSystemThisFrame(ship)) {
			ship.useSystem();
		}
		if	(TARGET!=null){
			// The CR threshold matches the value set after launch, so the condition stays true
			// afterwards; only BOOST prevents a repeat.
			if (TARGET.getAmmo() <=0 || ship.getCurrentCR() <=0.05f || ship.getHullLevel() <= 0.75f){
				// The cover animations switch to frame 1 as soon as the trigger is met, before
				// BOOST is checked.
				THR_1.getAnimation().setFrame(1);
				THR_2.getAnimation().setFrame(1);
				float angle = ship.getFacing();
				// GET SPEED HERE
				Vector2f speed_1 = new Vector2f(TARGET.getShip().getVelocity());
				Vector2f speed_2 = new Vector2f(TARGET.getShip().getVelocity());
				// Example: a pod moving at (100, 0) gives speed_1 (0, -100) and speed_2 (0, 100);
				// after scaling by -factor below, the first cover moves at (0, 10) and the second
				// at (0, -10).
				VectorUtils.rotate(speed_1, -90f, speed_1);
				VectorUtils.rotate(speed_2, 90f, speed_2);
				Vector2f loc_1 = THR_1.getLocation();
				Vector2f loc_2 = THR_2.getLocation();

				if(BOOST){
					// scale changes the vector in place and returns it, so the cast passes the
					// scaled vector itself.
					engine.spawnProjectile(ship, THR_1, weapon_1, proj_1, loc_1, angle + 15f, (Vector2f) speed_1.scale(-factor));
					engine.spawnProjectile(ship, THR_2, weapon_2, proj_2, loc_2, angle - 15f, (Vector2f) speed_2.scale(-factor));

					Vector2f dronespeed_1 = new Vector2f(TARGET.getShip().getVelocity());
					Vector2f dronespeed_2 = new Vector2f(TARGET.getShip().getVelocity());
					Vector2f dronespeed_3 = new Vector2f(TARGET.getShip().getVelocity());
					Vector2f dronespeed_4 = new Vector2f(TARGET.getShip().getVelocity());
					Vector2f dronespeed_5 = new Vector2f(TARGET.getShip().getVelocity());
					Vector2f dronespeed_6 = new Vector2f(TARGET.getShip().getVelocity());
					Vector2f dronespeed_7 = new Vector2f(TARGET.getShip().getVelocity());
					// Negating after rotation shifts each angle by 180 degrees: a vector rotated
					// by 150 and then scaled by -factor points 30 degrees the other way from the
					// pod's motion. So the pairs end up at ∓70, ∓50 and ∓30 degrees, and
					// dronespeed_7 runs straight opposite to the pod's motion.
					VectorUtils.rotate(dronespeed_1, -110f, dronespeed_1);
					VectorUtils.rotate(dronespeed_2, 110f, dronespeed_2);
					VectorUtils.rotate(dronespeed_3, -130f, dronespeed_3);
					VectorUtils.rotate(dronespeed_4, 130f, dronespeed_4);
					VectorUtils.rotate(dronespeed_5, -150f, dronespeed_5);
					VectorUtils.rotate(dronespeed_6, 150f, dronespeed_6);
					VectorUtils.rotate(dronespeed_7, 0f, dronespeed_7);
					Vector2f droneloc_1 = DRONE_1.getLocation();
					Vector2f droneloc_2 = DRONE_2.getLocation();
					Vector2f droneloc_3 = DRONE_3.getLocation();
					Vector2f droneloc_4 = DRONE_4.getLocation();
					Vector2f droneloc_5 = DRONE_5.getLocation();
					Vector2f droneloc_6 = DRONE_6.getLocation();
					Vector2f droneloc_7 = DRONE_7.getLocation();

					// Combat pods launch from slots 1, 2, 5 and 6 at ±20 and ±60 degrees. PD pods
					// use six slots at ±20, ±40 and ±60. Station pods fire a single drone straight
					// ahead from slot 7. Each drone leaves with its own velocity, scaled by -factor
					// like the covers.
					if (ship.getHullSpec().getHullId().equals(TSC_Combat_dronepod_ShipID)) {
						engine.spawnProjectile(ship, DRONE_1, TSC_Combat_drone_WeaponID, TSC_Combat_drone_ProjID, droneloc_1, angle + 20f, (Vector2f) dronespeed_1.scale(-factor));
						engine.spawnProjectile(ship, DRONE_2, TSC_Combat_drone_WeaponID, TSC_Combat_drone_ProjID, droneloc_2, angle - 20f, (Vector2f) dronespeed_2.scale(-factor));
						engine.spawnProjectile(ship, DRONE_5, TSC_Combat_drone_WeaponID, TSC_Combat_drone_ProjID, droneloc_5, angle + 60f, (Vector2f) dronespeed_5.scale(-factor));
						engine.spawnProjectile(ship, DRONE_6, TSC_Combat_drone_WeaponID, TSC_Combat_drone_ProjID, droneloc_6, angle - 60f, (Vector2f) dronespeed_6.scale(-factor));

					}

					// The three hull checks are independent ifs; a hull id matching none of them
					// launches only the covers.
					if (ship.getHullSpec().getHullId().equals(TSC_PD_dronepod_ShipID)) {
						engine.spawnProjectile(ship, DRONE_1, TSC_PD_drone_WeaponID, TSC_PD_drone_ProjID, droneloc_1, angle + 20f, (Vector2f) dronespeed_1.scale(-factor));
						engine.spawnProjectile(ship, DRONE_2, TSC_PD_drone_WeaponID, TSC_PD_drone_ProjID, droneloc_2, angle - 20f, (Vector2f) dronespeed_2.scale(-factor));
						engine.spawnProjectile(ship, DRONE_3, TSC_PD_drone_WeaponID, TSC_PD_drone_ProjID, droneloc_3, angle + 40f, (Vector2f) dronespeed_3.scale(-factor));
						engine.spawnProjectile(ship, DRONE_4, TSC_PD_drone_WeaponID, TSC_PD_drone_ProjID, droneloc_4, angle - 40f, (Vector2f) dronespeed_4.scale(-factor));
						engine.spawnProjectile(ship, DRONE_5, TSC_PD_drone_WeaponID, TSC_PD_drone_ProjID, droneloc_5, angle + 60f, (Vector2f) dronespeed_5.scale(-factor));
						engine.spawnProjectile(ship, DRONE_6, TSC_PD_drone_WeaponID, TSC_PD_drone_ProjID, droneloc_6, angle - 60f, (Vector2f) dronespeed_6.scale(-factor));
					}

					if (ship.getHullSpec().getHullId().equals(TSC_Station_dronepod_ShipID)) {
						engine.spawnProjectile(ship, DRONE_7, TSC_Station_drone_WeaponID, TSC_Station_drone_ProjID, droneloc_7, angle, (Vector2f) dronespeed_7.scale(-factor));
					}

					// Flips to false, and setting CR to 0.05 keeps the trigger condition true on
					// later frames.
					BOOST = !BOOST;
					ship.setCurrentCR(0.05f);
				}
			}
			// Sits outside the trigger check, so once BOOST is false the deactivate call and the
			// explosion repeat on every advance call.
			if (!BOOST) {
				ship.getSystem().deactivate();
				engine.spawnExplosion(ship.getLocation(), ship.getVelocity(), COLOR, 10f, 5f); //ship explosion
			}

		}
	}
}
