package data.scripts.AI.Ships;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAIConfig;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.util.IntervalUtil;

/**
 * Emitter module that follows the parent station's system with its shield. For three parent hulls
 * it also grows the shield into a full circle while the system charges up and shrinks it while the
 * system charges down.
 */
public class TSC_BurstShieldEmitterAI implements ShipAIPlugin {

    private final ShipwideAIFlags flags = new ShipwideAIFlags();
    public static final String TSC_FORGESHIP_ShipID = "TSC_Forgeship";
	public static final String TSC_MANTLET_ShipID = "TSC_Mantlet";
	public static final String TSC_ADARGA_ShipID = "TSC_Adarga";
    
    private final IntervalUtil interval = new IntervalUtil(0.1f, 0.1f);
    private final ShipAPI ship;

    //Stores sizing data
    private float arc = 0f;
    private float radius = 0f;
	private float timer = 0f;
	
    public TSC_BurstShieldEmitterAI(ShipAPI ship) {
        this.ship = ship;
    }
	
	private final float forgeship_radius 	= 325f;
	private final float arc_burst			= 360f;
	
	private final float radius_bonus 		= 1.05f;
	private final float radius_mult 		= 5f;
	
	private final float delay 				= 0.001f;		//delay between each shield size change
	
	private final float growth_rate			= 0.9f;			//how fast the shield grows to full radius - doesn't hit it exactly, this is multiplied by the current and the max radius to smooth things out
	private final float shrink_rate 		= 0.99f;		//same as above but for shrinking the shield when it turns off

