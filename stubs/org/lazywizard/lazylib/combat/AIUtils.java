// Replacement for LazyLib (outside code): searches over the current combat engine's ships.
package org.lazywizard.lazylib.combat;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import org.lazywizard.lazylib.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class AIUtils {
    /** Live, non-hulk ships of the other side, the nearest first found; null when there is none. */
    public static ShipAPI getNearestEnemy(CombatEntityAPI entity) {
        ShipAPI nearest = null;
        float best = Float.MAX_VALUE;
        for (ShipAPI ship : Global.getCombatEngine().getShips()) {
            if (ship == entity || ship.isHulk() || !ship.isAlive() || ship.getOwner() == entity.getOwner()) continue;
            float distance = MathUtils.getDistanceSquared(ship, entity);
            if (distance < best) {
                best = distance;
                nearest = ship;
            }
        }
        return nearest;
    }

    /** Live, non-hulk ships of the same side, other than the entity itself. */
    public static List<ShipAPI> getAlliesOnMap(CombatEntityAPI entity) {
        List<ShipAPI> allies = new ArrayList<>();
        for (ShipAPI ship : Global.getCombatEngine().getShips()) {
            if (ship != entity && !ship.isHulk() && ship.isAlive() && ship.getOwner() == entity.getOwner()) allies.add(ship);
        }
        return allies;
    }

    /** Allies whose collision circle comes within the range of the entity's centre. */
    public static List<ShipAPI> getNearbyAllies(CombatEntityAPI entity, float range) {
        List<ShipAPI> nearby = new ArrayList<>();
        for (ShipAPI ally : getAlliesOnMap(entity)) {
            float reach = range + ally.getCollisionRadius();
            if (MathUtils.getDistanceSquared(ally, entity) <= reach * reach) nearby.add(ally);
        }
        return nearby;
    }

    public static boolean canUseSystemThisFrame(ShipAPI ship) {
        return ship.getSystem() != null && !ship.getSystem().isOn() && !ship.getSystem().isCoolingDown()
                && !ship.getFluxTracker().isOverloadedOrVenting() && !ship.isHulk();
    }
}
