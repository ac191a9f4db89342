/*
 * Exercises six combat plugins (TSC_ShipFX, TSC_DroneAI, TSC_DroneExpiration,
 * TSC_DroneProjectiles, TSC_ProjectileTrailHandler and TSC_ProjectileFX) against one
 * CombatEngineAPI that setUp registers in Global before each test. The helpers put ships and shots
 * straight into the engine's lists. Plugins are then advanced frame by frame with a fixed amount
 * and a null event list. Each test checks what the plugin left behind: shield colours, queued ship
 * commands, CR and damage records, trail segments from MagicTrailPlugin, or the private tracking
 * map.
 */
package data.scripts.plugins;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.combat.CombatEngineAPI.Damage;
import com.fs.starfarer.api.combat.ShipSystemAPI.SystemState;

import data.scripts.plugins.MagicTrailPlugin.Segment;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatPluginsTest {
    /**
     * Order matters: droneAiWandersOnlyListedHullsWithoutEnemy expects only the first six to
     * wander, and droneExpirationRatesAndThresholds pairs index i with rates[i], because ship()
     * appends to the engine list in this order.
     */
    static final String[] HULLS = {"TSC_DroneKulbedaPod", "TSC_DroneCorvoPod", "TSC_MantletPod", "TSC_DroneKulbeda",
            "TSC_DroneCorvo", "TSC_DroneKaburaya", "TSC_Mantlet", "TSC_DroneCaltrop"};
    /**
     * JUnit 5 makes a new test instance per method by default, so each test starts with an empty
     * engine.
     */
    CombatEngineAPI engine = new CombatEngineAPI();

    @BeforeEach
    void setUp() {
        // Plugins reach settings and the engine through Global, so both must point at this test's
        // objects before any plugin is built or advanced.
        Global.setSettings(new SettingsAPI());
        Global.setCombatEngine(engine);
    }

    ShipAPI ship(String hullId) {
        // Every helper ship is fighter-sized with the same string as id and name, and it joins the
        // engine's ship list so plugins that scan ships can find it.
        ShipAPI ship = new ShipAPI(new ShipHullSpecAPI(hullId, hullId, ShipAPI.HullSize.FIGHTER, 1));
        engine.getShips().add(ship);
        return ship;
    }

    DamagingProjectileAPI shot(String spec, float x, float facing) {
        // Shots have no source or target, and they are placed on the x axis at the given facing.
        DamagingProjectileAPI shot = new DamagingProjectileAPI(null, null, spec);
        shot.getLocation().set(x, 0);
        shot.setFacing(facing);
        engine.getProjectiles().add(shot);
        return shot;
    }

    static void frames(BaseEveryFrameCombatPlugin plugin, int n, float amount) {
        for (int i = 0; i < n; i++) plugin.advance(amount, null);
    }

    /** Plated, with that system, shield colours (255,100,0,200) and (0,0,0,0). */
    ShipAPI plated(String systemId, boolean shieldOn) {
        ShipAPI ship = ship("h");
        ship.getVariant().addMod("TSC_ShieldedPlating");
        // A null systemId yields a ship with no system, which shipFxSkips uses to check that such
        // a ship is left uncoloured.
        ship.setSystem(systemId == null ? null : new ShipSystemAPI(systemId));
        // The shield is only reached later through ship.getShield(), so these tests depend on the
        // constructor attaching it to the ship.
        ShieldAPI shield = new ShieldAPI(ship, 90, 50);
        if (shieldOn) shield.toggleOn();
        shield.setInnerColor(new Color(255, 100, 0, 200));
        shield.setRingColor(new Color(0, 0, 0, 0));
        return ship;
    }

    @Test
    void shipFxBlendsEveryPlatedShipsShieldColoursOnceTheWaitHasPassed() {
        TSC_ShipFX fx = new TSC_ShipFX();
        fx.init(engine);
        List<ShipAPI> ships = Arrays.asList(plated("any", true), plated("any", true));
        fx.advance(0.03f, null);
        for (ShipAPI ship : ships) assertEquals(new Color(255, 100, 0, 200), ship.getShield().getInnerColor());
        fx.advance(0.03f, null); // 0.06 s: both ships on the same frame
        for (ShipAPI ship : ships) {
            assertEquals(new Color(242, 110, 20, 186), ship.getShield().getInnerColor());
            assertEquals(new Color(26, 26, 26, 26), ship.getShield().getRingColor());
        }
    }

    boolean recoloured(ShipAPI ship) {
        // Keeps only the given ship in the engine, so any colour change can only come from this
        // ship.
        engine.getShips().retainAll(Collections.singleton(ship));
        Color before = ship.getShield().getInnerColor();
        frames(new TSC_ShipFX(), 1, 0.05f);
        return !before.equals(ship.getShield().getInnerColor());
    }

    @Test
    void shipFxSkips() {
        // The same ship is checked twice: while any of these four systems is ACTIVE the colour
        // must stay put, and once the system is IDLE the next fresh plugin recolours it.
        for (String id : new String[] {"TSC_RamDrive", "TSC_ShieldBurst", "TSC_MegaShieldBurst", "fortressshield"}) {
            ShipAPI ship = plated(id, true);
            ship.getSystem().setState(SystemState.ACTIVE);
            assertFalse(recoloured(ship), id);
            ship.getSystem().setState(SystemState.IDLE);
            assertTrue(recoloured(ship), id);
        }
        // A ship without the TSC_ShieldedPlating mod, a ship with no system and a ship with its
        // shield off are each left unrecoloured.
        ShipAPI unplated = plated("any", true);
        unplated.getVariant().removeMod("TSC_ShieldedPlating");
        assertFalse(recoloured(unplated));
        assertFalse(recoloured(plated(null, true)));
        assertFalse(recoloured(plated("any", false)));
    }

    @Test
    void droneAiWandersAfterInit() {
        ShipAPI drone = ship("TSC_DroneCorvo");
        TSC_DroneAI ai = new TSC_DroneAI();
        // Without init the plugin issues nothing, and after init the first command queued is
        // ACCELERATE.
        ai.advance(0.02f, null);
        assertTrue(drone.getCommands().isEmpty());
        ai.init(engine);
        ai.advance(0.02f, null);
        assertEquals(ShipCommand.ACCELERATE, drone.getCommands().get(0));
    }

    @Test
    void droneAiWandersOnlyListedHullsWithoutEnemy() {
        for (String id : HULLS) ship(id);
        TSC_DroneAI ai = new TSC_DroneAI();
        ai.init(engine);
        // 200 frames of 0.02 s make 4 s; each of the first six hulls must gather at least 400
        // commands, which is two per frame on average, and must turn both ways.
        frames(ai, 200, 0.02f);
        for (int i = 0; i < HULLS.length; i++) {
            List<ShipCommand> c = engine.getShips().get(i).getCommands();
            assertEquals(i < 6, c.size() >= 400 && c.contains(ShipCommand.TURN_LEFT) && c.contains(ShipCommand.TURN_RIGHT), HULLS[i]);
            // Clearing here lets the later check see only commands issued after the enemy appears.
            c.clear();
        }
        // Once any owner-1 ship is present, no ship (the enemy included) gets a command for 10
        // frames.
        ship("enemy").setOwner(1);
        frames(ai, 10, 0.02f);
        for (ShipAPI ship : engine.getShips()) assertTrue(ship.getCommands().isEmpty());
    }

    @Test
    void droneExpirationDrainsPodCr() {
        ShipAPI pod = ship("TSC_DroneCorvoPod");
        pod.setCurrentCR(1f);
        // Four frames of 0.05 s make 0.2 s; at the pod's 0.005 per 0.1 s rate that is 0.01 of CR,
        // so 1.0 becomes 0.99, and no damage is dealt at that level.
        frames(new TSC_DroneExpiration(), 4, 0.05f);
        assertEquals(0.99f, pod.getCurrentCR(), 1e-5);
        assertTrue(engine.getDamage().isEmpty());
    }

    @Test
    void droneExpirationRatesAndThresholds() {
        // CR lost in one 0.1 s frame per hull, in HULLS order; TSC_DroneCaltrop loses none.
        float[] rates = {0.005f, 0.005f, 0.005f, 0.0025f, 0.0025f, 0.002f, 0.0005f, 0};
        for (String id : HULLS) ship(id).setCurrentCR(1f);
        frames(new TSC_DroneExpiration(), 1, 0.1f);
        for (int i = 0; i < rates.length; i++)
            assertEquals(1f - rates[i], engine.getShips().get(i).getCurrentCR(), 1e-6, HULLS[i]);

        // hull, CR, EMP each frame, 25% blasts
        Object[][] levels = {{"TSC_DroneCorvo", 0.011f, false, false}, {"TSC_MantletPod", 0.01f, true, false},
                {"TSC_DroneKaburaya", 0f, true, true}, {"TSC_Mantlet", 0.51f, false, false},
                {"TSC_Mantlet", 0.5f, true, false}, {"TSC_Mantlet", 0.45f, true, true}};
        for (Object[] l : levels) {
            engine.getShips().clear();
            engine.getDamage().clear();
            ShipAPI ship = ship((String) l[0]);
            ship.setCurrentCR((Float) l[1]);
            // Each case runs 100 frames of 0.0009 s on a lone ship, with the damage list cleared
            // first so that only this case's records are counted.
            frames(new TSC_DroneExpiration(), 100, 0.0009f);
            int emp = 0, blasts = 0;
            for (Damage d : engine.getDamage()) {
                // Every record is 500 EMP of high-explosive damage that bypasses shields; a record
                // with 500 damage counts as a blast, and any other counts as EMP only.
                assertTrue(d.target == ship && d.emp == 500 && d.bypassShields && d.type == DamageType.HIGH_EXPLOSIVE);
                if (d.damage == 500) blasts++;
                else emp++;
            }
            String at = l[0] + " at " + l[1];
            // An EMP count of exactly 100 means one EMP per frame; a blast count between 6 and 59
            // is taken as blasts on roughly a quarter of frames.
            assertEquals(l[2] == Boolean.TRUE ? 100 : 0, emp, at);
            assertEquals(l[3], blasts > 5 && blasts < 60, at + ": " + blasts);
        }
    }

    @Test
    void armedDroneShotRemovesItsDrone() {
        for (String spec : new String[] {"TSC_ArmedCaltrop", "TSC_ArmedCorvo", "TSC_ArmedKaburaya", "TSC_ArmedKulbeda", "other"}) {
            ShipAPI drone = ship("d");
            // The shot's source is the drone, so these specs should remove that drone from the
            // engine while "other" leaves it in place.
            engine.getProjectiles().add(new DamagingProjectileAPI(drone, null, spec));
            TSC_DroneProjectiles plugin = new TSC_DroneProjectiles();
            plugin.init(engine);
            plugin.advance(0.02f, null);
            assertEquals(spec.equals("other"), engine.getShips().contains(drone), spec);
            // Projectiles are cleared so the next spec's plugin sees only its own shot.
            engine.getProjectiles().clear();
        }
    }

    /** The shot's trails, oldest id first. */
    static List<List<Segment>> trails(DamagingProjectileAPI shot) {
        List<List<Segment>> found = new ArrayList<>();
        // Copying into a TreeMap orders the trails by ascending key, and a trail belongs to the
        // shot when its first segment is linked to it.
        for (List<Segment> t : new TreeMap<>(MagicTrailPlugin.getTrails()).values())
            if (t.get(0).linkedEntity == shot) found.add(t);
        return found;
    }

    static void assertSegment(Segment s, float x, float y, float size0, float size1, float out, float scroll, Color c0) {
        assertEquals(x, s.position.x, 1e-3);
        assertEquals(y, s.position.y, 1e-3);
        assertEquals(size0, s.startSize);
        assertEquals(size1, s.endSize);
        assertEquals(out, s.outDuration, 1e-6);
        assertEquals(scroll, s.textureScrollSpeed);
        assertEquals(c0, s.startColor);
    }

    @Test
    void trailHandlerTrailsSentinelShot() {
        // The shot sits at (100, 0) facing 90, and (100, 30) is 30 units along that facing; angle
        // -90 is that facing turned by 180.
        DamagingProjectileAPI shot = shot("TSC_Sentinel-PD", 100, 90);
        TSC_ProjectileTrailHandler handler = new TSC_ProjectileTrailHandler();
        handler.init(engine);
        frames(handler, 2, 0.02f);
        shot.setDidDamage(true);
        // The main trail has only 2 segments after 3 frames, so the frame after setDidDamage(true)
        // adds nothing to it.
        frames(handler, 1, 0.02f);
        List<List<Segment>> t = trails(shot);
        assertEquals(2, t.size());
        assertEquals(2, t.get(0).size());
        Segment main = t.get(0).get(1);
        assertSegment(main, 100, 30, 9, 7, 0.3f, 0, new Color(130, 65, 170));
        assertEquals(-90, main.angle);
        assertEquals(0.1f, main.mainDuration);
        assertSegment(t.get(1).get(1), 100, 30, 25, 35, 0.8f, 800, new Color(100, 90, 80));
    }

    @Test
    void trailHandlerPlasmaGlassOthersPause() {
        DamagingProjectileAPI plasma = shot("TSC_plasma_shot", 0, 0), glass = shot("TSC_glass_shot", 10, 180),
                other = shot("other", 0, 0);
        // A shot with a null spec is also present; the handler must pass over it without failing.
        shot(null, 0, 0);
        TSC_ProjectileTrailHandler handler = new TSC_ProjectileTrailHandler();
        handler.init(engine);
        engine.setPaused(true);
        // A paused frame must add no trail segments.
        frames(handler, 1, 0.02f);
        assertTrue(trails(plasma).isEmpty());
        engine.setPaused(false);
        frames(handler, 20, 0.02f);
        List<List<Segment>> p = trails(plasma), g = trails(glass);
        assertEquals(3, p.size());
        assertSegment(p.get(0).get(0), 0, 0, 9, 7, 0.3f, 0, new Color(25, 100, 255));
        // The two plasma strands each get one segment per unpaused frame (20), with end speed kept
        // in 0..105 and angular velocity kept within 330 either way.
        for (List<Segment> strand : p.subList(1, 3)) {
            assertEquals(20, strand.size());
            for (Segment s : strand) {
                assertTrue(s.endSpeed >= 0 && s.endSpeed <= 105 && Math.abs(s.endAngularVelocity) <= 330);
                assertSegment(s, 0, 0, 9, 7, 0.5f, 0, new Color(200, 210, 255));
            }
        }
        assertEquals(2, g.size());
        // The glass shot starts at (10, 0) facing 180, so (-10, 0) lies 20 units along its facing.
        assertSegment(g.get(0).get(0), -10, 0, 9, 5, 0.4f, 400, new Color(130, 65, 170));
        assertSegment(g.get(1).get(0), -10, 0, 25, 35, 0.8f, 800, new Color(100, 90, 80));
        assertTrue(trails(other).isEmpty());
    }

    @Test
    void projectileFxTracksListedShots() throws Exception {
        shot("TSC_plasma_shot", 0, 0);
        shot("TSC_Sentinel-PD", 0, 0);
        shot("TSC_glass_shot", 0, 0);
        shot("other", 0, 0);
        TSC_ProjectileFX fx = new TSC_ProjectileFX();
        fx.init(engine);
        // Reads the private projectiles map by reflection so the test can see which shots are
        // tracked and with what value.
        Field f = TSC_ProjectileFX.class.getDeclaredField("projectiles");
        f.setAccessible(true);
        Map<?, ?> tracked = (Map<?, ?>) f.get(fx);
        frames(fx, 1, 0.2f);
        // After 0.2 s nothing is tracked, and after 0.4 s the three listed shots are tracked but
        // "other" is not.
        assertTrue(tracked.isEmpty());
        frames(fx, 1, 0.2f);
        assertEquals(new HashSet<>(engine.getProjectiles().subList(0, 3)), tracked.keySet());
        Map<Object, Object> first = new HashMap<>(tracked);
        DamagingProjectileAPI late = shot("TSC_glass_shot", 0, 0);
        engine.setPaused(true);
        // The paused 1 s frame must not count toward the next scan: 0.3 s after it the late shot
        // is still missing, and it appears at 0.4 s.
        frames(fx, 1, 1f);
        engine.setPaused(false);
        frames(fx, 1, 0.3f);
        assertFalse(tracked.containsKey(late));
        frames(fx, 1, 0.1f);
        assertTrue(tracked.containsKey(late));
        // A rescan keeps the existing value object for each shot that was already tracked instead
        // of replacing it.
        for (Object shot : first.keySet()) assertSame(first.get(shot), tracked.get(shot));
    }
}
