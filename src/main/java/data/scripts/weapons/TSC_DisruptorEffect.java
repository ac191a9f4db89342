/*
 * Spins a weapon's animation up while it charges and down afterwards, by shrinking or growing the
 * delay between frame steps. The first unpaused frame caches the animation, its frame rate and a
 * step size chosen by weapon size, or flags a hidden slot, which is skipped from then on.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.AnimationAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;

public class TSC_DisruptorEffect implements EveryFrameWeaponEffectPlugin {
   private float delay = 0.1f;
   private float timer = 0f;
   private float SPINUP = 1f; //Step by which the frame delay changes
   private float MINDELAY = 1f; //Minimum delay, 1 / animation frame rate
   private boolean runOnce = false;
   private boolean hidden = false;
   private AnimationAPI theAnim;
   private int maxFrame = 0;
   private int frame = 0;

   private static final float Reduction = 35f;



   @Override
   public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
      ////do nothing if paused, or autopaused
      if(engine.isPaused()){
         return;
      }

      ////Run once
      if(!runOnce) {
         runOnce = true;

         if(weapon.getSlot().isHidden()) {
            hidden = true;
         }
         else {
            theAnim = weapon.getAnimation();
            MINDELAY = 1f/ theAnim.getFrameRate();
            maxFrame = theAnim.getNumFrames();

            // With a 20 fps animation MINDELAY is 0.05: a large weapon reaches it from 0.1 in five
            // steps of 0.01, a small one in two (0.06, then clamped).
            if (weapon.getSize() == WeaponAPI.WeaponSize.LARGE) {
               SPINUP = 0.01f;
            } else if (weapon.getSize() == WeaponAPI.WeaponSize.MEDIUM) {
               SPINUP = 0.02f;
            } else {
               SPINUP = 0.04f;
            }
         }
      }

      ////Only do this if it is not hidden
      if(!hidden){
         MINDELAY = 1f/ theAnim.getFrameRate();

         timer += amount;
         if (timer >= delay) {
            timer -= delay;

            /////using a float to adjust to charge level////
            if (weapon.getChargeLevel() > 0) {
               if (delay > MINDELAY) {
                  delay = Math.max(delay - SPINUP, MINDELAY);
               }
               if (delay < MINDELAY) {
                  delay = Math.min(delay + SPINUP, MINDELAY);
               }
            } else {
               // Spin-down grows with the delay: a large weapon at 0.05 goes to 0.05 + 0.05 * 4 *
               // 0.01 = 0.052, capped at 0.1.
               delay = Math.min(delay + ((delay * 4f) * SPINUP), 0.1f);
            }

            ///////////////ANIMATION///////////
            if (delay != 0.1f) {
               frame += 1;
               if (frame == maxFrame) {
                  frame = 0;
               }
            }
         }
         ///////////set frame////////////////
         theAnim.setFrame(frame);
      }

   }
}
