// Stand-in for the host game's API: a loadout, with its hull mods, permanent mods, fitted weapons and wings.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.loading.WeaponSlotAPI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShipVariantAPI {
    private final ShipHullSpecAPI hullSpec;
    private final Set<String> hullMods = new LinkedHashSet<>();
    private final Set<String> permaMods = new LinkedHashSet<>();
    private final Map<String, WeaponSlotAPI> slots = new LinkedHashMap<>();
    private final Map<String, String> weaponIds = new LinkedHashMap<>();
    private final List<String> wings = new ArrayList<>();
    private final List<String> builtInWings = new ArrayList<>();
    private boolean dHull;

    public ShipVariantAPI(ShipHullSpecAPI hullSpec) { this.hullSpec = hullSpec; }

    public ShipHullSpecAPI getHullSpec() { return hullSpec; }

    /** The live set, so a caller may remove from it directly. */
    public Set<String> getHullMods() { return hullMods; }
    public boolean hasHullMod(String id) { return hullMods.contains(id); }
    public void addMod(String id) { hullMods.add(id); }
    public void removeMod(String id) { hullMods.remove(id); }

    public Set<String> getPermaMods() { return permaMods; }
    public void addPermaMod(String id) {
        permaMods.add(id);
        hullMods.add(id);
    }
    public void removePermaMod(String id) {
        permaMods.remove(id);
        hullMods.remove(id);
    }

    public boolean isDHull() { return dHull; }
    public void setDHull(boolean dHull) { this.dHull = dHull; }

    public void addWeapon(WeaponSlotAPI slot, String weaponId) {
        slots.put(slot.getId(), slot);
        weaponIds.put(slot.getId(), weaponId);
    }
    public List<String> getFittedWeaponSlots() { return new ArrayList<>(weaponIds.keySet()); }
    public WeaponSlotAPI getSlot(String slotId) { return slots.get(slotId); }
    public String getWeaponId(String slotId) { return weaponIds.get(slotId); }

    public void addWing(String wingId, boolean builtIn) { (builtIn ? builtInWings : wings).add(wingId); }
    public List<String> getNonBuiltInWings() { return new ArrayList<>(wings); }
}
