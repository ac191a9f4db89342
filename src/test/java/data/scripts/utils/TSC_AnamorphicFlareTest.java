/*
 * Calls TSC_AnamorphicFlare.createFlare once and checks the EMP arcs it leaves in the engine. The
 * test expects 13 harmless arcs, each starting one unit from the point in a direction within 20
 * degrees of 350 and each ending at the point, which must itself be left unchanged.
 */
package data.scripts.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.combat.CombatEngineAPI.EmpArc;
import java.awt.Color;
import org.junit.jupiter.api.Test;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

class TSC_AnamorphicFlareTest {

    @Test
    void eachArcStartsAtItsOwnOffsetAndEndsAtTheUnchangedPoint() {
        CombatEngineAPI engine = new CombatEngineAPI();
        ShipAPI origin = new ShipAPI(new ShipHullSpecAPI("judge", "Judge", ShipAPI.HullSize.CRUISER, 20));
        Vector2f point = new Vector2f(200f, -50f);
        // angle 350 +- 20 wraps past 360
        TSC_AnamorphicFlare.createFlare(origin, point, engine, 6f, 0.075f, 350f, 20f, Color.RED, Color.WHITE);

        // The caller's point must not be modified by the call.
        assertEquals(new Vector2f(200f, -50f), point);
        assertEquals(13, engine.getEmpArcs().size());
        for (EmpArc arc : engine.getEmpArcs()) {
            assertEquals(point, arc.target.getLocation());
            Vector2f offset = Vector2f.sub(arc.start, point, null);
            assertEquals(1f, offset.length(), 1e-3f);
            float direction = (float) Math.toDegrees(Math.atan2(offset.y, offset.x));
            // getShortestRotation handles the wrap past 360, so for example a start direction of 5
            // degrees still counts as 15 away from 350.
            assertTrue(Math.abs(MathUtils.getShortestRotation(350f, direction)) <= 20.01f, "direction " + direction);
            assertEquals(0f, arc.damage);
            assertEquals(0f, arc.emp);
            // Both the fringe and the core colour carry alpha 114, although RED and WHITE were
            // passed in fully opaque.
            assertEquals(114, arc.fringe.getAlpha());
            assertEquals(114, arc.core.getAlpha());
        }
    }
}
