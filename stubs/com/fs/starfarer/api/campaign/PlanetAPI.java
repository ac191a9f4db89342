// Stand-in for the host game's API: a planet or star; spec edits count once applySpecChanges copies them.
package com.fs.starfarer.api.campaign;

public class PlanetAPI extends SectorEntityToken {
    private final PlanetSpecAPI spec = new PlanetSpecAPI();
    private PlanetSpecAPI appliedSpec = new PlanetSpecAPI();

    public PlanetAPI(String id, String name, String type, float radius) {
        super(id, name, type, null);
        setRadius(radius);
    }

    public PlanetSpecAPI getSpec() { return spec; }
    public void applySpecChanges() { appliedSpec = spec.copy(); }
    public PlanetSpecAPI getAppliedSpec() { return appliedSpec; }
}