    //advance() runs once each frame and does the following:
    //
	//1. Skips if the emitter or its shield is missing.
	//2. Keeps the emitter's shield in step with the parent station's system and resizes it.
    public void advance(float amount) {
        //1. Skips if the emitter or its shield is missing.
        if (ship == null || ship.getShield() == null) return;
		
		//shield on while the parent's system is on
		if (ship.getParentStation().getSystem().isOn() == true && ship.getShield().isOn() == false) {
			ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
		}
		//shield off while the parent's system is off
		if (ship.getParentStation().getSystem().isOn() == false && ship.getShield().isOn() == true) {
			ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
		}
    
		// Keyed on the parent's hull id; any other parent gets only the on/off toggling above.
		switch(ship.getParentStation().getHullSpec().getBaseHullId()) {
			
case TSC_FORGESHIP_ShipID:

			CombatEngineAPI engine = Global.getCombatEngine();
			// Set every frame and ahead of the pause check, so it also applies while paused.
			ship.setCollisionClass(CollisionClass.FIGHTER);
			//Resizes only while combat isn't paused
					if (engine.isPaused()) return;
			
			
		//it's not a real shield, but it does this:
		//while the parent's system charges up, grow the radius towards the max with a full arc
		//while it charges down, shrink the radius towards the min

			//Forgeship uses fixed radii
			
			float ShieldRadius_CURRENT 	= ship.getShield().getRadius();
			float ShieldRadius_MAX 		= (forgeship_radius * radius_mult); 
			float ShieldRadius_MIN 		= (forgeship_radius);
			
			float ShieldArc_CURRENT		= ship.getShield().getArc();
			float ShieldArc_MAX			= (arc_burst);
			float ShieldArc_MIN			= (arc_burst);
			
			// Each step closes 10% of the gap to the max, rounded to whole units. Forgeship: 325
			// -> 455 -> 572. Rounding stalls growth at 1621, 4 short of 1625.
			int ShieldRadius_GROWTH 	= Math.round((ShieldRadius_MAX * (1 - growth_rate)) + (ShieldRadius_CURRENT * growth_rate)); //should smoothly approach the max over time
			// Shrinking closes only 1% of the gap per step, e.g. 1625 -> 1612. Rounding stalls it
			// at 375, 50 above the 325 min, until the cooldown snap below sets the min.
			int ShieldRadius_SHRINK 	= Math.round((ShieldRadius_MIN * (1 - shrink_rate)) + (ShieldRadius_CURRENT * shrink_rate)); //should smoothly approach the min over time
			
					if (ship.getParentStation().getSystem().isChargeup()) {
						timer += amount;
										
						// With a 0.001 s delay, a step lands on any unpaused frame of 0.001 s or
						// more, so the resize speed follows frame count rather than elapsed time.
						if(timer >= delay) {
							// Resets to zero and drops any leftover time. This one timer is shared
							// by charge-up, charge-down and all three hull cases.
							timer -= timer;
							ship.getShield().setRadius(ShieldRadius_GROWTH);
							// The arc is widened only while growing; shrinking leaves it at 360.
							ship.getShield().setArc(ShieldArc_MAX);
							// Collision radius is kept 10 units past the shield radius in every
							// branch.
							ship.setCollisionRadius(ShieldRadius_GROWTH +10f);
						}
					}
			
					if (ship.getParentStation().getSystem().isChargedown()) {
						timer += amount;
										
						if(timer >= delay) {
							timer -= timer;
							ship.getShield().setRadius(ShieldRadius_SHRINK);
							ship.setCollisionRadius(ShieldRadius_SHRINK +10f);
						}
					}
						
					//snap back to the min radius when destroyed or while the system cools down
					if (ship.isHulk() || (ship.getParentStation().getSystem().isCoolingDown() == true)) {
						ship.getShield().setRadius(ShieldRadius_MIN);
						ship.setCollisionRadius(ShieldRadius_MIN +10f);
					}
					
			break;
			
case TSC_MANTLET_ShipID:

			CombatEngineAPI engineM = Global.getCombatEngine();
			ship.setCollisionClass(CollisionClass.FIGHTER);
			//Resizes only while combat isn't paused
					if (engineM.isPaused()) return;
			
			
		//it's not a real shield, but it does this:
		//while the parent's system charges up, grow the radius towards the max with a full arc
		//while it charges down, shrink the radius towards the min

			//radii are based on the parent's shield radius
			
			float ShieldRadius_CURRENTM 	= ship.getShield().getRadius();
			// Example: a parent shield radius of 200 gives a max of 1000 and a min of 40. Both
			// follow the parent's current radius each frame.
			float ShieldRadius_MAXM 		= (ship.getParentStation().getShield().getRadius() * radius_mult); 
			float ShieldRadius_MINM 		= (ship.getParentStation().getShield().getRadius() / radius_mult);
			
			float ShieldArc_CURRENTM		= ship.getShield().getArc();
			float ShieldArc_MAXM			= (arc_burst);
			float ShieldArc_MINM			= ship.getParentStation().getShield().getArc();
			
			int ShieldRadius_GROWTHM 	= Math.round((ShieldRadius_MAXM * (1 - growth_rate)) + (ShieldRadius_CURRENTM * growth_rate)); //should smoothly approach the max over time
			int ShieldRadius_SHRINKM 	= Math.round((ShieldRadius_MINM * (1 - shrink_rate)) + (ShieldRadius_CURRENTM * shrink_rate)); //should smoothly approach the min over time
			
					if (ship.getParentStation().getSystem().isChargeup()) {
						timer += amount;
										
						if(timer >= delay) {
							timer -= timer;
							ship.getShield().setRadius(ShieldRadius_GROWTHM);
							ship.getShield().setArc(ShieldArc_MAXM);
							ship.setCollisionRadius(ShieldRadius_GROWTHM +10f);
						}
					}
			
					if (ship.getParentStation().getSystem().isChargedown()) {
						timer += amount;
										
						if(timer >= delay) {
							timer -= timer;
							ship.getShield().setRadius(ShieldRadius_SHRINKM);
							ship.setCollisionRadius(ShieldRadius_SHRINKM +10f);
						}
					}
					
					//snap back to the min radius when destroyed or while the system cools down
					if (ship.isHulk() || (ship.getParentStation().getSystem().isCoolingDown() == true)) {
						ship.getShield().setRadius(ShieldRadius_MINM);
						ship.setCollisionRadius(ShieldRadius_MINM +10f);
					}
					
					
			break;
			
case TSC_ADARGA_ShipID:

			CombatEngineAPI engineA = Global.getCombatEngine();
			ship.setCollisionClass(CollisionClass.FIGHTER);
			//Resizes only while combat isn't paused
					if (engineA.isPaused()) return;
			
			
		//it's not a real shield, but it does this:
		//while the parent's system charges up, grow the radius towards the max with a full arc
		//while it charges down, shrink the radius towards the min

			//radii are based on the parent's shield radius
			
			float ShieldRadius_CURRENTA 	= ship.getShield().getRadius();
			float ShieldRadius_MAXA 		= (ship.getParentStation().getShield().getRadius() * radius_mult); 
			float ShieldRadius_MINA 		= (ship.getParentStation().getShield().getRadius() / radius_mult);
			
			float ShieldArc_CURRENTA		= ship.getShield().getArc();
			float ShieldArc_MAXA			= (arc_burst);
			float ShieldArc_MINA			= ship.getParentStation().getShield().getArc();
			
			int ShieldRadius_GROWTHA 	= Math.round((ShieldRadius_MAXA * (1 - growth_rate)) + (ShieldRadius_CURRENTA * growth_rate)); //should smoothly approach the max over time
			int ShieldRadius_SHRINKA 	= Math.round((ShieldRadius_MINA * (1 - shrink_rate)) + (ShieldRadius_CURRENTA * shrink_rate)); //should smoothly approach the min over time
			
					if (ship.getParentStation().getSystem().isChargeup()) {
						timer += amount;
										
						if(timer >= delay) {
							timer -= timer;
							ship.getShield().setRadius(ShieldRadius_GROWTHA);
							ship.getShield().setArc(ShieldArc_MAXA);
							ship.setCollisionRadius(ShieldRadius_GROWTHA +10f);
						}
					}
			
					if (ship.getParentStation().getSystem().isChargedown()) {
						timer += amount;
										
						if(timer >= delay) {
							timer -= timer;
							ship.getShield().setRadius(ShieldRadius_SHRINKA);
							ship.setCollisionRadius(ShieldRadius_SHRINKA +10f);
						}
					}
					
					//snap back to the min radius when destroyed or while the system cools down
					if (ship.isHulk() || (ship.getParentStation().getSystem().isCoolingDown() == true)) {
						ship.getShield().setRadius(ShieldRadius_MINA);
						ship.setCollisionRadius(ShieldRadius_MINA +10f);
					}

			break;
				
		default:
			return;
		}
	}	
	

    @Override
    public ShipwideAIFlags getAIFlags() {
        return flags;
    }

    @Override
    public void cancelCurrentManeuver() {
    }

    @Override
    public ShipAIConfig getConfig() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean needsRefit() {
        return false;
    }

    @Override
    public void forceCircumstanceEvaluation() {
    }

    @Override
    public void setDoNotFireDelay(float amount) {
    }
    
    
}
