// Stand-in for the host game's API: a jump point.
package com.fs.starfarer.api.campaign;

public class JumpPointAPI extends SectorEntityToken {
    private PlanetAPI relatedPlanet;
    private boolean wormholeVisual;

    public JumpPointAPI(String id, String name) { super(id, name, "jump_point", null); }

    public PlanetAPI getRelatedPlanet() { return relatedPlanet; }
    public void setRelatedPlanet(PlanetAPI planet) { relatedPlanet = planet; }
    /**
     * Only sets a flag, while the game changes the jump point's look.
     */
    public void setStandardWormholeToHyperspaceVisual() { wormholeVisual = true; }
}
