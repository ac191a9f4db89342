// Stand-in for the host game's API: the data of a derelict ship entity.
package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special.ShipRecoverySpecial;

public class DerelictShipEntityPlugin {
    public static class DerelictShipData {
        public final ShipRecoverySpecial.PerShipData ship;
        public final boolean canHaveExtraCargo;

        public DerelictShipData(ShipRecoverySpecial.PerShipData ship, boolean canHaveExtraCargo) {
            this.ship = ship;
            this.canHaveExtraCargo = canHaveExtraCargo;
        }
    }
}
