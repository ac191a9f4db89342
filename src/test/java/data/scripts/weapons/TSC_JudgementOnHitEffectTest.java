/*
 * Calls TSC_JudgementOnHitEffect.onHit once for a judgement shot that hits at (500, 300), then
 * counts what was produced. Every effect must sit at the hit point: 200 shockwave explosions
 * moving at 1000, two still explosions, two hit effects and one smooth effect. The test also
 * expects a 13-arc flare from the shot's source and the TSC_Judgement_hit sound at the point, with
 * the point left unmodified.
 */
package data.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SoundPlayerAPI;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.combat.CombatEngineAPI.Effect;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector2f;

class TSC_JudgementOnHitEffectTest {

    @Test
    void hitPlaysShockwaveFlareExplosionsGlowsAndSoundAtThePoint() {
        CombatEngineAPI engine = new CombatEngineAPI();
        // The sound player is registered in Global so that the played sounds can be read back
        // afterwards.
        Global.setSoundPlayer(new SoundPlayerAPI());
        ShipAPI source = new ShipAPI(new ShipHullSpecAPI("judge", "Judge", ShipAPI.HullSize.CRUISER, 20));
        Vector2f point = new Vector2f(500f, 300f);
        new TSC_JudgementOnHitEffect().onHit(new DamagingProjectileAPI(source, null, "judgement_shot"), new CombatEntityAPI(), point, false, engine);

        int shockwave = 0, still = 0, hit = 0, smooth = 0;
        for (Effect e : engine.getEffects()) {
            assertEquals(point, e.location);
            // Explosions are told apart by speed: those moving at about 1000 count as the
            // shockwave, and those at rest count as still.
            if (e.kind.equals("explosion") && Math.abs(e.velocity.length() - 1000f) < 0.1f) shockwave++;
            else if (e.kind.equals("explosion") && e.velocity.length() == 0f) still++;
            else if (e.kind.equals("hit")) hit++;
            else if (e.kind.equals("smooth")) smooth++;
        }
        assertEquals(200, shockwave);
        assertEquals(2, still);
        assertEquals(2, hit);
        assertEquals(1, smooth);
        // Five non-shockwave effects in total means no other kind of effect was emitted.
        assertEquals(engine.getEffects().size(), shockwave + 5);
        // the flare: 13 arcs from the shot's source to the hit
        assertEquals(13, engine.getEmpArcs().size());
        assertEquals(source, engine.getEmpArcs().get(0).source);
        assertEquals(point, engine.getEmpArcs().get(0).target.getLocation());
        assertEquals("TSC_Judgement_hit", Global.getSoundPlayer().getPlayed().get(0).id);
        assertEquals(point, Global.getSoundPlayer().getPlayed().get(0).location);
        // The caller's point must not be modified by the hit.
        assertEquals(new Vector2f(500f, 300f), point);
    }
}
