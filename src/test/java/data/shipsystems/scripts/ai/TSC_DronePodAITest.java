/*
 * Checks the drone pod AI. Each advance, its CR, hull level and launcher ammo decide whether it
 * uses the pod system or launches. A launch fires cover projectiles from Cover-L and Cover-R, then
 * drones from slots set by the hull, each at its weapon's location and facing offset from the pod.
 * Every shot's velocity is the pod velocity rotated and scaled by -0.1. The AI writes projectiles
 * and effects into the shared engine, which is also placed in Global.
 */
package data.shipsystems.scripts.ai;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.AnimationAPI;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.loading.WeaponSlotAPI;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector2f;

class TSC_DronePodAITest {
    CombatEngineAPI engine = new CombatEngineAPI();
    /**
     * This is the engine's own projectile list, read after each advance and cleared between pods.
     */
    List<DamagingProjectileAPI> shots = engine.getProjectiles();

    @BeforeEach
    void setUp() {
        Global.setCombatEngine(engine);
    }

    /** A pod moving at (100, 40), facing 30, launcher ammo 1, every slot at its own place. */
    ShipAPI pod(String hullId) {
        ShipAPI ship = new ShipAPI(new ShipHullSpecAPI(hullId, hullId, ShipAPI.HullSize.FIGHTER, 1));
        ship.setSystem(new ShipSystemAPI("pod"));
        ship.getVelocity().set(100, 40);
        ship.setFacing(30);
        // Slot order fixes the weapon indices: 0 is the launcher, 1 and 2 are the covers, and 3 to
        // 9 are WS0002 to WS0008. assertShot's w counts in this order.
        String[] slots = {"WS0001", "Cover-L", "Cover-R", "WS0002", "WS0003", "WS0004", "WS0005", "WS0006", "WS0007", "WS0008"};
        for (int i = 0; i < slots.length; i++) {
            WeaponAPI w = new WeaponAPI("w", ship, new WeaponSlotAPI(slots[i], WeaponAPI.WeaponSize.SMALL, false));
            // Weapon i sits at (i, -i), so each shot's location shows which weapon fired it.
            w.getLocation().set(i, -i);
            w.setAnimation(new AnimationAPI(2, 0));
            w.setAmmo(1);
        }
        // The pod is registered with the engine, so podUsesSystemAndTriggers can loop over every
        // pod built.
        engine.getShips().add(ship);
        return ship;
    }

    TSC_DronePodAI ai(ShipAPI ship) {
        TSC_DronePodAI ai = new TSC_DronePodAI();
        ai.init(ship, ship.getSystem(), new ShipwideAIFlags(), engine);
        return ai;
    }

    @Test
    void emptyPodLaunchesOnce() {
        ShipAPI ship = pod("TSC_DroneCorvoPod");
        ship.getAllWeapons().get(0).setAmmo(0);
        TSC_DronePodAI ai = ai(ship);
        // Over three frames the shots stay at 6 and the system stays IDLE, so the pod launches
        // once. Effects grow by one each frame.
        for (int frame = 1; frame <= 3; frame++) {
            ai.advance(0.02f, null, null, null);
            assertEquals(6, shots.size());
            assertEquals(frame, engine.getEffects().size());
            assertEquals(ShipSystemAPI.SystemState.IDLE, ship.getSystem().getState());
        }
        assertEquals(1, ship.getAllWeapons().get(1).getAnimation().getFrame());
        assertEquals(1, ship.getAllWeapons().get(2).getAnimation().getFrame());
        // The launch leaves the pod at 0.05 CR.
        assertEquals(0.05f, ship.getCurrentCR());
        assertEquals(10, engine.getEffects().get(0).size);
        // The covers face 30 ± 15: Cover-L at 45 with velocity turned -90, and Cover-R at 15 with
        // velocity turned 90.
        assertShot(shots.get(0), ship, 1, "TSC_dronepod_CoverL", 45, -90);
        assertShot(shots.get(1), ship, 2, "TSC_dronepod_CoverR", 15, 90);
    }

    @Test
    void podUsesSystemAndTriggers() {
        ShipAPI idle = pod("TSC_DroneCorvoPod");
        // CR 0.06 and hull 0.76 sit just above the launch triggers, so the pod uses its system and
        // fires nothing.
        idle.setCurrentCR(0.06f);
        idle.setHullLevel(0.76f);
        ai(idle).advance(0.02f, null, null, null);
        assertEquals(ShipSystemAPI.SystemState.IN, idle.getSystem().getState());
        assertTrue(shots.isEmpty());
        // Each pod(...) call builds a new pod, giving three pods with one trigger each: CR 0.05,
        // hull 0.75 or an empty launcher.
        pod("TSC_DroneCorvoPod").setCurrentCR(0.05f);
        pod("TSC_DroneCorvoPod").setHullLevel(0.75f);
        pod("TSC_DroneCorvoPod").getAllWeapons().get(0).setAmmo(0);
        // Removing the idle pod leaves only the three trigger pods in the loop.
        engine.getShips().remove(idle);
        for (ShipAPI ship : engine.getShips()) {
            int before = shots.size();
            ai(ship).advance(0.02f, null, null, null);
            assertEquals(before + 6, shots.size());
        }
    }

    @Test
    void eachDroneHasItsOwnVelocity() {
        // Both arrays are indexed by drone number n - 1, and drone n fires from weapon n + 2.
        // Corvo's drone 1, for example, fires from weapon 3 with facing 30 + 20 = 50 and velocity
        // turned -110. Mantlet's drone 7 gets no offset and no turn.
        int[] offset = {20, -20, 40, -40, 60, -60, 0};
        int[] turn = {-110, 110, -130, 130, -150, 150, 0};
        Object[][] pods = {{"TSC_DroneCorvoPod", "TSC_drone_Corvo", new int[] {1, 2, 5, 6}},
                {"TSC_DroneKulbedaPod", "TSC_drone_Kulbeda", new int[] {1, 2, 3, 4, 5, 6}},
                {"TSC_MantletPod", "TSC_drone_Mantlet", new int[] {7}}};
        for (Object[] p : pods) {
            shots.clear();
            ShipAPI ship = pod((String) p[0]);
            ship.setCurrentCR(0.05f);
            ai(ship).advance(0.02f, null, null, null);
            int[] drones = (int[]) p[2];
            // Each pod launches two covers, then its drones in slot order.
            assertEquals(2 + drones.length, shots.size(), (String) p[0]);
            for (int i = 0; i < drones.length; i++) {
                int n = drones[i];
                assertShot(shots.get(2 + i), ship, n + 2, (String) p[1], 30 + offset[n - 1], turn[n - 1]);
            }
        }
    }

    /** From weapon number w, at its place, facing that way, with the pod velocity turned, times -0.1. */
    static void assertShot(DamagingProjectileAPI shot, ShipAPI ship, int w, String spec, float facing, float turn) {
        assertSame(ship.getAllWeapons().get(w), shot.getWeapon());
        assertEquals(spec, shot.getProjectileSpecId());
        assertEquals(facing, shot.getFacing(), 1e-3);
        assertEquals(shot.getWeapon().getLocation(), shot.getLocation());
        // For a turn of 90, (100, 40) rotates to (-40, 100), and scaling by -0.1 gives (4, -10).
        double r = Math.toRadians(turn);
        assertEquals(-0.1 * (100 * Math.cos(r) - 40 * Math.sin(r)), shot.getVelocity().x, 1e-3, spec + " " + turn);
        assertEquals(-0.1 * (100 * Math.sin(r) + 40 * Math.cos(r)), shot.getVelocity().y, 1e-3, spec + " " + turn);
    }
}
