/*
 * Draws a streaky flare at a point as a fan of zero-damage EMP arcs, each starting one unit out
 * from the point at a random angle near the given direction and ending on an entity placed at the
 * point.
 */
package data.scripts.utils;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.ShipAPI;

import java.awt.Color;

import org.lazywizard.lazylib.FastTrig;
import org.lazywizard.lazylib.combat.entities.SimpleEntity;
import org.lwjgl.util.vector.Vector2f;

public class TSC_AnamorphicFlare {
    public static void createFlare(ShipAPI origin, Vector2f point, CombatEngineAPI engine, float brightness, float thickness, float angle, float spread, Color fringeColor, Color coreColor) {
        // Thinner flares use more arcs: thickness 0.075 gives (int) 13.33 = 13 arcs, and with
        // brightness 6 the alpha is 255 * 6 * 0.075 = 114.75, truncated to 114 and capped at 255.
        int magnitude = (int) (1 / thickness);
        int alpha = (int) (255 * brightness * thickness);
        alpha = Math.min(alpha, 255);

        for (int i = 0; i < magnitude; i++) {
            // Uniform in [angle - spread, angle + spread); the wrap below corrects one turn of
            // overshoot either way.
            float angleP = angle + ((float) Math.random() * 2) * spread - spread;

            if (angleP >= 360) {
                angleP = angleP - 360;
            } else if (angleP < 0) {
                angleP = angleP + 360;
            }

            // A copy, so each arc starts at its own offset and the caller's point stays where it is.
            Vector2f location = new Vector2f(point);
            location.x += FastTrig.cos(angleP * Math.PI / 180);
            location.y += FastTrig.sin(angleP * Math.PI / 180);

            Color fringeColorP = new Color(fringeColor.getRed(), fringeColor.getGreen(), fringeColor.getBlue(), alpha);
            Color coreColorP = new Color(coreColor.getRed(), coreColor.getGreen(), coreColor.getBlue(), alpha);

            // Zero damage and zero EMP, range 100000, no impact sound and width 25; the arc runs
            // from the offset location to a fresh SimpleEntity at the point.
            engine.spawnEmpArc(origin, location, null, new SimpleEntity(point), DamageType.ENERGY, 0f, 0f, 100000f, null, 25f, fringeColorP, coreColorP);
        }
    }
}
