// Stand-in for the host game's API: the base of a hull mod; the host hands it its spec with init.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

/**
 * Every hook is a no-op or a neutral answer (applicable, no reason, no description params) until a
 * subclass overrides it, and the spec arrives only through init.
 */
public class BaseHullMod {
    protected HullModSpecAPI spec;

    public void init(HullModSpecAPI spec) { this.spec = spec; }

    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) { }
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) { }
    public void advanceInCombat(ShipAPI ship, float amount) { }
    public boolean isApplicableToShip(ShipAPI ship) { return true; }
    public String getUnapplicableReason(ShipAPI ship) { return null; }
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) { return null; }
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize, ShipAPI ship) { return getDescriptionParam(index, hullSize); }
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) { }
    public boolean affectsOPCosts() { return false; }
}
