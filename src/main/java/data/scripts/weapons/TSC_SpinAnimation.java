/*
 * Drives a weapon's animation frame by hand, spinning it up while the weapon has charge and down
 * when it has none. The first unpaused frame caches the animation and its frame count, and picks a
 * step size from the weapon size. Each time the timer passes the current delay, the delay moves
 * and the frame advances. At a delay of exactly 0.1 the frame holds still, and hidden slots skip
 * all of this.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.AnimationAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;

public class TSC_SpinAnimation implements EveryFrameWeaponEffectPlugin {
    private float delay = 0.1f;
    private float timer = 0.0f;
    private float SPINUP = 1.0f;
    private float MINDELAY = 1.0f;
    private boolean runOnce = false;
    private boolean hidden = false;
    private AnimationAPI theAnim;
    private int maxFrame = 0;
    private int frame = 0;
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        if (engine.isPaused()) {
            return;
        }
        if (!runOnce) {
            runOnce = true;
            if (weapon.getSlot().isHidden()) {
                hidden = true;
            } else {
                theAnim = weapon.getAnimation();
                MINDELAY = 1.0f/theAnim.getFrameRate();
                maxFrame = theAnim.getNumFrames();
                if (weapon.getSize() == WeaponAPI.WeaponSize.LARGE)
                    SPINUP = 0.01f;
                else if (weapon.getSize() == WeaponAPI.WeaponSize.MEDIUM)
                    SPINUP = 0.02f;
                else
                    SPINUP = 0.04f;
            }
        }
        if(!hidden) {
            // Read every frame, so a change in frame rate moves the floor at once; 20 fps gives a
            // floor of 0.05 s.
            MINDELAY = 1.0f/theAnim.getFrameRate();
            timer += amount;
            if(timer >= delay) {
                timer -= delay;
                if(weapon.getChargeLevel() > 0) {
                    // A large weapon at 20 fps steps 0.1, 0.09 … 0.05, so it reaches full speed in
                    // five ticks.
                    if (delay > MINDELAY)
                        delay = Math.max(delay-SPINUP, MINDELAY);
                    if (delay < MINDELAY)
                        delay = Math.min(delay+SPINUP, MINDELAY);
                } else {
                    // Spin-down grows the delay by 4×SPINUP of itself, capped at 0.1; a large
                    // weapon at 0.05 goes to 0.05 + 0.05×0.04 = 0.052.
                    delay = Math.min(delay+(delay*4f)*SPINUP,0.1f);
                }
                // The frame moves on the first charged tick, because the delay has already dropped
                // below 0.1 by the time it is tested.
                if (delay != 0.1f) {
                    frame++;
                    if(frame == maxFrame)
                        frame = 0;
                }
            }
            theAnim.setFrame(frame);
        }
    }
}
