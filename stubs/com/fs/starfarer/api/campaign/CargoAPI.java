// Stand-in for the host game's API: cargo with credits, weapons, fighter wings and mothballed ships.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.util.MutableValue;

import java.util.LinkedHashMap;
import java.util.Map;

public class CargoAPI {
    private final MutableValue credits = new MutableValue();
    private final FleetDataAPI mothballedShips = new FleetDataAPI();
    private final Map<String, Integer> weapons = new LinkedHashMap<>();
    private final Map<String, Integer> fighters = new LinkedHashMap<>();
    private boolean sorted;

    public MutableValue getCredits() { return credits; }
    public FleetDataAPI getMothballedShips() { return mothballedShips; }
    public void addWeapons(String id, int count) { weapons.merge(id, count, Integer::sum); }
    public void addFighters(String id, int count) { fighters.merge(id, count, Integer::sum); }
    public Map<String, Integer> getWeapons() { return weapons; }
    public Map<String, Integer> getFighters() { return fighters; }
    /**
     * Only sets a flag, while the game reorders the cargo stacks.
     */
    public void sort() { sorted = true; }
}
