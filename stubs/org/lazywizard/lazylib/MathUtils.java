// Replacement for LazyLib (outside code): vector and angle maths.
package org.lazywizard.lazylib;

import com.fs.starfarer.api.combat.CombatEntityAPI;

import org.lwjgl.util.vector.Vector2f;

public class MathUtils {
    /** The signed turn, in (-180, 180], that takes the first angle to the second. */
    public static float getShortestRotation(float from, float to) {
        float rotation = ((to - from) % 360f + 360f) % 360f;
        return rotation > 180f ? rotation - 360f : rotation;
    }

    public static float getDistanceSquared(CombatEntityAPI a, CombatEntityAPI b) {
        float dx = a.getLocation().x - b.getLocation().x;
        float dy = a.getLocation().y - b.getLocation().y;
        return dx * dx + dy * dy;
    }

    public static Vector2f getPointOnCircumference(Vector2f center, float radius, float angle) {
        double radians = Math.toRadians(angle);
        float x = (float) (radius * Math.cos(radians));
        float y = (float) (radius * Math.sin(radians));
        return center == null ? new Vector2f(x, y) : new Vector2f(center.x + x, center.y + y);
    }

    public static float getRandomNumberInRange(float min, float max) {
        return min + (float) Math.random() * (max - min);
    }
}
