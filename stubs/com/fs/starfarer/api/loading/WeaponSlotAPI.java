// Stand-in for the host game's API: a weapon slot on a hull.
package com.fs.starfarer.api.loading;

import com.fs.starfarer.api.combat.WeaponAPI;

public class WeaponSlotAPI {
    private final String id;
    private final WeaponAPI.WeaponSize slotSize;
    private final boolean turret;
    private boolean hidden, builtIn, systemSlot, decorative;

    public WeaponSlotAPI(String id, WeaponAPI.WeaponSize slotSize, boolean turret) {
        this.id = id;
        this.slotSize = slotSize;
        this.turret = turret;
    }

    public String getId() { return id; }
    public WeaponAPI.WeaponSize getSlotSize() { return slotSize; }
    public boolean isTurret() { return turret; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public boolean isBuiltIn() { return builtIn; }
    public void setBuiltIn(boolean builtIn) { this.builtIn = builtIn; }
    public boolean isSystemSlot() { return systemSlot; }
    public void setSystemSlot(boolean systemSlot) { this.systemSlot = systemSlot; }
    public boolean isDecorative() { return decorative; }
    public void setDecorative(boolean decorative) { this.decorative = decorative; }
}
