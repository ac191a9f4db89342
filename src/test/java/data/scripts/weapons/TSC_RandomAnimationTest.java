/*
 * Checks that the decorative effect starts its animation at random on a working ship but not while
 * the ship is venting, hulked or overloaded. The test sets one state at a time on the shared ship,
 * then probes it with up to 1000 frames of 0.02 s through the shared effect and weapon, clearing
 * each state before setting the next.
 */
package data.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.AnimationAPI;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import org.junit.jupiter.api.Test;

class TSC_RandomAnimationTest {
    /**
     * JUnit builds a new instance for each test method, so these objects start fresh in every
     * test.
     */
    private final CombatEngineAPI engine = new CombatEngineAPI();
    private final ShipAPI ship = new ShipAPI(new ShipHullSpecAPI("hull", "Hull", ShipAPI.HullSize.CRUISER, 10));
    private final WeaponAPI weapon = new WeaponAPI("deco", ship, new WeaponSlotAPI("WS1", WeaponAPI.WeaponSize.SMALL, false));
    private final TSC_RandomAnimation effect = new TSC_RandomAnimation();

    /** 1000 frames: at 3% a frame, never playing has odds of 0.97^1000, about 6e-14. */
    private boolean playsWithin1000Frames() {
        for (int i = 0; i < 1000; i++) {
            effect.advance(0.02f, engine, weapon);
            // The probe stops at the first playing frame, so true means the effect started the
            // animation during this run.
            if (weapon.getAnimation().isPlaying()) return true;
        }
        return false;
    }

    @Test
    void playsAtRandomOnAWorkingShipAndPausesWhenVentingHulkedOrOverloaded() {
        // The animation has to exist before the first probe, because the helper reads it on every
        // frame.
        weapon.setAnimation(new AnimationAPI(4, 10f));
        assertTrue(playsWithin1000Frames());
        ship.getFluxTracker().setVenting(true);
        assertFalse(playsWithin1000Frames());
        ship.getFluxTracker().setVenting(false);
        assertTrue(playsWithin1000Frames());
        ship.setHulk(true);
        assertFalse(playsWithin1000Frames());
        ship.setHulk(false);
        assertTrue(playsWithin1000Frames());
        // Overload is never cleared, so this last probe runs with the ship still in that state.
        ship.getFluxTracker().beginOverloadWithTotalBaseDuration(5f);
        assertFalse(playsWithin1000Frames());
    }
}
