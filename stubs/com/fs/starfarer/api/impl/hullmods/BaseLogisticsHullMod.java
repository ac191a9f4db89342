// Stand-in for the host game's API: the base of a logistics hull mod, which counts the ship's mods tagged "logistics" against a limit.
package com.fs.starfarer.api.impl.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;

public class BaseLogisticsHullMod extends BaseHullMod {
    public static final int MAX_MODS = 2;

    public int getMax(ShipAPI ship) { return MAX_MODS; }

    public int getNumLogisticsMods(ShipAPI ship) {
        int count = 0;
        for (String id : ship.getVariant().getHullMods()) {
            if (!ship.getVariant().getPermaMods().contains(id)
                    && Global.getSettings().getHullModSpec(id).getTags().contains("logistics")) {
                count++;
            }
        }
        return count;
    }
}
