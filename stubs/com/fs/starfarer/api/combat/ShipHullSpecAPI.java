// Stand-in for the host game's API: hull data the host would load from its files, registered by the host part.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.loading.WeaponSlotAPI;

import java.util.ArrayList;
import java.util.List;

public class ShipHullSpecAPI {
    private final String hullId;
    private final String hullName;
    private final ShipAPI.HullSize hullSize;
    private final int fleetPoints;
    private String baseHullId;
    private float noCRLossTime = 10000f;
    private float crLossPerSecond;
    private final List<WeaponSlotAPI> weaponSlots = new ArrayList<>();

    public ShipHullSpecAPI(String hullId, String hullName, ShipAPI.HullSize hullSize, int fleetPoints) {
        this.hullId = hullId;
        this.baseHullId = hullId;
        this.hullName = hullName;
        this.hullSize = hullSize;
        this.fleetPoints = fleetPoints;
    }

    public String getHullId() { return hullId; }
    public String getBaseHullId() { return baseHullId; }
    public void setBaseHullId(String id) { baseHullId = id; }
    public String getHullName() { return hullName; }
    public ShipAPI.HullSize getHullSize() { return hullSize; }
    public int getFleetPoints() { return fleetPoints; }
    public float getNoCRLossTime() { return noCRLossTime; }
    public void setNoCRLossTime(float seconds) { noCRLossTime = seconds; }
    public float getCRLossPerSecond() { return crLossPerSecond; }
    public void setCRLossPerSecond(float value) { crLossPerSecond = value; }
    public List<WeaponSlotAPI> getAllWeaponSlotsCopy() { return new ArrayList<>(weaponSlots); }
    public void addWeaponSlot(WeaponSlotAPI slot) { weaponSlots.add(slot); }
}
