// Stand-in for the host game's API: what the player sold in one market transaction.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.ArrayList;
import java.util.List;

public class PlayerMarketTransaction {
    public static class ShipSaleInfo {
        private final FleetMemberAPI member;

        public ShipSaleInfo(FleetMemberAPI member) { this.member = member; }

        public FleetMemberAPI getMember() { return member; }
    }

    private final List<ShipSaleInfo> shipsSold = new ArrayList<>();

    public List<ShipSaleInfo> getShipsSold() { return shipsSold; }
}
