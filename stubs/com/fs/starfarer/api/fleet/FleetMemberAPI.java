// Stand-in for the host game's API: a ship in a fleet or in cargo, with its hull, loadout, name and captain.
package com.fs.starfarer.api.fleet;

import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;

public class FleetMemberAPI {
    private final FleetMemberType type;
    private final ShipHullSpecAPI hullSpec;
    private final ShipVariantAPI variant;
    private final RepairTrackerAPI repairTracker = new RepairTrackerAPI();
    private String shipName;
    private PersonAPI captain;

    public FleetMemberAPI(FleetMemberType type, ShipHullSpecAPI hullSpec) {
        this.type = type;
        this.hullSpec = hullSpec;
        this.variant = new ShipVariantAPI(hullSpec);
    }

    public FleetMemberType getType() { return type; }
    public ShipHullSpecAPI getHullSpec() { return hullSpec; }
    public ShipVariantAPI getVariant() { return variant; }
    public RepairTrackerAPI getRepairTracker() { return repairTracker; }
    public int getFleetPointCost() { return hullSpec.getFleetPoints(); }
    public String getShipName() { return shipName; }
    public void setShipName(String name) { shipName = name; }
    /**
     * Null until setCaptain is called, unlike the game, where a member with no officer returns a
     * default person instead of null.
     */
    public PersonAPI getCaptain() { return captain; }
    public void setCaptain(PersonAPI captain) { this.captain = captain; }
}
