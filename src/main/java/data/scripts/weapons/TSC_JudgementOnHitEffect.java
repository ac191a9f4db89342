/*
 * On impact, spawns a ring of outward-moving shockwave puffs, an anamorphic flare, layered
 * explosions and glow particles, and plays a sound, all centred on the hit point. Nothing here
 * reads the target or whether a shield was hit, so every impact looks the same.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;

import data.scripts.utils.TSC_AnamorphicFlare;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

public class TSC_JudgementOnHitEffect implements OnHitEffectPlugin {
    private static final Color CORE_EXPLOSION_COLOR = new Color(255, 185, 155, 255);
    private static final Color CORE_GLOW_COLOR = new Color(255, 255, 255, 150);
    private static final Color EXPLOSION_COLOR = new Color(200, 125, 175, 10);
    private static final Color FLASH_GLOW_COLOR = new Color(255, 255, 155, 200);
    private static final Color GLOW_COLOR = new Color(155, 255, 100, 50);
    private static final Color PLANAR_SHOCKWAVE_COLOR = new Color(255, 185, 155, 10);
    private static final Color ANAMORPHIC_FLARE_COLOR_A = new Color(255, 100, 155, 150);
    private static final Color ANAMORPHIC_FLARE_COLOR_B = new Color(255, 155, 200, 255);
    private static final String SOUND_ID = "TSC_Judgement_hit";
    /**
     * Shared zero vector used as the velocity of every stationary effect and of the sound.
     */
    private static final Vector2f ZERO = new Vector2f();

    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, CombatEngineAPI engine) {
        int numberOfShockwaveParticles = 100;
        float shockwaveExpansionRate = 1000f;
        float shockwaveParticleRadius = 60f;
        float shockwaveDuration = 0.75f;
        // Steps through about 100 evenly spaced directions around the circle; each direction
        // spawns two puffs, radius 60 and 45, moving outward at 1000 for 0.75 s.
        for (float angle = 0f; angle < 2*Math.PI; angle += (2*Math.PI)/numberOfShockwaveParticles) {
            engine.spawnExplosion(point, new Vector2f((float) Math.cos(angle) * shockwaveExpansionRate , (float) Math.sin(angle) * shockwaveExpansionRate), PLANAR_SHOCKWAVE_COLOR, shockwaveParticleRadius, shockwaveDuration);
            engine.spawnExplosion(point, new Vector2f((float) Math.cos(angle) * shockwaveExpansionRate , (float) Math.sin(angle) * shockwaveExpansionRate), PLANAR_SHOCKWAVE_COLOR, shockwaveParticleRadius*0.75f, shockwaveDuration);
        }

        // Scales only the five radii below; the shockwave ring and the flare keep their own sizes.
        // At 1.75 the core explosion is 236.25, the outer explosion 656.25, the core glow 1093.75,
        // the wide glow 2187.5 and the flash 1312.5.
        final float FACTOR = 1.75f; ////// FACTOR KNOB

        // Brightness 6 and thickness 0.075 give 13 arcs at alpha 114, spread 5 degrees either side
        // of angle 0, so the flare streaks horizontally.
        TSC_AnamorphicFlare.createFlare (projectile.getSource(), point, engine, 6f, 0.075f, 0f, 5f, ANAMORPHIC_FLARE_COLOR_A, ANAMORPHIC_FLARE_COLOR_B);
        final float CoreExplosionRadius         = 135f *FACTOR;
        final float CoreExplosionDuration       = 4f;
        final float ExplosionRadius             = 375f *FACTOR;
        final float ExplosionDuration           = 4f;
        final float CoreGlowRadius              = 625f *FACTOR;
        final float CoreGlowDuration            = 4f;
        final float GlowRadius                  = 1250f *FACTOR;
        final float GlowDuration                = 4f;
        final float FlashGlowRadius             = 750f *FACTOR;
        // The flash lasts a tenth of a second against four seconds for every other layer, so a
        // brief bright burst sits over a slow fade.
        final float FlashGlowDuration           = 0.1f;

        engine.spawnExplosion(point, ZERO, CORE_EXPLOSION_COLOR, CoreExplosionRadius , CoreExplosionDuration);
        engine.spawnExplosion(point, ZERO, EXPLOSION_COLOR      , ExplosionRadius     , ExplosionDuration);
        engine.addHitParticle(point, ZERO,                        CoreGlowRadius      , 1f , CoreGlowDuration, CORE_GLOW_COLOR);
        engine.addSmoothParticle(point, ZERO,                     GlowRadius          , 1f , GlowDuration, GLOW_COLOR);
        engine.addHitParticle(point, ZERO,                        FlashGlowRadius     , 1f , FlashGlowDuration, FLASH_GLOW_COLOR);
        Global.getSoundPlayer().playSound(SOUND_ID, 1f, 1f, point, ZERO);
    }
}
