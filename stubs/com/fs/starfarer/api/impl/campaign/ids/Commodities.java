// Stand-in for the host game's API: commodity ids.
package com.fs.starfarer.api.impl.campaign.ids;

public class Commodities {
    public static final String HEAVY_MACHINERY = "heavy_machinery";
    public static final String ORE = "ore";
    public static final String RARE_ORE = "rare_ore";
    public static final String METALS = "metals";
    public static final String RARE_METALS = "rare_metals";
}
