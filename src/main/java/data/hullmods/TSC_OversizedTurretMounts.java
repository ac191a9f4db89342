package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.lazywizard.lazylib.MathUtils;

public class TSC_OversizedTurretMounts extends BaseHullMod {
	private static final float TRAVERSAL_SPEED_MOD = 0.50f;

	// Figure out affected weapon slots once per hull spec instead of each time we're advancing in combat
	private static final Map<ShipHullSpecAPI, Set<WeaponSlotAPI>> affectedSlots = new HashMap<>(3);
	/**
	 * Only large turret slots qualify, so hardpoints and smaller turrets keep full traversal. A
	 * spec with no such slot maps to an empty set, and its ships track nothing.
	 */
	private static void findAffectedSlots(ShipHullSpecAPI spec) {
		Set<WeaponSlotAPI> slots = new HashSet<>(spec.getAllWeaponSlotsCopy().size());
		for (WeaponSlotAPI slot : spec.getAllWeaponSlotsCopy()) {
			if (slot.isTurret() && slot.getSlotSize() == WeaponAPI.WeaponSize.LARGE) {
				slots.add(slot);
			}
		}

		affectedSlots.put(spec, slots);
	}

	// Last known facings of the affected weapons, per ship
	private static final Map<ShipAPI, TraversalData> traversalData = new WeakHashMap<>();

	private static class TraversalData {
		private final Map<WeaponAPI, Float> lastFacings = new WeakHashMap<>();

		/**
		 * Facings are captured here, so the first advance damps relative to the angle at first
		 * sight.
		 */
		private TraversalData(ShipAPI ship) {
			// Track relevant mounts on the ship
			ShipHullSpecAPI spec = ship.getHullSpec();
			if (!affectedSlots.containsKey(spec)) {
				findAffectedSlots(spec);
			}
			Set<WeaponSlotAPI> slots = affectedSlots.get(spec);

			for (WeaponAPI weapon : ship.getAllWeapons()) {
				if (slots.contains(weapon.getSlot())) {
					lastFacings.put(weapon, weapon.getCurrAngle());
				}
			}
		}

		// Only let each weapon keep a fraction of the rotation it made since the last frame,
		// which slows down its traversal
		private void advance() {
			for (Map.Entry<WeaponAPI, Float> entry : lastFacings.entrySet()) {
				WeaponAPI weapon = entry.getKey();
				float lastFacing = entry.getValue();

				// Moves only half-way from the stored facing toward the angle the game set this
				// frame. For example, a stored 10 and a current 30 give 20. getShortestRotation
				// keeps the step short across the wrap, so a stored 350 and a current 10 give 360
				// rather than a swing the long way round.
				float newFacing = lastFacing + MathUtils.getShortestRotation(lastFacing,
						weapon.getCurrAngle()) * TRAVERSAL_SPEED_MOD;

				weapon.setCurrAngle(newFacing);
				// Storing the damped angle rather than the raw one makes the next frame's delta
				// start from where the weapon was actually left.
				entry.setValue(newFacing);
			}
		}
	}

	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		if (ship.getOriginalOwner() == -1) return;

		// Lazy cleanup
		if (!traversalData.containsKey(ship)) {
			// Pruning runs only when a ship is first seen, and drops entries whose ship is no
			// longer alive. The weak keys also release ships once nothing else holds them.
			Iterator<ShipAPI> iter = traversalData.keySet().iterator();
			while (iter.hasNext()) {
				ShipAPI tmp = iter.next();
				if (!tmp.isAlive()) {
					iter.remove();
				}
			}

			traversalData.put(ship, new TraversalData(ship));
		}

		traversalData.get(ship).advance();
	}

	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		if (index == 0) return "50";
		return null;
	}
}
