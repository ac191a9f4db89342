/*
 * Checks that one advance of the cargo bay effect sets the bay's animation frame from the hull mod
 * fitted to the ship's variant. Each case starts the animation at frame 9, so a frame the effect
 * left unchanged would fail the check.
 */
package data.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.AnimationAPI;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import org.junit.jupiter.api.Test;

class TSC_ModularCargoBayTest {

    @Test
    void showsTheFrameOfTheFittedModule() {
        // Mods and expected frames pair by index: two different mods both give frame 4, and the
        // blank mod gives frame 0.
        String[] mods = {"TSC_Containers", "TSC_FuelTanks", "TSC_CrewQuarters", "TSC_Hangar", "converted_hangar", "TSC_Blank"};
        int[] frames = {1, 2, 3, 4, 4, 0};
        for (int i = 0; i < mods.length; i++) {
            // Each case builds a new ship, so mods added in earlier cases never pile up on one
            // variant.
            ShipAPI ship = new ShipAPI(new ShipHullSpecAPI("hauler", "Hauler", ShipAPI.HullSize.DESTROYER, 8));
            ship.getVariant().addMod(mods[i]);
            WeaponAPI bay = new WeaponAPI("cargo_bay", ship, new WeaponSlotAPI("WS1", WeaponAPI.WeaponSize.LARGE, false));
            bay.setAnimation(new AnimationAPI(10, 0f));
            bay.getAnimation().setFrame(9);
            new TSC_ModularCargoBay().advance(0.1f, new CombatEngineAPI(), bay);
            assertEquals(frames[i], bay.getAnimation().getFrame(), mods[i]);
        }
    }
}
