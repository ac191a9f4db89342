// Stand-in for the host game's API: anything with a place in a battle.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

/**
 * Plain fields with no physics: location, velocity and facing change only when a caller sets them,
 * and owner starts at 0.
 */
public class CombatEntityAPI {
    protected final Vector2f location = new Vector2f();
    protected final Vector2f velocity = new Vector2f();
    protected float facing;
    protected float collisionRadius;
    protected int owner;
    protected ShieldAPI shield;

    public Vector2f getLocation() { return location; }
    public Vector2f getVelocity() { return velocity; }
    public float getFacing() { return facing; }
    public void setFacing(float facing) { this.facing = facing; }
    public float getCollisionRadius() { return collisionRadius; }
    public void setCollisionRadius(float radius) { collisionRadius = radius; }
    public int getOwner() { return owner; }
    public void setOwner(int owner) { this.owner = owner; }
    public ShieldAPI getShield() { return shield; }
    public void setShield(ShieldAPI shield) { this.shield = shield; }
}
