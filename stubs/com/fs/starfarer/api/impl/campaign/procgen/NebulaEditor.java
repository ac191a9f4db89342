// Stand-in for the host game's API: edits hyperspace's nebula; the cleared arcs are kept on the terrain plugin.
package com.fs.starfarer.api.impl.campaign.procgen;

import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;

public class NebulaEditor {
    private final HyperspaceTerrainPlugin plugin;

    public NebulaEditor(HyperspaceTerrainPlugin plugin) { this.plugin = plugin; }

    public void clearArc(float x, float y, float innerRadius, float outerRadius, float startAngle, float endAngle) {
        clearArc(x, y, innerRadius, outerRadius, startAngle, endAngle, 1f);
    }

    public void clearArc(float x, float y, float innerRadius, float outerRadius, float startAngle, float endAngle, float noiseThresholdMult) {
        plugin.getClearedArcs().add(new float[] {x, y, innerRadius, outerRadius, startAngle, endAngle, noiseThresholdMult});
    }
}
