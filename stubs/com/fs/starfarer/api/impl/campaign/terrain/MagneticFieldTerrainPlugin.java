// Stand-in for the host game's API: the parameters of a magnetic field.
package com.fs.starfarer.api.impl.campaign.terrain;

import com.fs.starfarer.api.campaign.SectorEntityToken;

import java.awt.Color;

public class MagneticFieldTerrainPlugin {
    public static class MagneticFieldParams extends BaseRingTerrain.RingParams {
        public final float auroraInnerRadius, auroraOuterRadius, auroraFrequency;
        public final Color baseColor;
        public final Color[] auroraColors;

        public MagneticFieldParams(float bandWidthInEngine, float middleRadius, SectorEntityToken relatedEntity,
                                   float auroraInnerRadius, float auroraOuterRadius, Color baseColor,
                                   float auroraFrequency, Color... auroraColors) {
            super(bandWidthInEngine, middleRadius, relatedEntity, null);
            this.auroraInnerRadius = auroraInnerRadius;
            this.auroraOuterRadius = auroraOuterRadius;
            this.baseColor = baseColor;
            this.auroraFrequency = auroraFrequency;
            this.auroraColors = auroraColors;
        }
    }
}
