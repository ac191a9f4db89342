/*
 * Removes the firing ship from combat whenever a projectile with one of four armed-drone spec IDs
 * is on the field, by taking the projectile's source out of the engine each unpaused frame.
 */
package data.scripts.plugins;

import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.input.InputEventAPI;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TSC_DroneProjectiles extends BaseEveryFrameCombatPlugin {
	
	/**
	 * Spec IDs that trigger removal; the switch below has one case per entry.
	 */
	private static final Set<String> DroneProj_IDS = new HashSet<>();
	static{
	    DroneProj_IDS.add("TSC_ArmedCaltrop");
	    DroneProj_IDS.add("TSC_ArmedCorvo");
	    DroneProj_IDS.add("TSC_ArmedKaburaya");
	    DroneProj_IDS.add("TSC_ArmedKulbeda");
	}

	
	/**
	 * Set by init; advance does nothing while it is null.
	 */
	CombatEngineAPI engine;

	
	@Override
	public void init(CombatEngineAPI engine) {
		this.engine = engine;
	}
	
	

	@Override
	public void advance(float amount, List<InputEventAPI> events) {
		if (engine == null) return;
		
		if (engine.isPaused()) return;
		
		
		
		for (DamagingProjectileAPI proj : engine.getProjectiles()) {
			
			
			String spec = proj.getProjectileSpecId();
			
			if (DroneProj_IDS.contains(spec)) {
				
				// the firing drone is removed once its payload is out
				ShipAPI ship = proj.getSource();
				// All four cases do the same removal.
				switch(spec) {
	    		
	    		case "TSC_ArmedCaltrop":
	    			engine.removeEntity(ship);	    			
	    			break;
				
				
	    		case "TSC_ArmedCorvo":
	    			engine.removeEntity(ship);	    			
	    			break;
				case "TSC_ArmedKulbeda":
	    			engine.removeEntity(ship);	    			
	    			break;
				case "TSC_ArmedKaburaya":
	    			engine.removeEntity(ship);	    			
	    			break;
				}
				
			}
	    }
	}



}
