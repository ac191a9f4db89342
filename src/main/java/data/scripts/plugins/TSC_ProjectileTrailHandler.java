/*
 * Attaches MagicTrailPlugin trails to three kinds of shots. Each unpaused frame, advance walks the
 * engine's projectiles. For every shot with a listed spec id that has not dealt damage, it adds
 * one segment to the shot's main trail at a point pushed forward along its facing, using settings
 * looked up by spec id in the static maps. Plasma shots also add segments to two randomized pale
 * trails, while Sentinel-PD and glass shots add one wide, slow-fading trail. Trail ids are made on
 * a shot's first frame, reused afterwards and kept in three weak maps that init empties.
 */
package data.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.input.InputEventAPI;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

public class TSC_ProjectileTrailHandler extends BaseEveryFrameCombatPlugin {
	
	/**
	 * Spec id to trail sprite name in the fx_trails category; its key set decides which shots get
	 * trails at all.
	 */
	private static final Map<String, String> TRAIL_SPRITES = new HashMap<>();
	static {
        TRAIL_SPRITES.put("TSC_plasma_shot", "TSC_trail_plasma");
        TRAIL_SPRITES.put("TSC_Sentinel-PD", "TSC_trail_exotic");
        TRAIL_SPRITES.put("TSC_glass_shot", "TSC_trail_exotic");
    }

    /**
     * Trail ids per shot; reusing one id each frame joins the segments into one continuous trail.
     * These maps are cleared in init; weak keys let expired shots drop out.
     */
    private Map<DamagingProjectileAPI, Float> projectileTrailIDs = new WeakHashMap<>();
    /**
     * Ids for each shot's second trail, shared by the plasma branch and the Sentinel-PD and glass
     * branches; a shot has one spec id, so only one branch ever uses its entry.
     */
    private Map<DamagingProjectileAPI, Float> projectileTrailIDs2 = new WeakHashMap<>();
    /**
     * Ids for the third trail, used only by plasma shots.
     */
    private Map<DamagingProjectileAPI, Float> projectileTrailIDs3 = new WeakHashMap<>();
	
    /**
     * Per-spec trail settings read by spec id in advance; an id added to TRAIL_SPRITES needs an
     * entry in each map, since a missing TRAIL_SPAWN_OFFSETS value unboxes as null and throws a
     * NullPointerException.
     */
    private static final Map<String, Float> TRAIL_DURATIONS_IN = new HashMap<>();
    private static final Map<String, Float> TRAIL_DURATIONS_MAIN = new HashMap<>();
    private static final Map<String, Float> TRAIL_DURATIONS_OUT = new HashMap<>();
    private static final Map<String, Float> START_SIZES = new HashMap<>();
    private static final Map<String, Float> END_SIZES = new HashMap<>();
    private static final Map<String, Color> TRAIL_START_COLORS = new HashMap<>();
    private static final Map<String, Color> TRAIL_END_COLORS = new HashMap<>();
    private static final Map<String, Float> TRAIL_OPACITIES = new HashMap<>();
    private static final Map<String, Integer> TRAIL_BLEND_SRC = new HashMap<>();
    private static final Map<String, Integer> TRAIL_BLEND_DEST = new HashMap<>();
    private static final Map<String, Float> TRAIL_LOOP_LENGTHS = new HashMap<>();
    private static final Map<String, Float> TRAIL_SCROLL_SPEEDS = new HashMap<>();
    private static final Map<String, Float> TRAIL_SPAWN_OFFSETS = new HashMap<>();
    
