// Replacement for LazyLib (outside code): rotating vectors.
package org.lazywizard.lazylib;

import org.lwjgl.util.vector.Vector2f;

public class VectorUtils {
    /** Turns the vector by the angle in degrees, counter-clockwise; the destination may be the same vector. */
    public static Vector2f rotate(Vector2f toRotate, float angle, Vector2f dest) {
        double radians = Math.toRadians(angle);
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        float x = toRotate.x * cos - toRotate.y * sin;
        float y = toRotate.x * sin + toRotate.y * cos;
        if (dest == null) dest = new Vector2f();
        dest.set(x, y);
        return dest;
    }
}
