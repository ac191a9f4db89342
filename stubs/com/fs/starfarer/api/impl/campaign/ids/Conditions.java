// Stand-in for the host game's API: market condition ids.
package com.fs.starfarer.api.impl.campaign.ids;

public class Conditions {
    public static final String COLD = "cold";
    public static final String VOLATILES_ABUNDANT = "volatiles_abundant";
    public static final String POOR_LIGHT = "poor_light";
    public static final String HIGH_GRAVITY = "high_gravity";
}
