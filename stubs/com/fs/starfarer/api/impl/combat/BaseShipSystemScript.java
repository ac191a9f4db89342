// Stand-in for the host game's API: the base of a ship system script, with the system's states and its status lines.
package com.fs.starfarer.api.impl.combat;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;

public class BaseShipSystemScript {
    public enum State { IN, ACTIVE, OUT, COOLDOWN, IDLE }

    public static class StatusData {
        public final String text;
        public final boolean isDebuff;

        public StatusData(String text, boolean isDebuff) {
            this.text = text;
            this.isDebuff = isDebuff;
        }
    }

    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) { }
    public void unapply(MutableShipStatsAPI stats, String id) { }
    public StatusData getStatusData(int index, State state, float effectLevel) { return null; }
}
