// Stand-in for the host game's API: the parameters of a debris field.
package com.fs.starfarer.api.impl.campaign.terrain;

public class DebrisFieldTerrainPlugin {
    public enum DebrisFieldSource { GEN, MIXED }

    public static class DebrisFieldParams {
        public final float bandWidthInEngine, density, lastsDays, glowsDays;
        public DebrisFieldSource source = DebrisFieldSource.GEN;
        public float baseSalvageXP;

        public DebrisFieldParams(float bandWidthInEngine, float density, float lastsDays, float glowsDays) {
            this.bandWidthInEngine = bandWidthInEngine;
            this.density = density;
            this.lastsDays = lastsDays;
            this.glowsDays = glowsDays;
        }
    }
}
