// Stand-in for the host game's API: the salvage special that lets the player recover ships.
package com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special;

import java.util.ArrayList;
import java.util.List;

public class ShipRecoverySpecial {
    public enum ShipCondition { PRISTINE, GOOD, AVERAGE, BATTERED, WRECKED }

    public static class PerShipData {
        public final String variantId;
        public final ShipCondition condition;

        public PerShipData(String variantId, ShipCondition condition) {
            this.variantId = variantId;
            this.condition = condition;
        }
    }

    public static class ShipRecoverySpecialData {
        public final String desc;
        public final List<PerShipData> ships = new ArrayList<>();

        public ShipRecoverySpecialData(String desc) { this.desc = desc; }

        public void addShip(PerShipData ship) { ships.add(ship); }
    }
}
