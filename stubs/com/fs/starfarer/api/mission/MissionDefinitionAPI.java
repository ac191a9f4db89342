// Stand-in for the host game's API: records how a mission sets up its fleets, briefing and map.
package com.fs.starfarer.api.mission;

import com.fs.starfarer.api.fleet.FleetGoal;
import com.fs.starfarer.api.fleet.FleetMemberType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class MissionDefinitionAPI {
    public static class Fleet {
        public final String prefix;
        public final FleetGoal goal;
        public final boolean useDefaultAI;
        public final int commandPoints;
        public String tagline;
        public final List<Ship> ships = new ArrayList<>();

        Fleet(String prefix, FleetGoal goal, boolean useDefaultAI, int commandPoints) {
            this.prefix = prefix;
            this.goal = goal;
            this.useDefaultAI = useDefaultAI;
            this.commandPoints = commandPoints;
        }
    }

    public static class Ship {
        public final String variantId, name;
        public final FleetMemberType type;
        public final boolean flagship;

        Ship(String variantId, FleetMemberType type, String name, boolean flagship) {
            this.variantId = variantId;
            this.type = type;
            this.name = name;
            this.flagship = flagship;
        }
    }

    private final Map<FleetSide, Fleet> fleets = new EnumMap<>(FleetSide.class);
    private final List<String> briefingItems = new ArrayList<>();
    private final List<float[]> nebulae = new ArrayList<>();
    private float[] map;

    public void initFleet(FleetSide side, String prefix, FleetGoal goal, boolean useDefaultAI, int commandPoints) {
        fleets.put(side, new Fleet(prefix, goal, useDefaultAI, commandPoints));
    }

    public void setFleetTagline(FleetSide side, String tagline) { fleets.get(side).tagline = tagline; }
    public void addBriefingItem(String item) { briefingItems.add(item); }

    /**
     * Returns nothing, unlike the game's version, which returns the FleetMemberAPI it adds; here,
     * calling it for a side that initFleet has not set up throws NullPointerException.
     */
    public void addToFleet(FleetSide side, String variantId, FleetMemberType type, String shipName, boolean isFlagship) {
        fleets.get(side).ships.add(new Ship(variantId, type, shipName, isFlagship));
    }

    public void initMap(float minX, float maxX, float minY, float maxY) { map = new float[] {minX, maxX, minY, maxY}; }
    public void addNebula(float x, float y, float radius) { nebulae.add(new float[] {x, y, radius}); }

    public Fleet getFleet(FleetSide side) { return fleets.get(side); }
    public List<String> getBriefingItems() { return briefingItems; }
    public float[] getMap() { return map; }
    public List<float[]> getNebulae() { return nebulae; }
}
