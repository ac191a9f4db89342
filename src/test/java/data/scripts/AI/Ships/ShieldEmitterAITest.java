/*
 * Tests the AIs that switch and size the shield of a module attached to a parent ship, following
 * the state of the parent's ship system. The fixture gives the parent a shield of arc 120 and
 * radius 200. The emitter helper attaches a module with its own small shield and installs a new
 * system on the parent, and run steps an AI one frame per system state, recording the shield as a
 * string of 1s and 0s. Some tests obtain the AI through CoalitionModPlugin.pickShipAI and others
 * build a variant AI directly. The combat engine's pause flag is toggled to check what happens
 * while paused.
 */
package data.scripts.AI.Ships;

import static com.fs.starfarer.api.combat.ShipSystemAPI.SystemState.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.combat.ShipSystemAPI.SystemState;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;

import data.scripts.CoalitionModPlugin;

import java.awt.Color;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShieldEmitterAITest {
    CombatEngineAPI engine = new CombatEngineAPI();
    ShipAPI parent = ship("TSC_Ranseur");
    /**
     * Kept as a field so the ram test can change the parent's shield after its AI is already
     * running.
     */
    ShieldAPI parentShield = new ShieldAPI(parent, 120, 200);
    /**
     * Set by each emitter call and read by run, so run always drives the system of the parent of
     * the most recently built emitter.
     */
    ShipSystemAPI system;

    @BeforeEach
    void setUp() {
        Global.setCombatEngine(engine);
    }

    static ShipAPI ship(String hullId) {
        return new ShipAPI(new ShipHullSpecAPI(hullId, hullId, ShipAPI.HullSize.FRIGATE, 1));
    }

    /** A module of the parent, shield arc 60 and radius 40, off. */
    ShipAPI emitter(String hullId, String systemId) {
        // Assigning the field inline is what lets run reach this system later; a second emitter
        // call replaces the parent's system.
        parent.setSystem(system = new ShipSystemAPI(systemId));
        ShipAPI emitter = ship(hullId);
        emitter.setParentStation(parent);
        // The result is not kept, because the test reads the shield back through
        // emitter.getShield().
        new ShieldAPI(emitter, 60, 40);
        return emitter;
    }

    /** One frame per parent system state; returns the emitter's shield per frame, 1 for on. */
    String run(ShipAIPlugin ai, ShipAPI emitter, SystemState... states) {
        String on = "";
        for (SystemState state : states) {
            system.setState(state);
            // 0.02 seconds a frame, so 50 frames make one second.
            ai.advance(0.02f);
            // Adding the int 1 or 0 to the string appends a single digit per frame.
            on += emitter.getShield().isOn() ? 1 : 0;
        }
        return on;
    }

    /**
     * Goes through the plugin's AI picker, as the game would, and fails the test unless the pick
     * is a TSC_ShieldEmitterAI.
     */
    static ShipAIPlugin picked(ShipAPI emitter) {
        FleetMemberAPI member = new FleetMemberAPI(FleetMemberType.SHIP, emitter.getHullSpec());
        ShipAIPlugin ai = new CoalitionModPlugin().pickShipAI(member, emitter).plugin;
        assertTrue(ai instanceof TSC_ShieldEmitterAI);
        return ai;
    }

    @Test
    void pickedAiCopiesRamDriveShield() {
        ShipAPI emitter = emitter("TSC_Mod_ShieldEmitter01", "TSC_RamDrive");
        // "0110" means off while idle, on during IN and ACTIVE, and off again in COOLDOWN.
        assertEquals("0110", run(picked(emitter), emitter, IDLE, IN, ACTIVE, COOLDOWN));
        ShieldAPI shield = emitter.getShield();
        assertEquals(120, shield.getArc());
        // 210 is 1.05 times the parent's 200, as 315 is for 300 in the ram test, and the collision
        // radius sits 10 beyond the shield.
        assertEquals(210, shield.getRadius(), 1e-3);
        assertEquals(220, emitter.getCollisionRadius(), 1e-3);
        assertEquals(new Color(100, 255, 255, 85), shield.getInnerColor());
        assertEquals(Color.WHITE, shield.getRingColor());
        assertEquals(3, emitter.getMutableStats().getShieldUnfoldRateMult().getModifiedValue(), 1e-3);
    }

    @Test
    void copyShieldStaysUpForgeshipInverts() {
        ShipAPI copy = emitter("TSC_Mod_ShieldEmitter02", "any");
        // The copy emitter stays on in both states. The forge emitter gives "101": on when idle,
        // off while the system is active, and on again in cooldown.
        assertEquals("11", run(picked(copy), copy, IDLE, ACTIVE));
        assertEquals(210, copy.getShield().getRadius(), 1e-3);
        ShipAPI forge = emitter("TSC_Forgeship_shield", "any");
        ShipAIPlugin ai = picked(forge);
        assertEquals("101", run(ai, forge, IDLE, ACTIVE, COOLDOWN));
        engine.setPaused(true);
        // With the engine paused, the forge shield is expected to stay on even though the system
        // is ACTIVE.
        assertEquals("1", run(ai, forge, ACTIVE));
    }

    @Test
    void burstShieldGrowsAndShrinks() {
        // Each case holds the system id, the radius reached after a long burst, the resting radius
        // and the radius after the first IN frame.
        Object[][] cases = {{"TSC_ShieldBurst", 1000, 40, 136}, {"TSC_MegaShieldBurst", 1625, 65, 199}};
        for (Object[] c : cases) {
            ShipAPI emitter = emitter("TSC_Mod_ShieldEmitter01", (String) c[0]);
            ShipAIPlugin ai = picked(emitter);
            ShieldAPI shield = emitter.getShield();
            assertEquals("1", run(ai, emitter, IN));
            assertEquals(c[3], (int) shield.getRadius());
            assertEquals(360, shield.getArc());
            // 200 more frames are four seconds of burst; the tolerance of 5 allows the radius to
            // still be slightly short of its target.
            for (int i = 0; i < 200; i++) ai.advance(0.02f);
            assertEquals((Integer) c[1], shield.getRadius(), 5);
            float top = shield.getRadius();
            run(ai, emitter, OUT);
            // One OUT frame moves the radius one percent toward rest. For the first case with top
            // 1000 this is 0.01 * 40 + 0.99 * 1000 = 990.4, which rounds to 990.
            assertEquals(Math.round(0.01f * (Integer) c[2] + 0.99f * top), shield.getRadius(), 1e-3);
            assertEquals("0", run(ai, emitter, COOLDOWN));
            // After cooldown the collision radius is the resting radius plus 10, so 50 for the
            // first case and 75 for the second.
            assertEquals((Integer) c[2] + 10, emitter.getCollisionRadius(), 1e-3);
        }
    }

    @Test
    void ancileFollowsParentSystem() {
        ShipAPI plain = emitter("TSC_Mod_ShieldEmitter01", "any");
        // The plain emitter is built while the engine is paused and still follows the parent's
        // system: on only while ACTIVE.
        engine.setPaused(true);
        assertEquals("010", run(new TSC_AncileShieldEmitterAI(plain), plain, IDLE, ACTIVE, IDLE));
        ShipAPI forge = emitter("TSC_Forgeship_shield", "any");
        ShipAIPlugin ai = new TSC_AncileShieldEmitterAI(forge);
        assertEquals("0", run(ai, forge, IDLE));
        engine.setPaused(false);
        // Once unpaused, the forge emitter under this AI shows the inverted pattern, on while idle
        // and off while active.
        assertEquals("101", run(ai, forge, IDLE, ACTIVE, IDLE));
    }

    @Test
    void burstVariantResizesByParentHull() {
        // Each case holds the parent hull, the radius after the first IN frame and the resting
        // radius; the first-frame radii match those of the two burst cases above.
        Object[][] cases = {{"TSC_Forgeship", 199, 325}, {"TSC_Mantlet", 136, 40}, {"TSC_Adarga", 136, 40}};
        for (Object[] c : cases) {
            // The parent is replaced before emitter runs, so the new module and the new system
            // both attach to this hull, while the parentShield field still points to the first
            // parent's shield.
            parent = ship((String) c[0]);
            new ShieldAPI(parent, 120, 200);
            ShipAPI emitter = emitter("e", "any");
            ShipAIPlugin ai = new TSC_BurstShieldEmitterAI(emitter);
            assertEquals("1", run(ai, emitter, IN));
            assertEquals(c[1], (int) emitter.getShield().getRadius());
            assertEquals(360, emitter.getShield().getArc());
            assertEquals(CollisionClass.FIGHTER, emitter.getCollisionClass());
            assertEquals("10", run(ai, emitter, OUT, COOLDOWN));
            assertEquals((Integer) c[2] + 10, emitter.getCollisionRadius(), 1e-3);
            // When paused during IN, the shield stays on but is expected to sit at the resting
            // radius rather than grow.
            engine.setPaused(true);
            assertEquals("1", run(ai, emitter, IN));
            assertEquals((Integer) c[2], emitter.getShield().getRadius(), 1e-3);
            engine.setPaused(false);
        }
    }

    @Test
    void ramVariantCopiesParentShield() {
        ShipAPI emitter = emitter("e", "any");
        ShipAIPlugin ai = new TSC_RamShieldEmitterAI(emitter);
        assertEquals("01", run(ai, emitter, IDLE, ACTIVE));
        parentShield.setArc(90);
        parentShield.setRadius(300);
        // A single frame after the parent's shield changes is enough for the copy: arc 90, radius
        // 315 (1.05 times 300) and collision radius 325.
        ai.advance(0.02f);
        assertEquals(90, emitter.getShield().getArc());
        assertEquals(315, emitter.getShield().getRadius(), 1e-3);
        assertEquals(325, emitter.getCollisionRadius(), 1e-3);
        // A parent with an unlisted hull id: even while ACTIVE, the emitter keeps its own radius
        // of 40.
        parent = ship("other");
        new ShieldAPI(parent, 10, 10);
        ShipAPI unlisted = emitter("e", "any");
        run(new TSC_RamShieldEmitterAI(unlisted), unlisted, ACTIVE);
        assertEquals(40, unlisted.getShield().getRadius());
    }
}
