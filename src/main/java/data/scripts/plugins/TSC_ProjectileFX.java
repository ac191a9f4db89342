/*
 * Draws a flickering additive glow over three kinds of shots. advance scans for shots whose spec
 * id is in ProjFX_IDS, once every 0.33 seconds of unpaused combat, and gives each new one a Jitter
 * in the projectiles map. renderInWorldCoords then runs every tracked Jitter once per frame and
 * drops shots that have dealt damage or left play. init must run first, since it loads the six
 * sprites Jitter draws and empties the map. Each Jitter sets the alpha and angle of the shared
 * outer sprites just before drawing, so they are reconfigured on every call.
 */
package data.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.input.InputEventAPI;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

public class TSC_ProjectileFX extends BaseEveryFrameCombatPlugin {

    /**
     * Spec ids that get the glow; advance skips every other shot before its switch, so a new id
     * needs an entry here and a case both in advance and in Jitter.advanceAndRender.
     */
    private static final Set<String> ProjFX_IDS = new HashSet<>();

    static {

        ProjFX_IDS.add("TSC_plasma_shot");
        ProjFX_IDS.add("TSC_Sentinel-PD");
        ProjFX_IDS.add("TSC_glass_shot");
        
    }

    private static final float PLASMA_Y_OFFSET = 0f;
    /**
     * Distance ahead of the shot's location, along its facing, where the Sentinel-PD and glass
     * glows are centred; it is passed as the radius to MathUtils.getPointOnCircumference.
     */
    private static final float WARDEN_Y_OFFSET = 15f;
    private static final float GLASS_Y_OFFSET = 5f;
    /**
     * At about 0.0167 s per frame this is roughly one scan every 20 frames, so a glow can start up
     * to a third of a second after its shot spawns.
     */
    private static final float TIME_BETWEEN_CHECKS = 0.33f;
    /**
     * Tracked shots and their glow state; filled only by advance, emptied by renderInWorldCoords
     * and init.
     */
    private final Map<DamagingProjectileAPI, Jitter> projectiles = new HashMap<>(30);
    private float nextCheck = TIME_BETWEEN_CHECKS;
    private SpriteAPI PlasmaLance_sprite_1;
    private SpriteAPI PlasmaLance_sprite_2;
    private SpriteAPI Warden_sprite_1;
    private SpriteAPI Warden_sprite_2;
    private SpriteAPI Glass_sprite_1;
    private SpriteAPI Glass_sprite_2;

    @Override
    public void advance(float amount, List<InputEventAPI> events) {
        final CombatEngineAPI engine = Global.getCombatEngine();
        if (engine == null || engine.isPaused()) {
            return;
        }

        // Counts down by this frame's time and rescans when it reaches zero; resetting to the full
        // interval drops any overshoot instead of carrying it into the next wait.
        if ((nextCheck -= amount) <= 0f) {
            nextCheck = TIME_BETWEEN_CHECKS;
            String spec;

            for (DamagingProjectileAPI missile : engine.getProjectiles()) {
                spec = missile.getProjectileSpecId();
                if (!ProjFX_IDS.contains(spec)) {
                    continue;
                }
                // Each case only adds a Jitter when the shot is not yet tracked, so a shot keeps
                // its existing Jitter, and its fade timer, across later scans.
                switch (spec) {
                    case "TSC_plasma_shot":
                        if (!projectiles.containsKey(missile)) {
                            projectiles.put(missile, new Jitter(missile));
                        }
                        break;
                        
                    case "TSC_Sentinel-PD":
                        if (!projectiles.containsKey(missile)) {
                            projectiles.put(missile, new Jitter(missile));
                        }
                        break;

                    case "TSC_glass_shot":
                        if (!projectiles.containsKey(missile)) {
                            projectiles.put(missile, new Jitter(missile));
                        }
                    default:
                        continue;
                }
            }
        }
    }

    @Override
    public void init(CombatEngineAPI engine) {
        // Each type loads its sprite twice, one for each jittered copy, with additive blending so
        // the copies add light where they overlap.
        PlasmaLance_sprite_1 = Global.getSettings().getSprite("fx_projectiles", "TSC_PlasmaShot");
        PlasmaLance_sprite_1.setAdditiveBlend();
        PlasmaLance_sprite_2 = Global.getSettings().getSprite("fx_projectiles", "TSC_PlasmaShot");
        PlasmaLance_sprite_2.setAdditiveBlend();
        Warden_sprite_1 = Global.getSettings().getSprite("fx_projectiles", "TSC_WardenShot");
        Warden_sprite_1.setAdditiveBlend();
        Warden_sprite_2 = Global.getSettings().getSprite("fx_projectiles", "TSC_WardenShot");
        Warden_sprite_2.setAdditiveBlend();
        Glass_sprite_1 = Global.getSettings().getSprite("fx_projectiles", "TSC_GlassShot");
        Glass_sprite_1.setAdditiveBlend();
        Glass_sprite_2 = Global.getSettings().getSprite("fx_projectiles", "TSC_GlassShot");
        Glass_sprite_2.setAdditiveBlend();
        // Clearing here starts each combat with no tracked shots.
        projectiles.clear();
    }

