/*
 * Checks three ship system stat scripts on a frigate whose speed, acceleration and deceleration
 * start at 100, turn acceleration at 10 and max turn rate at 20. The scripts are jets, the ram
 * drive with its shield, command, flux and overload handling, and the drone swarm's launcher
 * refill. Each apply call passes a state and an effect level, and after unapply every touched stat
 * must read as unmodified. The shared engine is also placed in Global, and the drone swarm test
 * pauses it.
 */
package data.shipsystems.scripts;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript.State;
import com.fs.starfarer.api.loading.WeaponSlotAPI;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShipSystemScriptsTest {
    CombatEngineAPI engine = new CombatEngineAPI();
    ShipAPI ship = new ShipAPI(new ShipHullSpecAPI("h", "h", ShipAPI.HullSize.FRIGATE, 5));
    /**
     * The tests read stats through the ship's own stats, so changes made by a script show up here.
     */
    MutableShipStatsAPI s = ship.getMutableStats();

    @BeforeEach
    void setUp() {
        Global.setCombatEngine(engine);
        s.getMaxSpeed().setBaseValue(100);
        s.getAcceleration().setBaseValue(100);
        s.getDeceleration().setBaseValue(100);
        s.getTurnAcceleration().setBaseValue(10);
        s.getMaxTurnRate().setBaseValue(20);
    }

    static void is(float expected, MutableStat stat) {
        // Stats are compared with a tolerance of 1e-3.
        assertEquals(expected, stat.getModifiedValue(), 1e-3f);
    }

    @Test
    void jets() {
        TSC_JetsStats jets = new TSC_JetsStats();
        // At IN with level 0.5, speed goes 100 to 150, acceleration and deceleration 100 to 200,
        // turn acceleration 10 to 50 and max turn rate 20 to 70.
        jets.apply(s, "j", State.IN, 0.5f);
        is(150, s.getMaxSpeed());
        is(200, s.getAcceleration());
        is(200, s.getDeceleration());
        is(50, s.getTurnAcceleration());
        is(70, s.getMaxTurnRate());
        // At level 1 while active, turn acceleration reaches 120.
        jets.apply(s, "j", State.ACTIVE, 1f);
        is(120, s.getTurnAcceleration());
        // At OUT with level 0.5, speed and max turn rate return to base while acceleration rises
        // to 300.
        jets.apply(s, "j", State.OUT, 0.5f);
        is(100, s.getMaxSpeed());
        is(20, s.getMaxTurnRate());
        is(300, s.getAcceleration());
        jets.unapply(s, "j");
        for (MutableStat m : new MutableStat[] {s.getMaxSpeed(), s.getAcceleration(), s.getDeceleration(),
                s.getTurnAcceleration(), s.getMaxTurnRate()}) assertTrue(m.isUnmodified());
        // Status index 1 returns data and index 2 returns null.
        assertNotNull(jets.getStatusData(1, State.ACTIVE, 1f));
        assertNull(jets.getStatusData(2, State.ACTIVE, 1f));
    }

    @Test
    void ramDrive() {
        ShieldAPI shield = new ShieldAPI(ship, 90, 100);
        shield.toggleOn();
        ship.setFacing(45);
        TSC_RamDriveStats ram = new TSC_RamDriveStats();
        // The first IN frame doubles speed, acceleration and shield unfold rate, drops the shield
        // and sets shield damage taken to 0.
        ram.apply(s, "r", State.IN, 0.5f);
        is(200, s.getMaxSpeed());
        is(200, s.getAcceleration());
        is(2, s.getShieldUnfoldRateMult());
        is(0, s.getShieldDamageTakenMult());
        assertFalse(shield.isOn());
        shield.toggleOn();
        // A repeated IN frame leaves a shield that was turned back on alone. The shield drops only
        // on entering IN, as the IN after OUT below shows.
        ram.apply(s, "r", State.IN, 1f);
        assertTrue(shield.isOn());

        shield.toggleOff();
        // ACTIVE blocks shield toggling and venting, turns the shield to the ship's facing of 45,
        // turns it on and sets overload time to twice normal.
        ram.apply(s, "r", State.ACTIVE, 1f);
        assertTrue(ship.getBlockedCommands().contains(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK));
        assertTrue(ship.getBlockedCommands().contains(ShipCommand.VENT_FLUX));
        assertEquals(45, shield.getFacing());
        assertTrue(shield.isOn());
        is(2, s.getOverloadTimeMod());
        s.getFluxDissipation().setBaseValue(50);
        // With the ship not venting, dissipation stays at its base of 50.
        ram.apply(s, "r", State.ACTIVE, 1f);
        is(50, s.getFluxDissipation());
        ship.getFluxTracker().setVenting(true);
        ram.apply(s, "r", State.ACTIVE, 1f);
        // Venting raises dissipation tenfold, from 50 to 500.
        is(500, s.getFluxDissipation());
        assertEquals(6, ship.getBlockedCommands().size());

        ram.apply(s, "r", State.OUT, 1f);
        is(100, s.getMaxSpeed());
        ram.apply(s, "r", State.IN, 1f);
        assertFalse(shield.isOn());
        // After unapply, every stat the ram drive touched must read as unmodified.
        ram.unapply(s, "r");
        for (MutableStat m : new MutableStat[] {s.getMaxSpeed(), s.getAcceleration(), s.getShieldUnfoldRateMult(),
                s.getShieldDamageTakenMult(), s.getOverloadTimeMod(), s.getFluxDissipation()}) assertTrue(m.isUnmodified());
    }

    @Test
    void ramDriveOverloadsAtFullFlux() {
        new ShieldAPI(ship, 90, 100);
        FluxTrackerAPI flux = ship.getFluxTracker();
        TSC_RamDriveStats ram = new TSC_RamDriveStats();
        // Flux at 990 leaves the ship working, while 1000 overloads it for 5 s.
        flux.setCurrFlux(990);
        ram.apply(s, "r", State.ACTIVE, 1f);
        assertFalse(flux.isOverloaded());
        flux.setCurrFlux(1000);
        ram.apply(s, "r", State.ACTIVE, 1f);
        assertTrue(flux.isOverloaded());
        assertEquals(5, flux.getOverloadDuration());
    }

    @Test
    void droneSwarmRefillsListedLaunchers() {
        // There are twelve launcher ids plus "other", which acts as a control that must stay
        // untouched.
        String[] listed = {"TSC_CaltropRack", "TSC_KaburayaLauncher", "TSC_KulbedaLauncher", "TSC_KulbedaRack",
                "TSC_KulbedaPod", "TSC_KulbedaBay", "TSC_CorvoLauncher", "TSC_CorvoRack", "TSC_CorvoPod",
                "TSC_CorvoBay", "TSC_HornetHive", "TSC_MantletPod", "other"};
        for (String id : listed) {
            WeaponAPI w = new WeaponAPI(id, ship, new WeaponSlotAPI(id, WeaponAPI.WeaponSize.SMALL, true));
            // Ammo starts at 0 against a maximum of 4, with cooldown at 3.
            w.setMaxAmmo(4);
            w.setRemainingCooldownTo(3);
        }
        TSC_DroneSwarmStats swarm = new TSC_DroneSwarmStats();
        swarm.apply(s, "d", State.IN, 1f);
        // Neither the IN call nor an ACTIVE call on a paused engine refills anything.
        engine.setPaused(true);
        swarm.apply(s, "d", State.ACTIVE, 1f);
        for (WeaponAPI w : ship.getAllWeapons()) assertEquals(0, w.getAmmo());
        engine.setPaused(false);
        // An unpaused ACTIVE call fills listed launchers to 4 and zeroes their cooldown. "other"
        // keeps 0 ammo and a cooldown of 3.
        swarm.apply(s, "d", State.ACTIVE, 1f);
        for (WeaponAPI w : ship.getAllWeapons()) {
            boolean other = w.getId().equals("other");
            assertEquals(other ? 0 : 4, w.getAmmo(), w.getId());
            assertEquals(other ? 3 : 0, w.getRemainingCooldown(), w.getId());
        }
    }
}
