// Stand-in for the host game's API: terrain ids.
package com.fs.starfarer.api.impl.campaign.ids;

public class Terrain {
    public static final String RING = "ring";
    public static final String ASTEROID_BELT = "asteroid_belt";
    public static final String MAGNETIC_FIELD = "magnetic_field";
    public static final String NEBULA = "nebula";
    public static final String DEBRIS_FIELD = "debris_field";
}
