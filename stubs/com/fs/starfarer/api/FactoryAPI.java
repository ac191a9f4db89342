// Stand-in for the host game's API: makes fleet members, jump points and markets.
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;

public class FactoryAPI {
    public FleetMemberAPI createFleetMember(FleetMemberType type, String variantOrHullId) {
        // Every id is looked up as a hull spec, unlike the game, which also builds members from
        // variant ids.
        return new FleetMemberAPI(type, Global.getSettings().getHullSpec(variantOrHullId));
    }

    public JumpPointAPI createJumpPoint(String id, String name) { return new JumpPointAPI(id, name); }

    public MarketAPI createMarket(String id, String name, int size) { return new MarketAPI(id, name, size); }
}
