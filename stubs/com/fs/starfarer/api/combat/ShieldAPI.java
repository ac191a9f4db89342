// Stand-in for the host game's API: a ship's shield, with its arc worked out around the ship.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

import java.awt.Color;

public class ShieldAPI {
    private final CombatEntityAPI owner;
    private boolean on;
    private float arc;
    private float radius;
    private float facing;
    private float fluxPerPointOfDamage = 1f;
    private Color innerColor = Color.WHITE;
    private Color ringColor = Color.WHITE;

    public ShieldAPI(CombatEntityAPI owner, float arc, float radius) {
        this.owner = owner;
        this.arc = arc;
        this.radius = radius;
        owner.setShield(this);
    }

    /** True when the direction from the ship to the point lies within the arc around the shield's facing. */
    public boolean isWithinArc(Vector2f point) {
        float angle = (float) Math.toDegrees(Math.atan2(point.y - owner.getLocation().y, point.x - owner.getLocation().x));
        float offset = ((angle - facing) % 360f + 540f) % 360f - 180f;
        return Math.abs(offset) <= arc / 2f;
    }

    public boolean isOn() { return on; }
    /**
     * Here toggleOn raises the shield to its full arc at once, whereas in the game a shield that
     * is turned on unfolds over time.
     */
    public void toggleOn() { on = true; }
    public void toggleOff() { on = false; }
    public void forceFacing(float facing) { this.facing = facing; }
    public float getFacing() { return facing; }
    public float getArc() { return arc; }
    public void setArc(float arc) { this.arc = arc; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public float getFluxPerPointOfDamage() { return fluxPerPointOfDamage; }
    public void setFluxPerPointOfDamage(float value) { fluxPerPointOfDamage = value; }
    public Color getInnerColor() { return innerColor; }
    public void setInnerColor(Color color) { innerColor = color; }
    public Color getRingColor() { return ringColor; }
    public void setRingColor(Color color) { ringColor = color; }
}
