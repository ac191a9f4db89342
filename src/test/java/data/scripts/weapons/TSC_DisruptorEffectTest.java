/*
 * Drives TSC_DisruptorEffect and TSC_SpinAnimation through the same cases in 0.1 s ticks. Each
 * weapon has a 12-frame animation that starts at frame 3 with full charge. Charging must step the
 * barrel to frame 10 within 10 ticks. After charge drops to zero, the number of further steps must
 * depend on weapon size and frame rate. A hidden slot or a paused engine must leave the frame at
 * 3.
 */
package data.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.AnimationAPI;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponSize;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import org.junit.jupiter.api.Test;

/** Covers TSC_DisruptorEffect (k = 0) and TSC_SpinAnimation (k = 1), which behave alike. */
class TSC_DisruptorEffectTest {
    private final CombatEngineAPI engine = new CombatEngineAPI();

    private static EveryFrameWeaponEffectPlugin plugin(int k) {
        return k == 0 ? new TSC_DisruptorEffect() : new TSC_SpinAnimation();
    }

    private static WeaponAPI weapon(WeaponSize size, float frameRate, boolean hidden) {
        // The slot is always SMALL; only the weapon's own size varies between cases.
        WeaponSlotAPI slot = new WeaponSlotAPI("WS1", WeaponSize.SMALL, true);
        slot.setHidden(hidden);
        WeaponAPI weapon = new WeaponAPI("disruptor", null, slot);
        weapon.setSize(size);
        weapon.setAnimation(new AnimationAPI(12, frameRate));
        weapon.getAnimation().setFrame(3);
        weapon.setChargeLevel(1f);
        return weapon;
    }

    @Test
    void chargingSpinsTheBarrelUpAndIdleSpinsItDownBySizeStep() {
        // {size, frame rate, idle ticks that still step while the delay grows back to 0.1}
        Object[][] cases = {{WeaponSize.SMALL, 20f, 4}, {WeaponSize.MEDIUM, 20f, 9},
                {WeaponSize.LARGE, 20f, 17}, {WeaponSize.SMALL, 12.5f, 1}};
        for (Object[] c : cases) {
            for (int k = 0; k < 2; k++) {
                EveryFrameWeaponEffectPlugin plugin = plugin(k);
                WeaponAPI weapon = weapon((WeaponSize) c[0], (Float) c[1], false);
                for (int i = 0; i < 10; i++) plugin.advance(0.1f, engine, weapon);
                // From frame 3, ten charged ticks must end on frame 10.
                assertEquals(10, weapon.getAnimation().getFrame());
                weapon.setChargeLevel(0f);
                for (int i = 0; i < 30; i++) plugin.advance(0.1f, engine, weapon);
                // The animation wraps at 12 frames; for example LARGE gives (10 + 17) % 12 = 3.
                assertEquals((10 + (Integer) c[2]) % 12, weapon.getAnimation().getFrame(), k + " " + c[0] + " " + c[1]);
            }
        }
    }

    @Test
    void hiddenSlotsAndPausedFramesAreLeftAlone() {
        for (int k = 0; k < 2; k++) {
            WeaponAPI hidden = weapon(WeaponSize.SMALL, 20f, true), shown = weapon(WeaponSize.SMALL, 20f, false);
            EveryFrameWeaponEffectPlugin onHidden = plugin(k), onShown = plugin(k);
            // The hidden weapon runs unpaused, and the shown one runs paused.
            for (int i = 0; i < 5; i++) onHidden.advance(0.1f, engine, hidden);
            engine.setPaused(true);
            for (int i = 0; i < 5; i++) onShown.advance(0.1f, engine, shown);
            // The pause is lifted so that the next plugin class starts on a running engine.
            engine.setPaused(false);
            assertEquals(3, hidden.getAnimation().getFrame());
            assertEquals(3, shown.getAnimation().getFrame());
        }
    }
}
