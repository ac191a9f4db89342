/*
 * Turns the ship into a shielded ram: while charging it gains speed and acceleration scaled by
 * effectLevel, unfolds its shield faster, takes no shield damage and drops its shield once. While
 * active it locks shield toggling and venting, pins the shield to the ship's facing, turns it back
 * on, doubles overload time and overloads the ship once flux passes 99%. Winding down removes the
 * speed bonus and rearms the one-time shield drop.
 */
package data.shipsystems.scripts;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

public class TSC_RamDriveStats extends BaseShipSystemScript {

	/**
	 * Lets the IN phase drop the shield only once per activation; the OUT phase sets it back to
	 * true.
	 */
	Boolean TurnShieldOff=true;

	public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {

		ShipAPI ship = (ShipAPI)stats.getEntity();
		// Ships without a shield get no effect at all, since later steps act on the shield.
		if (ship == null || ship.getShield() == null) return;
			if (state == State.IN) {
				stats.getMaxSpeed().modifyFlat(id, 200f * effectLevel);
				stats.getAcceleration().modifyFlat(id, 200f * effectLevel);
        stats.getShieldUnfoldRateMult().modifyPercent(id, 200f * effectLevel);
        // 0f * effectLevel is zero at any level, so shield damage is multiplied by zero through
        // the whole activation.
        stats.getShieldDamageTakenMult().modifyMult(id, 0f * effectLevel);

        if (ship.getShield().isOn()&&TurnShieldOff) {
          ship.getShield().toggleOff(); //force
          TurnShieldOff=false;

        }
			}
      if (state == State.ACTIVE){
        // Removes the IN acceleration bonus; the max speed bonus set during IN stays until OUT.
        stats.getAcceleration().unmodify(id);
        stats.getDeceleration().unmodify(id);
        ship.blockCommandForOneFrame(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK);
        ship.blockCommandForOneFrame(ShipCommand.VENT_FLUX);
        ship.getShield().forceFacing(ship.getFacing());
        ship.getMutableStats().getOverloadTimeMod().modifyMult(id, 2f);
        if (ship.getFluxTracker().isOverloadedOrVenting()) {
          // The else branch modifies the same id with 1x, which replaces this 10x, so the boost
          // lasts only while overloaded or venting.
          ship.getMutableStats().getFluxDissipation().modifyMult(id, 10f);
        } else{
          ship.getMutableStats().getFluxDissipation().modifyMult(id, 1f); //flux dissipation 1x
          if (!ship.getShield().isOn()) {
            ship.getShield().toggleOn();
            }
          if (ship.getFluxLevel() > 0.99f) { // overload once flux is full
            ship.getFluxTracker().beginOverloadWithTotalBaseDuration(5f);
            }
          }

      }
			if (state == State.OUT) {
				stats.getMaxSpeed().unmodify(id); // to slow down ship to its regular top speed while powering drive down
        TurnShieldOff=true;

			}
		}

	public void unapply(MutableShipStatsAPI stats, String id) {
		stats.getMaxSpeed().unmodify(id);
		stats.getMaxTurnRate().unmodify(id);
		stats.getTurnAcceleration().unmodify(id);
		stats.getAcceleration().unmodify(id);
		stats.getDeceleration().unmodify(id);
    stats.getShieldDamageTakenMult().unmodify(id);
    stats.getShieldUnfoldRateMult().unmodify(id);
    stats.getOverloadTimeMod().unmodify(id);
    stats.getFluxDissipation().unmodify(id);
	}


	public StatusData getStatusData(int index, State state, float effectLevel) {
		if (index == 0) {
			return new StatusData("全速冲击!", false);
		}
		return null;
	}
}
