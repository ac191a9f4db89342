package data.scripts.AI.Ships;

import com.fs.starfarer.api.combat.ShipAIConfig;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.util.IntervalUtil;

/**
 * Emitter module that follows the parent station's system with its shield. For the listed parent
 * hulls it also copies the parent's shield arc every frame and draws its own radius 5% larger.
 */
public class TSC_RamShieldEmitterAI implements ShipAIPlugin {
    private final ShipwideAIFlags flags = new ShipwideAIFlags();
    public static final String TSC_RANSEUR_ShipID = "TSC_Ranseur";
	public static final String TSC_CORSEQUE_ShipID = "TSC_Corseque";
	public static final String TSC_ANGON_ShipID = "TSC_Angon";
	public static final String TSC_ANGONMK2_ShipID = "TSC_Angon_MK2";
	public static final String TSC_ANGONMK3_ShipID = "TSC_Angon_MK3";
	public static final String TSC_LANCE_ShipID = "TSC_Lance";
	public static final String TSC_HALBERD_ShipID = "TSC_Halberd";
    
    private final IntervalUtil interval = new IntervalUtil(0.1f, 0.1f);
    private final ShipAPI ship;

    //Stores sizing data
    private float arc = 0f;
    private float radius = 0f;
    /**
     * Example: a parent radius of 300 gives a 315 shield and a 325 collision radius.
     */
    private final float radius_bonus = 1.05f;
	
    public TSC_RamShieldEmitterAI(ShipAPI ship) {
        this.ship = ship;
    }

    //advance() runs once each frame and does the following:
    //
	//1. Skips if the emitter or its shield is missing.
	//2. Keeps the emitter's shield in step with the parent station's system and shield.
    public void advance(float amount) {
        //1. Skips if the emitter or its shield is missing.
        if (ship == null || ship.getShield() == null) return;
		
		//shield on while the parent's system is on
		if (ship.getParentStation().getSystem().isOn() == true && ship.getShield().isOn() == false) {
			// The toggle command flips the state, so it is given only when shield and system
			// disagree. Dropping the isOn test would flip it every frame.
			ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
		}
		//shield off while the parent's system is off
		if (ship.getParentStation().getSystem().isOn() == false && ship.getShield().isOn() == true) {
			ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
		}

		// Keyed on the parent's hull id. All seven cases run the same copy, and any other parent
		// gets only the on/off toggling above. There is no pause check, so copying also runs while
		// paused.
		switch(ship.getParentStation().getHullSpec().getBaseHullId()) {
			
case TSC_RANSEUR_ShipID:
			
			//it's not a real shield, but it does this:
			//copy the parent's shield arc and make the radius slightly larger than the parent's
			
		arc = ship.getParentStation().getShield().getArc();
		// arc and radius are overwritten before use each frame, so they carry nothing from one
		// frame to the next.
		radius = ship.getParentStation().getShield().getRadius();
		
		ship.getShield().setArc(arc);
		ship.getShield().setRadius(radius * radius_bonus);
		// Collision radius is kept 10 units past the enlarged shield radius.
		ship.setCollisionRadius((radius * radius_bonus) + 10f);

			break;
			
case TSC_CORSEQUE_ShipID:
			
			//it's not a real shield, but it does this:
			//copy the parent's shield arc and make the radius slightly larger than the parent's
			
		arc = ship.getParentStation().getShield().getArc();
		radius = ship.getParentStation().getShield().getRadius();
		
		ship.getShield().setArc(arc);
		ship.getShield().setRadius(radius * radius_bonus);
		ship.setCollisionRadius((radius * radius_bonus) + 10f);

			break;

case TSC_ANGON_ShipID:
				
			//it's not a real shield, but it does this:
			//copy the parent's shield arc and make the radius slightly larger than the parent's
			
		arc = ship.getParentStation().getShield().getArc();
		radius = ship.getParentStation().getShield().getRadius();
		
		ship.getShield().setArc(arc);
		ship.getShield().setRadius(radius * radius_bonus);
		ship.setCollisionRadius((radius * radius_bonus) + 10f);
			
			break;
			
case TSC_ANGONMK2_ShipID:
		
			//it's not a real shield, but it does this:
			//copy the parent's shield arc and make the radius slightly larger than the parent's
			
		arc = ship.getParentStation().getShield().getArc();
		radius = ship.getParentStation().getShield().getRadius();
		
		ship.getShield().setArc(arc);
		ship.getShield().setRadius(radius * radius_bonus);
		ship.setCollisionRadius((radius * radius_bonus) + 10f);
		
			break;
			
case TSC_ANGONMK3_ShipID:
		
			//it's not a real shield, but it does this:
			//copy the parent's shield arc and make the radius slightly larger than the parent's
			
		arc = ship.getParentStation().getShield().getArc();
		radius = ship.getParentStation().getShield().getRadius();
		
		ship.getShield().setArc(arc);
		ship.getShield().setRadius(radius * radius_bonus);
		ship.setCollisionRadius((radius * radius_bonus) + 10f);
		
			break;
			
case TSC_LANCE_ShipID:
		
			//it's not a real shield, but it does this:
			//copy the parent's shield arc and make the radius slightly larger than the parent's
			
		arc = ship.getParentStation().getShield().getArc();
		radius = ship.getParentStation().getShield().getRadius();
		
		ship.getShield().setArc(arc);
		ship.getShield().setRadius(radius * radius_bonus);
		ship.setCollisionRadius((radius * radius_bonus) + 10f);
			
			break;

case TSC_HALBERD_ShipID:

			//it's not a real shield, but it does this:
			//copy the parent's shield arc and make the radius slightly larger than the parent's
			
		arc = ship.getParentStation().getShield().getArc();
		radius = ship.getParentStation().getShield().getRadius();
		
		ship.getShield().setArc(arc);
		ship.getShield().setRadius(radius * radius_bonus);
		ship.setCollisionRadius((radius * radius_bonus) + 10f);
		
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
