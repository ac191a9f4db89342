/*
 * Tests TSC_DisruptorBeamEffect on a beam fired by a small weapon whose source ship starts at 100
 * flux. Each hit runs one 0.1 s frame at 100 dps against a target at the origin, with the beam
 * ending at (x, 0). A shielded ship hit inside its shield arc has flux turned into hard flux on
 * both the target and the source. A hit outside the arc, a ship without a shield, or an entity
 * that is not a ship changes nothing.
 */
package data.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import org.junit.jupiter.api.Test;

class TSC_DisruptorBeamEffectTest {
    private final CombatEngineAPI engine = new CombatEngineAPI();
    private final ShipAPI source = ship();
    private final BeamAPI beam = new BeamAPI(new WeaponAPI("disruptor", source, new WeaponSlotAPI("WS1", WeaponAPI.WeaponSize.SMALL, true)));

    private static ShipAPI ship() {
        ShipAPI ship = new ShipAPI(new ShipHullSpecAPI("hull", "Hull", ShipAPI.HullSize.CRUISER, 10));
        // Every ship starts at 100 soft flux and 0 hard flux, so any conversion shows up as hard
        // flux.
        ship.getFluxTracker().setCurrFlux(100f);
        return ship;
    }

    /** One 0.1 s frame on the target (at the origin), hitting at (x, 0). */
    private void hit(CombatEntityAPI target, float x) {
        // Elapsed time and dps are set again on every hit, so several hits on the same beam stay
        // independent.
        engine.setElapsedInLastFrame(0.1f);
        beam.getWeapon().getDerivedStats().setDps(100f);
        beam.setDamageTarget(target);
        beam.getTo().set(x, 0f);
        new TSC_DisruptorBeamEffect().advance(0.1f, engine, beam);
    }

    @Test
    void beamInsideTheShieldArcTurnsFluxHard() {
        ShipAPI target = ship();
        new ShieldAPI(target, 90f, 50f).setFluxPerPointOfDamage(2f);
        hit(target, 100f);
        // dps 100 x 2 flux per damage x 0.1 s = 20: target -6 then +6.2 hard, source -6 then +6 hard
        assertEquals(100.2f, target.getFluxTracker().getCurrFlux(), 1e-3f);
        assertEquals(6.2f, target.getFluxTracker().getHardFlux(), 1e-3f);
        assertEquals(100f, source.getFluxTracker().getCurrFlux(), 1e-3f);
        assertEquals(6f, source.getFluxTracker().getHardFlux(), 1e-3f);
    }

    @Test
    void nothingOffTheArcOnAnUnshieldedShipOrOnANonShip() {
        ShipAPI shielded = ship();
        new ShieldAPI(shielded, 90f, 50f);
        // A hit at (-100, 0) lies 180 degrees from the target's facing, which is outside a
        // 90-degree arc.
        hit(shielded, -100f);
        ShipAPI unshielded = ship();
        hit(unshielded, 100f);
        CombatEntityAPI rock = new CombatEntityAPI();
        // Even a 360-degree shield on a plain entity gives no flux change, so only ships are
        // affected.
        new ShieldAPI(rock, 360f, 50f);
        hit(rock, 100f);
        for (ShipAPI ship : new ShipAPI[] {shielded, unshielded, source}) {
            assertEquals(100f, ship.getFluxTracker().getCurrFlux());
            assertEquals(0f, ship.getFluxTracker().getHardFlux());
        }
    }
}
