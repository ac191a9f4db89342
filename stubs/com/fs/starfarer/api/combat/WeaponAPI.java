// Stand-in for the host game's API: a mounted weapon, holding what the host part sets and what effects change.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.AnimationAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;

import org.lwjgl.util.vector.Vector2f;

public class WeaponAPI {
    public enum WeaponSize { SMALL, MEDIUM, LARGE }

    private final String id;
    private final ShipAPI ship;
    private final WeaponSlotAPI slot;
    private final Vector2f location = new Vector2f();
    private final DerivedWeaponStatsAPI derivedStats = new DerivedWeaponStatsAPI();
    private WeaponSize size = WeaponSize.SMALL;
    private AnimationAPI animation;
    private SpriteAPI sprite = new SpriteAPI("weapon");
    private EveryFrameWeaponEffectPlugin effectPlugin;
    private int ammo;
    private int maxAmmo;
    /**
     * Charge level, angle, cooldown and firing hold only what a caller last set, and nothing here
     * moves them, unlike the game, where they change as the weapon turns and fires.
     */
    private float chargeLevel;
    private float currAngle;
    private float arcFacing;
    private float remainingCooldown;
    private boolean firing;

    public WeaponAPI(String id, ShipAPI ship, WeaponSlotAPI slot) {
        this.id = id;
        this.ship = ship;
        this.slot = slot;
        if (ship != null) ship.getAllWeapons().add(this);
    }

    public String getId() { return id; }
    public ShipAPI getShip() { return ship; }
    public WeaponSlotAPI getSlot() { return slot; }
    public Vector2f getLocation() { return location; }
    public DerivedWeaponStatsAPI getDerivedStats() { return derivedStats; }
    public WeaponSize getSize() { return size; }
    public void setSize(WeaponSize size) { this.size = size; }
    public AnimationAPI getAnimation() { return animation; }
    public void setAnimation(AnimationAPI animation) { this.animation = animation; }
    public SpriteAPI getSprite() { return sprite; }
    public EveryFrameWeaponEffectPlugin getEffectPlugin() { return effectPlugin; }
    public void setEffectPlugin(EveryFrameWeaponEffectPlugin plugin) { effectPlugin = plugin; }
    public int getAmmo() { return ammo; }
    public void setAmmo(int ammo) { this.ammo = ammo; }
    public void setMaxAmmo(int maxAmmo) { this.maxAmmo = maxAmmo; }
    public void resetAmmo() { ammo = maxAmmo; }
    public float getChargeLevel() { return chargeLevel; }
    public void setChargeLevel(float level) { chargeLevel = level; }
    public float getCurrAngle() { return currAngle; }
    public void setCurrAngle(float angle) { currAngle = angle; }
    public float getArcFacing() { return arcFacing; }
    public void setArcFacing(float facing) { arcFacing = facing; }
    public float getRemainingCooldown() { return remainingCooldown; }
    public void setRemainingCooldownTo(float seconds) { remainingCooldown = seconds; }
    public boolean isFiring() { return firing; }
    public void setFiring(boolean firing) { this.firing = firing; }
}
