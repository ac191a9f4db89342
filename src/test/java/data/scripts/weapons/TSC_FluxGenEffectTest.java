/*
 * Tests TSC_FluxGenEffect on a frigate with collision radius 100 that moves at 100 along x,
 * advancing a fresh effect in 0.1 s frames. Each frame should scale the ship's speed by 0.9 and
 * add one point of soft flux per interval of 0.9 to 1.1 s. An allied non-fighter within 1.5 radii
 * suppresses the slowdown, unless its hull id is one of the excluded ones. A hulk gets no flux,
 * and an original owner of -1 stops the effect after its first frame.
 */
package data.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TSC_FluxGenEffectTest {
    private CombatEngineAPI engine;
    private ShipAPI ship;

    @BeforeEach
    void setUp() {
        // setUp is also called inside tests to rebuild the engine, the ship and Global between
        // cases.
        engine = new CombatEngineAPI();
        Global.setCombatEngine(engine);
        ship = ship("fluxgen_ship", HullSize.FRIGATE, 0f);
        ship.setCollisionRadius(100f);
        ship.getVelocity().set(100f, 0f);
    }

    private ShipAPI ship(String hullId, HullSize size, float x) {
        ShipAPI s = new ShipAPI(new ShipHullSpecAPI(hullId, hullId, size, 5));
        s.getLocation().set(x, 0f);
        engine.getShips().add(s);
        return s;
    }

    private void run(int frames) {
        // A new effect and weapon on every run keep any timer from starting partway through.
        TSC_FluxGenEffect effect = new TSC_FluxGenEffect();
        WeaponAPI weapon = new WeaponAPI("fluxgen", ship, new WeaponSlotAPI("WS1", WeaponAPI.WeaponSize.SMALL, true));
        for (int i = 0; i < frames; i++) effect.advance(0.1f, engine, weapon);
    }

    @Test
    void addsOneSoftFluxASecondAndSlowsTheShipEachFrame() {
        run(12); // 1.2 s: one interval of 0.9 to 1.1 s
        assertEquals(1f, ship.getFluxTracker().getCurrFlux());
        assertEquals(0f, ship.getFluxTracker().getHardFlux());
        // Twelve frames at x0.9 give 100 x 0.9^12, which is about 28.24.
        assertEquals(100f * Math.pow(0.9, 12), ship.getVelocity().x, 1e-3);
    }

    @Test
    void onlyANearNonFighterAllyNotListedStopsTheSlowdown() {
        // 0.8 s, before the first interval: allies within 1.5 x 100 of the ship's centre
        Object[][] cases = {{"ally", HullSize.DESTROYER, 140f, 100.0}, {"ally", HullSize.FIGHTER, 140f, 43.05},
                {"ally", HullSize.DESTROYER, 200f, 43.05}, {"TSC_Mantlet", HullSize.DESTROYER, 140f, 43.05},
                {"TSC_Mantlet_armor", HullSize.DESTROYER, 140f, 43.05}, {"TSC_Mod_ShieldEmitter02", HullSize.DESTROYER, 140f, 43.05}};
        for (Object[] c : cases) {
            setUp();
            ship((String) c[0], (HullSize) c[1], (Float) c[2]);
            run(8);
            assertEquals((Double) c[3], ship.getVelocity().x, 0.01, c[0] + " " + c[1]);
        }
    }

    @Test
    void noFluxOnAHulkAndNothingAfterTheOriginalOwnerReadsMinusOne() {
        ship.setHulk(true);
        run(12);
        assertEquals(0f, ship.getFluxTracker().getCurrFlux());
        setUp();
        ship.setOriginalOwner(-1); // the first frame still runs
        run(12);
        assertEquals(0f, ship.getFluxTracker().getCurrFlux());
        // 90 is a single 0.9 slowdown from 100, so only the first frame acted.
        assertEquals(90f, ship.getVelocity().x, 1e-3);
    }
}
