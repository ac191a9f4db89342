/*
 * Wears down drones, drone pods and the station hull over time in combat. Each unpaused frame
 * walks every ship and, by hull ID, subtracts a fixed CR step whenever the shared 0.1-second
 * interval has elapsed. Once CR reaches the malfunction threshold, the ship takes 500 EMP each
 * frame. At the self-destruct threshold it has a 25% chance per frame of taking 500 high-explosive
 * damage plus EMP.
 */
package data.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;
import java.util.List;

public class TSC_DroneExpiration extends BaseEveryFrameCombatPlugin {
	
	public static final String TSC_PD_drone_ShipID = "TSC_DroneKulbeda";
	public static final String TSC_Combat_drone_ShipID = "TSC_DroneCorvo";
	public static final String TSC_Scout_drone_ShipID = "TSC_DroneKaburaya";
	public static final String TSC_Mine_drone_ShipID = "TSC_DroneCaltrop";
	
	public static final String TSC_PD_dronepod_ShipID = "TSC_DroneKulbedaPod";
	public static final String TSC_Combat_dronepod_ShipID = "TSC_DroneCorvoPod";
	public static final String TSC_Station_dronepod_ShipID = "TSC_MantletPod";
	
	public static final String TSC_Station_1_ShipID = "TSC_Mantlet";

	
	private static final Color COLOR = new Color(255,200,150);
	/**
	 * CR removed per 0.1-second tick. From 1.0, a combat drone (0.0025) reaches 0.01 after 396
	 * ticks, about 39.6 s; a pod (0.005) takes 19.8 s and a scout (0.002) takes 49.5 s.
	 */
	private static final float DecayCR = 0.0025f;
	private static final float DecreasedDecayCR = 0.002f;
	private static final float PodDecayCR = 0.005f;
	/**
	 * The station drains 0.0005 per tick, or 0.005 per second, so from 1.0 it hits
	 * StationMalfunctionCR after 100 s and StationSelfDestructCR after 110 s.
	 */
	private static final float StationDecayCR = 0.0005f;
	private static final float MalfunctionCR = 0.01f;
        private static final float SelfDestructCR = 0.0f;
	private static final float StationMalfunctionCR = 0.5f;
	private static final float StationSelfDestructCR = 0.45f;
        /**
         * Rolled every frame, not every tick, once CR is at or below the threshold: a ship
         * survives n frames with chance 0.75^n, about 5.6% after 10.
         */
        private static final float SelfDestructChance = 0.25f;
	/**
	 * One interval serves all ships; it is advanced once per frame before the loop, so every
	 * matching ship gets its CR step in the same frame.
	 */
	private final IntervalUtil interval  = new IntervalUtil(0.1f, 0.1f);
	
	@Override
	public void advance(float amount, List<InputEventAPI> events) {
		CombatEngineAPI engine = Global.getCombatEngine();
		
		interval.advance(amount);
		
		if (engine == null) return;
		
		if (engine.isPaused()) return;
		
		List<ShipAPI> ships = engine.getShips();
		if (ships.isEmpty()) return;
		
		for (ShipAPI ship : ships) {
			switch(ship.getHullSpec().getHullId()) {
				case TSC_PD_dronepod_ShipID:
					
					if(interval.intervalElapsed()){
					ship.setCurrentCR(ship.getCurrentCR() - PodDecayCR);
					}
					
					if (ship.getCurrentCR() <= MalfunctionCR){
						// Zero damage with 500 EMP, bypassing shields and sourced from the ship
						// itself; this repeats every frame while CR stays at or below the
						// threshold.
						engine.applyDamage(ship, ship.getLocation(), 0, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, false);
					}
                   
					
					if (ship.getCurrentCR() <= SelfDestructCR && Math.random() < SelfDestructChance){
						// Self-destruct hit: 500 high-explosive plus 500 EMP, with sound.
						engine.applyDamage(ship, ship.getLocation(), 500, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, true);
					}
				break;
				
				// Same steps as the PD pod case.
				case TSC_Combat_dronepod_ShipID:
					
					if(interval.intervalElapsed()){
					ship.setCurrentCR(ship.getCurrentCR() - PodDecayCR);
					}
					
					if (ship.getCurrentCR() <= MalfunctionCR){
						engine.applyDamage(ship, ship.getLocation(), 0, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, false);
					}
                   
					
					if (ship.getCurrentCR() <= SelfDestructCR && Math.random() < SelfDestructChance){
						engine.applyDamage(ship, ship.getLocation(), 500, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, true);
					}
					break;
					
				// Same as above.
				case TSC_Station_dronepod_ShipID:
					
					if(interval.intervalElapsed()){
					ship.setCurrentCR(ship.getCurrentCR() - PodDecayCR);
					}
					
					if (ship.getCurrentCR() <= MalfunctionCR){
						engine.applyDamage(ship, ship.getLocation(), 0, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, false);
					}
                   
					
					if (ship.getCurrentCR() <= SelfDestructCR && Math.random() < SelfDestructChance){
						engine.applyDamage(ship, ship.getLocation(), 500, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, true);
					}
					break;
				
						
				// Drones use DecayCR; the scout below uses the slower DecreasedDecayCR.
				case TSC_PD_drone_ShipID:
					
					if(interval.intervalElapsed()){
					ship.setCurrentCR(ship.getCurrentCR() - DecayCR);
					}
					
					if (ship.getCurrentCR() <= MalfunctionCR){
						engine.applyDamage(ship, ship.getLocation(), 0, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, false);
					}
                   
					
					if (ship.getCurrentCR() <= SelfDestructCR && Math.random() < SelfDestructChance){
						engine.applyDamage(ship, ship.getLocation(), 500, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, true);
					}
				break;
				
				case TSC_Combat_drone_ShipID:
					
					if(interval.intervalElapsed()){
					ship.setCurrentCR(ship.getCurrentCR() - DecayCR);
					}
					
					if (ship.getCurrentCR() <= MalfunctionCR){
						engine.applyDamage(ship, ship.getLocation(), 0, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, false);
					}
                   
					
					if (ship.getCurrentCR() <= SelfDestructCR && Math.random() < SelfDestructChance){
						engine.applyDamage(ship, ship.getLocation(), 500, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, true);
					}
					break;
					
				case TSC_Scout_drone_ShipID:
					
					if(interval.intervalElapsed()){
					ship.setCurrentCR(ship.getCurrentCR() - DecreasedDecayCR);
					}
					
					if (ship.getCurrentCR() <= MalfunctionCR){
						engine.applyDamage(ship, ship.getLocation(), 0, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, false);
					}
                   
					
					if (ship.getCurrentCR() <= SelfDestructCR && Math.random() < SelfDestructChance){
						engine.applyDamage(ship, ship.getLocation(), 500, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, true);
					}
				break;
						
				// Only the station uses its own step and thresholds.
				case TSC_Station_1_ShipID:
					
					if(interval.intervalElapsed()){
					ship.setCurrentCR(ship.getCurrentCR() - StationDecayCR);
					}
					
					if (ship.getCurrentCR() <= StationMalfunctionCR){
						engine.applyDamage(ship, ship.getLocation(), 0, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, false);
					}
					
                                        if (ship.getCurrentCR() <= StationSelfDestructCR && Math.random() < SelfDestructChance){
						engine.applyDamage(ship, ship.getLocation(), 500, DamageType.HIGH_EXPLOSIVE, 500, true, false, ship, true);
					}
				break;
						
			}
			
		}
	}
}
