// Stand-in for the host game's API: hyperspace's nebula, a grid of tiles; each cleared arc is kept as {x, y, inner, outer, start, end, factor}.
package com.fs.starfarer.api.impl.campaign.terrain;

import java.util.ArrayList;
import java.util.List;

public class HyperspaceTerrainPlugin {
    public static final float TILE_SIZE = 200f;

    private final List<float[]> clearedArcs = new ArrayList<>();

    public float getTileSize() { return TILE_SIZE; }
    public List<float[]> getClearedArcs() { return clearedArcs; }
}