    static {
        TRAIL_DURATIONS_IN.put("TSC_plasma_shot", 0f);
        TRAIL_DURATIONS_IN.put("TSC_Sentinel-PD", 0f);
        TRAIL_DURATIONS_IN.put("TSC_glass_shot", 0f);
        TRAIL_DURATIONS_MAIN.put("TSC_plasma_shot", 0.1f);
        TRAIL_DURATIONS_MAIN.put("TSC_Sentinel-PD", 0.1f);
        TRAIL_DURATIONS_MAIN.put("TSC_glass_shot", 0.1f);
        TRAIL_DURATIONS_OUT.put("TSC_plasma_shot", 0.3f);
        TRAIL_DURATIONS_OUT.put("TSC_Sentinel-PD", 0.3f);
        TRAIL_DURATIONS_OUT.put("TSC_glass_shot", 0.4f);
        START_SIZES.put("TSC_plasma_shot", 9f);
        START_SIZES.put("TSC_Sentinel-PD", 9f);
        START_SIZES.put("TSC_glass_shot", 9f);
        END_SIZES.put("TSC_plasma_shot", 7f);
        END_SIZES.put("TSC_Sentinel-PD", 7f);
        END_SIZES.put("TSC_glass_shot", 5f);
        TRAIL_START_COLORS.put("TSC_plasma_shot", new Color(25, 100, 255));
        TRAIL_START_COLORS.put("TSC_Sentinel-PD", new Color(130, 65, 170));
        TRAIL_START_COLORS.put("TSC_glass_shot", new Color(130, 65, 170));
        TRAIL_END_COLORS.put("TSC_plasma_shot", new Color(85, 255, 135));
        TRAIL_END_COLORS.put("TSC_Sentinel-PD", new Color(40, 20, 170));
        TRAIL_END_COLORS.put("TSC_glass_shot", new Color(40, 20, 170));
        TRAIL_OPACITIES.put("TSC_plasma_shot", 0.75f);
        TRAIL_OPACITIES.put("TSC_Sentinel-PD", 0.75f);
        TRAIL_OPACITIES.put("TSC_glass_shot", 0.75f);
        TRAIL_BLEND_SRC.put("TSC_plasma_shot", GL11.GL_SRC_ALPHA);
        TRAIL_BLEND_SRC.put("TSC_Sentinel-PD", GL11.GL_SRC_ALPHA);
        TRAIL_BLEND_SRC.put("TSC_glass_shot", GL11.GL_SRC_ALPHA);
        TRAIL_BLEND_DEST.put("TSC_plasma_shot", GL11.GL_ONE);
        TRAIL_BLEND_DEST.put("TSC_Sentinel-PD", GL11.GL_ONE);
        TRAIL_BLEND_DEST.put("TSC_glass_shot", GL11.GL_ONE);
        TRAIL_LOOP_LENGTHS.put("TSC_plasma_shot", -1f);
        TRAIL_LOOP_LENGTHS.put("TSC_Sentinel-PD", -1f);
        TRAIL_LOOP_LENGTHS.put("TSC_glass_shot", -1f);
        TRAIL_SCROLL_SPEEDS.put("TSC_plasma_shot", 0f);
        TRAIL_SCROLL_SPEEDS.put("TSC_Sentinel-PD", 0f);
        TRAIL_SCROLL_SPEEDS.put("TSC_glass_shot", 400f);
        // Glass and Sentinel-PD trails start 20 and 30 units ahead of the shot's location, plasma
        // trails at the location itself.
        TRAIL_SPAWN_OFFSETS.put("TSC_plasma_shot", 0f);
        TRAIL_SPAWN_OFFSETS.put("TSC_Sentinel-PD", 30f);
        TRAIL_SPAWN_OFFSETS.put("TSC_glass_shot", 20f);
    }

    @Override
    public void init(CombatEngineAPI engine) {
        projectileTrailIDs.clear();
        projectileTrailIDs2.clear();
        projectileTrailIDs3.clear();
    }

