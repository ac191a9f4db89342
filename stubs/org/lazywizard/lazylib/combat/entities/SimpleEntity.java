// Replacement for LazyLib (outside code): an entity that is only a point.
package org.lazywizard.lazylib.combat.entities;

import com.fs.starfarer.api.combat.CombatEntityAPI;

import org.lwjgl.util.vector.Vector2f;

public class SimpleEntity extends CombatEntityAPI {
    private final Vector2f point;

    public SimpleEntity(Vector2f point) { this.point = point; }

    @Override
    public Vector2f getLocation() { return point; }
}
