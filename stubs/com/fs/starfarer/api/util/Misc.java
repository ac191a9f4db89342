// Stand-in for the host game's API: helpers for colours, nebulae, condition markets, debris fields, beacons and salvage.
package com.fs.starfarer.api.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignTerrainAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.ids.Terrain;
import com.fs.starfarer.api.impl.campaign.procgen.StarAge;
import com.fs.starfarer.api.impl.campaign.terrain.DebrisFieldTerrainPlugin;

import java.awt.Color;
import java.util.Random;

public class Misc {
    public static final String SALVAGE_SPECIAL_DATA = "salvageSpecialData";
    public static final String GLOW_COLOR = "glowColor";
    public static final String PING_COLOR = "pingColor";

    /**
     * These are fixed java.awt colours here, whereas the game reads its highlight colours from its
     * settings.
     */
    public static Color getHighlightColor() { return Color.ORANGE; }
    public static Color getNegativeHighlightColor() { return Color.RED; }

    /** The nebula's image is not read here; the terrain keeps its file name. */
    public static SectorEntityToken addNebulaFromPNG(String image, float centerX, float centerY, LocationAPI location,
                                                     String category, String key, int tilesWide, int tilesHigh, StarAge age) {
        CampaignTerrainAPI nebula = location.addTerrain(Terrain.NEBULA, image);
        nebula.getCustomData().put("texture", category + "/" + key);
        return nebula;
    }

    public static void initConditionMarket(PlanetAPI planet) {
        planet.setMarket(new MarketAPI(planet.getId() + "_market", planet.getName(), 0));
    }

    public static SectorEntityToken addDebrisField(LocationAPI location, DebrisFieldTerrainPlugin.DebrisFieldParams params, Random random) {
        CampaignTerrainAPI field = location.addTerrain(Terrain.DEBRIS_FIELD, params);
        field.setRadius(params.bandWidthInEngine);
        return field;
    }

    public static CampaignTerrainAPI getHyperspaceTerrain() {
        return (CampaignTerrainAPI) Global.getSector().getHyperspace().getEntityById("hyperspace");
    }

    public static void setWarningBeaconColors(SectorEntityToken beacon, Color glowColor, Color pingColor) {
        beacon.getCustomData().put(GLOW_COLOR, glowColor);
        beacon.getCustomData().put(PING_COLOR, pingColor);
    }

    public static void setSalvageSpecial(SectorEntityToken entity, Object data) {
        entity.getMemoryWithoutUpdate().set(SALVAGE_SPECIAL_DATA, data);
    }
}
