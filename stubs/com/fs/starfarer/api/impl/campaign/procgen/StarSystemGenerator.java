// Stand-in for the host game's API: adds random bodies and system-wide nebulae; one shared random, as the host's generator has.
package com.fs.starfarer.api.impl.campaign.procgen;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.impl.campaign.ids.Terrain;

import java.util.Random;

public class StarSystemGenerator {
    public static Random random = new Random();

    public static final float ORBIT_GAP = 1000f;
    private static final String[] NUMERALS = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII", "XIII", "XIV", "XV"};

    /** Adds min to max planets, one every ORBIT_GAP from startRadius out, and returns the radius past the last. */
    public static float addOrbitingEntities(StarSystemAPI system, SectorEntityToken parentStar, StarAge age, int min, int max,
                                            float startRadius, int nameOffset, boolean useCustomNames) {
        int count = min + random.nextInt(max - min + 1);
        float radius = startRadius;
        for (int i = 0; i < count; i++) {
            String name = system.getBaseName() + " " + NUMERALS[(nameOffset + i) % NUMERALS.length];
            system.addPlanet(null, parentStar, name, "barren", random.nextFloat() * 360f, 100f, radius, radius / 20f);
            radius += ORBIT_GAP;
        }
        return radius;
    }

    public static void addSystemwideNebula(StarSystemAPI system, StarAge age) {
        system.addTerrain(Terrain.NEBULA, age);
    }
}
