/*
 * Checks that the strategic laser beam effect fires one burst of 13 EMP arcs per firing spell once
 * the beam is bright enough, and that each arc ends at the beam's start point, (10, 20) here.
 */
package data.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.combat.CombatEngineAPI.EmpArc;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import org.junit.jupiter.api.Test;

class TSC_StrategicLaserBeamEffectTest {

    @Test
    void oneFlarePerFiringBurstOnceTheBeamIsBright() {
        CombatEngineAPI engine = new CombatEngineAPI();
        ShipAPI ship = new ShipAPI(new ShipHullSpecAPI("laser", "Laser", ShipAPI.HullSize.CAPITAL_SHIP, 40));
        WeaponAPI weapon = new WeaponAPI("strategic_laser", ship, new WeaponSlotAPI("WS1", WeaponAPI.WeaponSize.LARGE, true));
        BeamAPI beam = new BeamAPI(weapon);
        beam.getFrom().set(10f, 20f);
        TSC_StrategicLaserBeamEffect effect = new TSC_StrategicLaserBeamEffect();
        // {firing, brightness, arcs so far}
        float[][] frames = {{1, 0.5f, 0}, {1, 0.75f, 13}, {1, 1f, 13}, {0, 1f, 13}, {1, 1f, 26}, {1, 1f, 26}};
        for (float[] f : frames) {
            weapon.setFiring(f[0] == 1);
            beam.setBrightness(f[1]);
            effect.advance(0.1f, engine, beam);
            assertEquals((int) f[2], engine.getEmpArcs().size());
        }
        for (EmpArc arc : engine.getEmpArcs()) {
            // The arcs' targets are compared by location with the beam's start point.
            assertEquals(beam.getFrom(), arc.target.getLocation());
            // fanned around the weapon's angle (0) turned by 90, +- 10
            assertTrue(arc.start.y - 20f > 0.98f);
        }
    }
}