    @Override
    public void renderInWorldCoords(ViewportAPI view) {
        final CombatEngineAPI engine = Global.getCombatEngine();
        if (engine == null) {
            return;
        }

        if (!projectiles.isEmpty()) {
            // A paused engine passes zero time, so glows keep drawing while the fade timers stand
            // still.
            final float amount = (engine.isPaused() ? 0f : engine.getElapsedInLastFrame());
            // Texturing is switched on before the sprites' renderAtCenter calls.
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            DamagingProjectileAPI missile;

            Iterator<Map.Entry<DamagingProjectileAPI, Jitter>> iter = projectiles.entrySet().iterator();
            Map.Entry<DamagingProjectileAPI, Jitter> entry;
            while (iter.hasNext()) {
                entry = iter.next();

                // A shot stays tracked only while it has not dealt damage and the engine still
                // holds it; removal goes through the iterator so the map can shrink during the
                // loop.
                if (!(missile = entry.getKey()).didDamage() && engine.isEntityInPlay(missile)) {
                    entry.getValue().advanceAndRender(amount);
                } else {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Per-shot glow state; non-static so it can reach the outer class's sprites.
     */
    private class Jitter {

        /**
         * Alpha scale for the shot, 1 until it fades, then falling to 0.
         */
        private float ProjectileFading;
        private final DamagingProjectileAPI shot;
        /**
         * Fade accumulator, grown by 85 times the frame time only while the shot is fading.
         */
        private float timer;

        private Jitter(DamagingProjectileAPI shot) {
            this.shot = shot;
            ProjectileFading = 1F;
            timer = 0.0f;

        }
    
        private void advanceAndRender(float amount) {
                    
            if (!shot.isFading()) {
                ProjectileFading = 1.0f;
            }
            // The scale is computed before the timer grows, so the first fading frame still draws
            // at full strength; at 60 frames a second each frame adds 85 × 0.0167 ≈ 1.42, so by
            // the second fading frame min(1, timer) is 1 and the glow is gone.
            if (shot.isFading()) {
                ProjectileFading = (1.0f - (1.0f * Math.min(1.0f, timer)));
                timer += 85f * amount;
            }
            String spec = shot.getProjectileSpecId();
            if ((shot.getProjectileSpecId().equals(spec))) {

                float x;
                float y;
                // Only the three listed spec ids draw anything; any other id matches no case.
                switch (spec) {
                    case "TSC_plasma_shot":
                        // Alpha is random/2 + 0.1 capped at 0.5, so each copy flickers between 0.1
                        // and 0.5 of full, times the fade scale; a random value of 0.3 gives 0.25.
                        PlasmaLance_sprite_1.setAlphaMult((float) (ProjectileFading * Math.min(0.5, (Math.random() / 2f) + 0.1f)));
                        PlasmaLance_sprite_2.setAlphaMult((float) (ProjectileFading * Math.min(0.5, (Math.random() / 2f) + 0.1f)));
                        // Both copies share the same angle, so only their position and alpha
                        // differ.
                        PlasmaLance_sprite_1.setAngle(shot.getFacing() - 90f);
                        PlasmaLance_sprite_2.setAngle(shot.getFacing() - 90f);

                        // A radius of zero returns the shot's own location, so the plasma glow
                        // sits on the shot itself.
                        Vector2f loc = MathUtils.getPointOnCircumference(shot.getLocation(), 0f, (shot.getFacing()));

                        // Copy one shifts 0 to 2 units up and right, copy two 0 to 2 units down
                        // and left, so the pair shimmers around the centre from frame to frame.
                        x = (float) (loc.x + 2f * Math.random());
                        y = (float) (loc.y + 2f * Math.random());
                        PlasmaLance_sprite_1.renderAtCenter(x, y);
                        
                        x = (float) (loc.x - 2f * Math.random());
                        y = (float) (loc.y - 2f * Math.random());
                        PlasmaLance_sprite_2.renderAtCenter(x, y);
                        break;
                    case "TSC_Sentinel-PD":
                        Warden_sprite_1.setAlphaMult((float) (ProjectileFading * Math.min(0.5, (Math.random() / 2f) + 0.1f)));
                        Warden_sprite_2.setAlphaMult((float) (ProjectileFading * Math.min(0.5, (Math.random() / 2f) + 0.1f)));
                        Warden_sprite_1.setAngle(shot.getFacing() - 90f);
                        Warden_sprite_2.setAngle(shot.getFacing() - 90f);
                        
                        // Centre is 15 units ahead: a shot at (100, 50) facing 90 degrees gets its
                        // glow at (100, 65).
                        Vector2f locPoint = MathUtils.getPointOnCircumference(shot.getLocation(), WARDEN_Y_OFFSET, shot.getFacing());

                        x = (float) (locPoint.x + 2f * Math.random());
                        y = (float) (locPoint.y + 2f * Math.random());
                        Warden_sprite_1.renderAtCenter(x, y);
                        
                        x = (float) (locPoint.x - 2f * Math.random());
                        y = (float) (locPoint.y - 2f * Math.random());
                        Warden_sprite_2.renderAtCenter(x, y);
                        break;
                    case "TSC_glass_shot":
                        Glass_sprite_1.setAlphaMult((float) (ProjectileFading * Math.min(0.5, (Math.random() / 2f) + 0.1f)));
                        Glass_sprite_2.setAlphaMult((float) (ProjectileFading * Math.min(0.5, (Math.random() / 2f) + 0.1f)));
                        Glass_sprite_1.setAngle(shot.getFacing() - 90f);
                        Glass_sprite_2.setAngle(shot.getFacing() - 90f);

                        // Same pattern as the other types, centred 5 units ahead of the shot.
                        Vector2f GlassLoc = MathUtils.getPointOnCircumference(shot.getLocation(), GLASS_Y_OFFSET, (shot.getFacing()));
                        
                        x = (float) (GlassLoc.x + 2f * Math.random());
                        y = (float) (GlassLoc.y + 2f * Math.random());
                        Glass_sprite_1.renderAtCenter(x, y);
                        
                        x = (float) (GlassLoc.x - 2f * Math.random());
                        y = (float) (GlassLoc.y - 2f * Math.random());
                        Glass_sprite_2.renderAtCenter(x, y);
                }
            }
        }
    }
}
