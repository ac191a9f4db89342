package data.scripts.world;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.impl.campaign.DerelictShipEntityPlugin;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special.ShipRecoverySpecial;
import com.fs.starfarer.api.util.Misc;

public class TSC_AddDerelict {

	/**
	 * Places a discoverable wreck of the variant in the given condition on a circular orbit around
	 * the focus. Only a recoverable wreck carries the recovery special that lets the player take
	 * the ship.
	 */
	public static SectorEntityToken addDerelict(StarSystemAPI system, SectorEntityToken focus, String variantId,
			ShipRecoverySpecial.ShipCondition condition, float orbitRadius, boolean recoverable) {
		ShipRecoverySpecial.PerShipData ship = new ShipRecoverySpecial.PerShipData(variantId, condition);
		SectorEntityToken wreck = system.addCustomEntity(null, null, "wreck", "neutral",
				new DerelictShipEntityPlugin.DerelictShipData(ship, false));
		wreck.setDiscoverable(true);
		// The period grows with the radius, at 10 to 15 units a day.
		wreck.setCircularOrbit(focus, (float) Math.random() * 360f, orbitRadius, orbitRadius / (10f + (float) Math.random() * 5f));

		if (recoverable) {
			ShipRecoverySpecial.ShipRecoverySpecialData data = new ShipRecoverySpecial.ShipRecoverySpecialData(null);
			data.addShip(ship);
			Misc.setSalvageSpecial(wreck, data);
		}
		return wreck;
	}
}