    @Override
    public void advance(float amount, List<InputEventAPI> events) {
        // Returns before any segment is added when there is no engine or it is paused.
        if (Global.getCombatEngine() == null || Global.getCombatEngine().isPaused()) {
            return;
        }
        final CombatEngineAPI engine = Global.getCombatEngine();

        for (DamagingProjectileAPI proj : engine.getProjectiles()) {
            // Shots with no spec id are skipped before any map lookup.
            if (proj.getProjectileSpecId() == null) {
                continue;
            }
                
            // Shots that have already dealt damage get no new segments.
            if (!proj.didDamage() && TRAIL_SPRITES.keySet().contains(proj.getProjectileSpecId())) {
                String specID = proj.getProjectileSpecId();
                SpriteAPI spriteToUse = Global.getSettings().getSprite("fx_trails", TRAIL_SPRITES.get(specID));
				
                // Created once per shot, on the first frame it is seen.
                if (projectileTrailIDs.get(proj) == null)
                {
                    projectileTrailIDs.put(proj, MagicTrailPlugin.getUniqueID());
                }
	    
                //Shift the trail spawn point forward along the projectile's facing
                Vector2f offsetPoint = new Vector2f(
                        (float)Math.cos(Math.toRadians(proj.getFacing()))*TRAIL_SPAWN_OFFSETS.get(specID),
                        (float)Math.sin(Math.toRadians(proj.getFacing()))*TRAIL_SPAWN_OFFSETS.get(specID));
                // For a Sentinel-PD shot at (100, 50) facing 0 degrees the offset is (30, 0) and
                // the spawn point (130, 50); facing 90 gives (100, 80).
                Vector2f spawnPosition = new Vector2f(
                        offsetPoint.x + proj.getLocation().x,
                        offsetPoint.y + proj.getLocation().y);

                // Main trail: every numeric setting comes from the per-spec maps, and the angle
                // passed is facing minus 180, the reverse of the shot's heading.
                MagicTrailPlugin.AddTrailMemberAdvanced(	
                        proj, projectileTrailIDs.get(proj), spriteToUse,
                        spawnPosition, 0f, 0f, proj.getFacing()-180f, 0f, 0f, START_SIZES.get(specID), END_SIZES.get(specID),
                        TRAIL_START_COLORS.get(specID), TRAIL_END_COLORS.get(specID), TRAIL_OPACITIES.get(specID), TRAIL_DURATIONS_IN.get(specID),
                        TRAIL_DURATIONS_MAIN.get(specID), TRAIL_DURATIONS_OUT.get(specID), TRAIL_BLEND_SRC.get(specID), TRAIL_BLEND_DEST.get(specID),
                        TRAIL_LOOP_LENGTHS.get(specID), TRAIL_SCROLL_SPEEDS.get(specID), new Vector2f(0, 0), null);

				if (specID.contains("TSC_plasma_shot")){
					if (projectileTrailIDs2.get(proj) == null){
						projectileTrailIDs2.put(proj, MagicTrailPlugin.getUniqueID());
					}

					// First extra plasma trail: the two values drawn from 0–105 and −330–330 are
					// new for every segment. It also uses a fixed pale colour, opacity 0.3, a main
					// duration of 0.2 s and a fade-out of 0.3 + 0.2 = 0.5 s.
					MagicTrailPlugin.AddTrailMemberAdvanced(	
							proj, projectileTrailIDs2.get(proj), spriteToUse,
							spawnPosition, 0f, MathUtils.getRandomNumberInRange(0f, 105f), proj.getFacing()-180f, 0f, MathUtils.getRandomNumberInRange(-330f, 330f), START_SIZES.get(specID), END_SIZES.get(specID),
							new Color (200, 210, 255), new Color (180, 190, 255), 0.3f, TRAIL_DURATIONS_IN.get(specID),
							0.2f, (TRAIL_DURATIONS_OUT.get(specID) + 0.2f), TRAIL_BLEND_SRC.get(specID), TRAIL_BLEND_DEST.get(specID),
							TRAIL_LOOP_LENGTHS.get(specID), TRAIL_SCROLL_SPEEDS.get(specID), new Vector2f(0, 0), null);

					if (projectileTrailIDs3.get(proj) == null){
						projectileTrailIDs3.put(proj, MagicTrailPlugin.getUniqueID());
					}

					// Second extra plasma trail, built the same way but with its own id and its
					// own random draws, so the two pale trails diverge.
					MagicTrailPlugin.AddTrailMemberAdvanced(	
							proj, projectileTrailIDs3.get(proj), spriteToUse,
							spawnPosition, 0f, MathUtils.getRandomNumberInRange(0f, 105f), proj.getFacing()-180f, 0f, MathUtils.getRandomNumberInRange(-330f, 330f), START_SIZES.get(specID), END_SIZES.get(specID),
							new Color (200, 210, 255), new Color (180, 190, 255), 0.3f, TRAIL_DURATIONS_IN.get(specID),
							0.2f, (TRAIL_DURATIONS_OUT.get(specID) + 0.2f), TRAIL_BLEND_SRC.get(specID), TRAIL_BLEND_DEST.get(specID),
							TRAIL_LOOP_LENGTHS.get(specID), TRAIL_SCROLL_SPEEDS.get(specID), new Vector2f(0, 0), null);
				}
                if (specID.contains("TSC_Sentinel-PD")){
                    
                    if (projectileTrailIDs2.get(proj) == null){
						projectileTrailIDs2.put(proj, MagicTrailPlugin.getUniqueID());
					}

					// Sentinel-PD extra trail: it passes 25 and 35 where the main trail passes
					// START_SIZES and END_SIZES. It also uses a fixed dull colour, opacity 0.4, no
					// main duration, a 0.8 s fade-out and 800 where the main trail passes its
					// scroll speed.
					MagicTrailPlugin.AddTrailMemberAdvanced(	
							proj, projectileTrailIDs2.get(proj), Global.getSettings().getSprite("fx_trails", "TSC_trail_exotic"),
							spawnPosition, 0f, 0f, proj.getFacing()-180f, 0f, 0f, 25f, 35f,
							new Color (100, 90, 80), new Color (100, 90, 80), 0.4f, TRAIL_DURATIONS_IN.get(specID),
							0f, 0.8f, TRAIL_BLEND_SRC.get(specID), TRAIL_BLEND_DEST.get(specID),
							TRAIL_LOOP_LENGTHS.get(specID), 800f, new Vector2f(0, 0), null);
                } 
                if (specID.contains("TSC_glass_shot")){
                    
                    if (projectileTrailIDs2.get(proj) == null){
						projectileTrailIDs2.put(proj, MagicTrailPlugin.getUniqueID());
					}

					// Glass shots get the same extra trail as Sentinel-PD, with identical
					// settings.
					MagicTrailPlugin.AddTrailMemberAdvanced(	
							proj, projectileTrailIDs2.get(proj), Global.getSettings().getSprite("fx_trails", "TSC_trail_exotic"),
							spawnPosition, 0f, 0f, proj.getFacing()-180f, 0f, 0f, 25f, 35f,
							new Color (100, 90, 80), new Color (100, 90, 80), 0.4f, TRAIL_DURATIONS_IN.get(specID),
							0f, 0.8f, TRAIL_BLEND_SRC.get(specID), TRAIL_BLEND_DEST.get(specID),
							TRAIL_LOOP_LENGTHS.get(specID), 800f, new Vector2f(0, 0), null);
                } 
            }
        }
    }
}
