package data.scripts.AI.Ships;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAIConfig;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.util.IntervalUtil;

/**
 * Emitter module logic that only ever gives the shield toggle command, turning its own shield on
 * or off to follow the parent station's ship system.
 */
public class TSC_AncileShieldEmitterAI implements ShipAIPlugin {
    private final ShipwideAIFlags flags = new ShipwideAIFlags();
    public static final String TSC_FORGESHIP_SHIELD_ShipID = "TSC_Forgeship_shield";
    
    private final IntervalUtil interval = new IntervalUtil(0.1f, 0.1f);
    private final ShipAPI ship;
    
    public TSC_AncileShieldEmitterAI(ShipAPI ship) {
        this.ship = ship;
    }

    //advance() runs once each frame and does the following:
    //
	//1. Skips if the emitter or its shield is missing.
	//2. Keeps the emitter's shield in step with the parent station's system.
    public void advance(float amount) {
        //1. Skips if the emitter or its shield is missing.
        if (ship == null || ship.getShield() == null) return;

		//shield on while the parent's system is on
		if (ship.getParentStation().getSystem().isOn() == true && ship.getShield().isOn() == false && !ship.getHullSpec().getBaseHullId().equals(TSC_FORGESHIP_SHIELD_ShipID)) {
			// The toggle command flips the current state, so each branch fires only when shield
			// and system disagree. Without the isOn test it would flip every frame.
			ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
		}
		//shield off while the parent's system is off
		if (ship.getParentStation().getSystem().isOn() == false && ship.getShield().isOn() == true && !ship.getHullSpec().getBaseHullId().equals(TSC_FORGESHIP_SHIELD_ShipID)) {
			ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
		}
	
		// Switches on the emitter's own hull id. Other hulls stop at default after the upper pair.
		// The forgeship shield is kept out of that pair so the two pairs never toggle the same
		// hull in opposite directions.
		switch(ship.getHullSpec().getBaseHullId()) {
			
		case TSC_FORGESHIP_SHIELD_ShipID:
		//Runs only while combat isn't paused
		CombatEngineAPI engine = Global.getCombatEngine();
				// Only this inverted path waits on pause; the upper pair still runs while paused.
				if (engine.isPaused()) return;	
		
		//the forgeship shield is inverted: on while the parent's system is off
		if (ship.getParentStation().getSystem().isOn() == false && ship.getShield().isOn() == false) {
			ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
		}
		//and off while the parent's system is on
		if (ship.getParentStation().getSystem().isOn() == true && ship.getShield().isOn() == true) {
			ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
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
