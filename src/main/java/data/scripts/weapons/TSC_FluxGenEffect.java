/*
 * Adds one point of flux to the ship roughly once a second and, on each frame with no qualifying
 * ally close by, multiplies its velocity by 0.9. An ally qualifies if it is within 1.5 times the
 * ship's collision radius, is not a fighter and is not one of the three listed hulls.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import org.lazywizard.lazylib.combat.AIUtils;

public class TSC_FluxGenEffect implements EveryFrameWeaponEffectPlugin {
	private final IntervalUtil INCREASE_FLUX = new IntervalUtil(0.9f, 1.1f);
	private boolean alive = true;
	private boolean Colliding = false;
	
	private final float fluxgen = 1f;
	private final float slowdown_mult = 0.9f;
	private final float radius_mult = 1.5f;
	
	
	@Override
	public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
		if (!engine.isPaused() && alive){
			if(weapon.getShip().getOriginalOwner() == -1){
				// Once the original owner reads -1 the effect stops for good, after finishing the
				// current frame.
				alive = false;
			}
			
			final ShipAPI ship = weapon.getShip();
			INCREASE_FLUX.advance(amount);
			if (INCREASE_FLUX.intervalElapsed()){
				if (weapon.getShip() != null && !weapon.getShip().isHulk()){
					ship.getFluxTracker().increaseFlux(fluxgen, false);
				}
				// A found ally suppresses slowdown until the next interval elapses 0.9 to 1.1 s
				// later, when the flag is cleared and then rechecked in that same frame.
				if (Colliding){
					Colliding = false;
				}
			}
			
			for (ShipAPI ally : AIUtils.getNearbyAllies(ship, ship.getCollisionRadius()*radius_mult)) {
				if (ally != null && (!ally.isFighter()  && !ally.getHullSpec().getHullId().equals("TSC_Mantlet") && !ally.getHullSpec().getHullId().equals("TSC_Mantlet_armor") && !ally.getHullSpec().getHullId().equals("TSC_Mod_ShieldEmitter02"))) {
					Colliding = true;
				}
			}
			
			if (!Colliding){
				// Applied per frame, so at 60 fps velocity drops to about 0.9^60, near 0.2%,
				// within a second.
				ship.getVelocity().scale(slowdown_mult);
			}
		}
	}
}
