// Stand-in for the host game's API: a star system with its star, bodies and place in hyperspace.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.impl.campaign.procgen.Constellation;
import com.fs.starfarer.api.impl.campaign.terrain.BaseRingTerrain;

import org.lwjgl.util.vector.Vector2f;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Places the star, planets, ring bands, belts and jump points only as orbiting tokens and ring
 * terrain, so nothing is drawn and several arguments go unused where the game would use them.
 */
public class StarSystemAPI extends LocationAPI {
    /** Hyperspace units per system unit when the system's extent is carried into hyperspace. */
    public static final float HYPERSPACE_SCALE = 0.1f;

    private final String baseName;
    private final Vector2f location = new Vector2f();
    private final SectorEntityToken hyperspaceAnchor;
    private PlanetAPI star;
    private Color lightColor;
    private String backgroundTextureFilename;
    private Constellation constellation;

    public StarSystemAPI(String name) {
        super(name);
        baseName = name;
        hyperspaceAnchor = new SectorEntityToken(null, name, "system_anchor", null);
    }

    public String getBaseName() { return baseName; }
    public Vector2f getLocation() { return location; }
    public SectorEntityToken getHyperspaceAnchor() { return hyperspaceAnchor; }
    public PlanetAPI getStar() { return star; }
    public Color getLightColor() { return lightColor; }
    public void setLightColor(Color color) { lightColor = color; }
    public String getBackgroundTextureFilename() { return backgroundTextureFilename; }
    public void setBackgroundTextureFilename(String filename) { backgroundTextureFilename = filename; }
    public Constellation getConstellation() { return constellation; }
    public void setConstellation(Constellation constellation) { this.constellation = constellation; }

    /** A star placed at the given hyperspace location. */
    public PlanetAPI initStar(String id, String type, float radius, float hyperspaceX, float hyperspaceY, float coronaSize) {
        location.set(hyperspaceX, hyperspaceY);
        return initStar(id, type, radius, coronaSize, 0f, 0f, 0f);
    }

    /**
     * coronaSize, solarWind, flareProbability and crLossMult are ignored here, while the game also
     * builds the star's corona from them.
     */
    public PlanetAPI initStar(String id, String type, float radius, float coronaSize, float solarWind, float flareProbability, float crLossMult) {
        star = new PlanetAPI(id, getBaseName(), type, radius);
        addEntity(star);
        return star;
    }

    public PlanetAPI addPlanet(String id, SectorEntityToken focus, String name, String type, float angle, float radius, float orbitRadius, float orbitDays) {
        PlanetAPI planet = new PlanetAPI(id, name, type, radius);
        planet.setCircularOrbit(focus, angle, orbitRadius, orbitDays);
        addEntity(planet);
        return planet;
    }

    public List<PlanetAPI> getPlanets() {
        List<PlanetAPI> planets = new ArrayList<>();
        for (SectorEntityToken entity : getAllEntities()) {
            if (entity instanceof PlanetAPI) planets.add((PlanetAPI) entity);
        }
        return planets;
    }

    /**
     * bandWidthInTexture, bandIndex and color are ignored, so the band has no look, only an orbit
     * and a radius of half its width.
     */
    public SectorEntityToken addRingBand(SectorEntityToken focus, String category, String key, float bandWidthInTexture, int bandIndex,
                                         Color color, float bandWidthInEngine, float middleRadius, float orbitDays) {
        SectorEntityToken band = new SectorEntityToken(null, category + "/" + key, "ring_band", null);
        band.setCircularOrbit(focus, 0f, middleRadius, orbitDays);
        band.setRadius(bandWidthInEngine / 2f);
        addEntity(band);
        return band;
    }

    /** A ring band with ring terrain of the same width over it. */
    public SectorEntityToken addRingBand(SectorEntityToken focus, String category, String key, float bandWidthInTexture, int bandIndex,
                                         Color color, float bandWidthInEngine, float middleRadius, float orbitDays,
                                         String terrainId, String name) {
        SectorEntityToken band = addRingBand(focus, category, key, bandWidthInTexture, bandIndex, color, bandWidthInEngine, middleRadius, orbitDays);
        addTerrain(terrainId, new BaseRingTerrain.RingParams(bandWidthInEngine, middleRadius, focus, name))
                .setCircularOrbit(focus, 0f, 0f, orbitDays);
        return band;
    }

    /**
     * Only the terrain is added, orbiting at the mean of minOrbitDays and maxOrbitDays, and
     * numAsteroids is ignored, whereas the game also spawns that many asteroids.
     */
    public SectorEntityToken addAsteroidBelt(SectorEntityToken focus, int numAsteroids, float orbitRadius, float width,
                                             float minOrbitDays, float maxOrbitDays, String terrainId, String name) {
        SectorEntityToken belt = addTerrain(terrainId, new BaseRingTerrain.RingParams(width, orbitRadius, focus, name));
        belt.setCircularOrbit(focus, 0f, orbitRadius, (minOrbitDays + maxOrbitDays) / 2f);
        belt.setRadius(width / 2f);
        return belt;
    }

    /** Adds one jump point beyond the outermost orbit. */
    public void autogenerateHyperspaceJumpPoints(boolean gasGiants, boolean fringe) {
        // Both flags are ignored and exactly one jump point is made, 1000 units past the outer
        // extent, while the game places points by the flags and links them to hyperspace.
        JumpPointAPI jumpPoint = new JumpPointAPI(null, getBaseName() + " Fringe Jump-point");
        jumpPoint.setCircularOrbit(star, 0f, getOuterExtent() + 1000f, 365f);
        addEntity(jumpPoint);
    }

    /** The farthest reach of any body from the centre, scaled into hyperspace. */
    public float getMaxRadiusInHyperspace() { return getOuterExtent() * HYPERSPACE_SCALE; }

    private float getOuterExtent() {
        float extent = star != null ? star.getRadius() : 0f;
        for (SectorEntityToken entity : getAllEntities()) {
            extent = Math.max(extent, distanceFromCentre(entity) + entity.getRadius());
        }
        return extent;
    }

    private static float distanceFromCentre(SectorEntityToken entity) {
        SectorEntityToken focus = entity.getOrbitFocus();
        return entity.getCircularOrbitRadius() + (focus != null && focus != entity ? distanceFromCentre(focus) : 0f);
    }
}
