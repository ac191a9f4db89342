/*
 * Gives drone and drone-pod hulls idle movement when no enemy is present. As a combat plugin it
 * stores the engine in init, then on each unpaused frame walks every ship and matches its hull ID
 * against six IDs. Every case runs the same block of ACCELERATE and random turn commands, and
 * non-matching ships get nothing.
 */
package data.scripts.plugins;

import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.input.InputEventAPI;

import java.util.List;

import org.lazywizard.lazylib.combat.AIUtils;

public class TSC_DroneAI extends BaseEveryFrameCombatPlugin {

	/**
	 * Null until init runs; advance does nothing before then.
	 */
	private CombatEngineAPI engine;
	
	/**
	 * These hull IDs serve as switch labels, so they must stay compile-time constants;
	 * TSC_DroneExpiration declares the same values.
	 */
	public static final String TSC_PD_drone_ShipID = "TSC_DroneKulbeda";
	public static final String TSC_Combat_drone_ShipID = "TSC_DroneCorvo";
	public static final String TSC_Scout_drone_ShipID = "TSC_DroneKaburaya";
	public static final String TSC_Mine_drone_ShipID = "TSC_DroneCaltrop";
	
	public static final String TSC_PD_dronepod_ShipID = "TSC_DroneKulbedaPod";
	public static final String TSC_Combat_dronepod_ShipID = "TSC_DroneCorvoPod";
	public static final String TSC_Station_dronepod_ShipID = "TSC_MantletPod";
	
	
			
	@Override
	public void advance(float amount, List<InputEventAPI> events) {
		if (engine == null) return;
		
		if (engine.isPaused()) return;
		
		List<ShipAPI> ships = engine.getShips();
		if (ships.isEmpty()) return;
		
		for (ShipAPI ship : ships) {
			
			// with no enemy left, drones drift around at random
			switch(ship.getHullSpec().getHullId()) {
				case TSC_PD_drone_ShipID:
					
					// Commands go out only when getNearestEnemy finds no enemy and returns null.
					ShipAPI nearest = AIUtils.getNearestEnemy(ship);
			
					if(nearest == null) {
						ship.giveCommand(ShipCommand.ACCELERATE, null, 0);
						// Two independent draws: a left turn at 25%, then a right turn at 25% or a
						// second ACCELERATE at 75%. Both turns come together on 1 frame in 16, and
						// ACCELERATE is always given at least once.
						if(Math.random() < 0.25) {
							ship.giveCommand(ShipCommand.TURN_LEFT, null, 0);
						}
			       		if(Math.random() > 0.75) {
							ship.giveCommand(ShipCommand.TURN_RIGHT, null, 0);
				        }else ship.giveCommand(ShipCommand.ACCELERATE, null, 0);
					}
					break;

	    		// Same idle behavior as the PD drone case.
	    		case TSC_Combat_drone_ShipID:
					
					ShipAPI nearest2 = AIUtils.getNearestEnemy(ship);
			
					if(nearest2 == null) {
						ship.giveCommand(ShipCommand.ACCELERATE, null, 0);
						if(Math.random() < 0.25) {
							ship.giveCommand(ShipCommand.TURN_LEFT, null, 0);
						}
			       		if(Math.random() > 0.75) {
							ship.giveCommand(ShipCommand.TURN_RIGHT, null, 0);
				        }else ship.giveCommand(ShipCommand.ACCELERATE, null, 0);
					}
					break;
					
				// Same idle block as above.
				case TSC_Scout_drone_ShipID:
					
					ShipAPI nearest3 = AIUtils.getNearestEnemy(ship);
			
					if(nearest3 == null) {
						ship.giveCommand(ShipCommand.ACCELERATE, null, 0);
						if(Math.random() < 0.25) {
							ship.giveCommand(ShipCommand.TURN_LEFT, null, 0);
						}
			       		if(Math.random() > 0.75) {
							ship.giveCommand(ShipCommand.TURN_RIGHT, null, 0);
				        }else ship.giveCommand(ShipCommand.ACCELERATE, null, 0);
					}
					break;
					
				// Same idle block as above.
				case TSC_Combat_dronepod_ShipID:
					
					ShipAPI nearest4 = AIUtils.getNearestEnemy(ship);
			
					if(nearest4 == null) {
						ship.giveCommand(ShipCommand.ACCELERATE, null, 0);
						if(Math.random() < 0.25) {
							ship.giveCommand(ShipCommand.TURN_LEFT, null, 0);
						}
			       		if(Math.random() > 0.75) {
							ship.giveCommand(ShipCommand.TURN_RIGHT, null, 0);
				        }else ship.giveCommand(ShipCommand.ACCELERATE, null, 0);
					}
					break;
					
				// Same idle block as above.
				case TSC_PD_dronepod_ShipID:
					
					ShipAPI nearest5 = AIUtils.getNearestEnemy(ship);
			
					if(nearest5 == null) {
						ship.giveCommand(ShipCommand.ACCELERATE, null, 0);
						if(Math.random() < 0.25) {
							ship.giveCommand(ShipCommand.TURN_LEFT, null, 0);
						}
			       		if(Math.random() > 0.75) {
							ship.giveCommand(ShipCommand.TURN_RIGHT, null, 0);
				        }else ship.giveCommand(ShipCommand.ACCELERATE, null, 0);
					}
					break;
					
				// Same idle block as above.
				case TSC_Station_dronepod_ShipID:
					
					ShipAPI nearest6 = AIUtils.getNearestEnemy(ship);
			
					if(nearest6 == null) {
						ship.giveCommand(ShipCommand.ACCELERATE, null, 0);
						if(Math.random() < 0.25) {
							ship.giveCommand(ShipCommand.TURN_LEFT, null, 0);
						}
			       		if(Math.random() > 0.75) {
							ship.giveCommand(ShipCommand.TURN_RIGHT, null, 0);
				        }else ship.giveCommand(ShipCommand.ACCELERATE, null, 0);
					}
					break;
	    		}
	    	}
	    }
	/**
	 * The engine passed here is the only one advance uses, and nothing runs until this is called.
	 */
	@Override
	public void init(CombatEngineAPI engine) {
		this.engine = engine;
		
		
	}

	
	
}
