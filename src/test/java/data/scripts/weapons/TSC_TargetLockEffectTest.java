/*
 * Checks both ways to lock a target. A bright beam frame locks a ship by the beam path, and a shot
 * goes through TSC_TargetLockOnHit. A lock shows up only on the next frame of an every-frame
 * plugin, which then applies damage-taken multipliers and jitter. All locks lift at the 10 s
 * reset, or when a new plugin instance runs its first frame. Beam frames are built on the shared
 * weapon, whose effect plugin is the shared TSC_TargetLockEffect.
 */
package data.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector2f;

/** TSC_TargetLockBeamEffect with TSC_TargetLockEffect, and TSC_TargetLockOnHit. */
class TSC_TargetLockEffectTest {
    private final CombatEngineAPI engine = new CombatEngineAPI();
    private final ShipAPI source = ship(0);
    private final WeaponAPI weapon = new WeaponAPI("target_lock", source, new WeaponSlotAPI("WS1", WeaponAPI.WeaponSize.MEDIUM, true));
    private final TSC_TargetLockEffect effect = new TSC_TargetLockEffect();
    /** {shield, armor, hull, weapons, engines} damage taken. */
    private static final float[] NONE = {1f, 1f, 1f, 1f, 1f}, LOCKED = {1.25f, 1.25f, 1.25f, 2f, 2f};

    TSC_TargetLockEffectTest() {
        weapon.setEffectPlugin(effect);
    }

    private static ShipAPI ship(int owner) {
        ShipAPI ship = new ShipAPI(new ShipHullSpecAPI("hull", "Hull", ShipAPI.HullSize.DESTROYER, 10));
        // The source ship is owner 0, so ships of owner 1 are enemies and owner 0 is the same
        // side.
        ship.setOwner(owner);
        return ship;
    }

    /** One frame of the beam on the target (at the origin), hitting at (x, 0). */
    private void beam(CombatEntityAPI target, float brightness, float x) {
        BeamAPI beam = new BeamAPI(weapon);
        beam.setDamageTarget(target);
        beam.setBrightness(brightness);
        // With the target at the origin, x picks where the hit lands. The tests use 100 for a
        // point inside the shield arc and -100 for one outside it.
        beam.getTo().set(x, 0f);
        new TSC_TargetLockBeamEffect().advance(0.5f, engine, beam);
    }

    private void frames(EveryFrameWeaponEffectPlugin plugin, int count) {
        // Each call advances 0.5 s, so one starting frame plus 18 more comes to 9.5 s, and the
        // 20th frame reaches 10 s.
        for (int i = 0; i < count; i++) plugin.advance(0.5f, engine, weapon);
    }

    private static void assertMults(ShipAPI ship, float... expected) {
        MutableShipStatsAPI s = ship.getMutableStats();
        MutableStat[] stats = {s.getShieldDamageTakenMult(), s.getArmorDamageTakenMult(), s.getHullDamageTakenMult(),
                s.getWeaponDamageTakenMult(), s.getEngineDamageTakenMult()};
        for (int i = 0; i < 5; i++) assertEquals(expected[i], stats[i].getModifiedValue(), 1e-4f, "stat " + i);
    }

    @Test
    void brightBeamOnTheHullLocksTheShipUntilTheResetAtTenSeconds() {
        ShipAPI enemy = ship(1);
        new ShieldAPI(enemy, 90f, 50f);
        // This first frame starts the plugin's clock before any beam hits, so the reset comes at
        // the 20th frame in all.
        frames(effect, 1);
        beam(enemy, 0.75f, -100f);
        frames(effect, 18); // 9.5 s
        assertMults(enemy, LOCKED);
        assertFalse(enemy.getJitters().isEmpty());
        frames(effect, 1); // 10 s: every lock lifts
        assertMults(enemy, NONE);
        // One more frame after the reset still shows no lock, so the earlier beam frame is not
        // applied again.
        frames(effect, 1);
        assertMults(enemy, NONE);
    }

    @Test
    void noLockInsideTheShieldArcOnADimBeamOrOnAFriendOrADeadShip() {
        frames(effect, 1);
        // Each ship covers one rule: hit inside the shield arc, brightness 0.74 just under 0.75,
        // dead, ally, same owner as the source. The bare enemy is the control that must lock.
        ShipAPI shielded = ship(1), dim = ship(1), dead = ship(1), ally = ship(1), same = ship(0), bare = ship(1);
        new ShieldAPI(shielded, 90f, 50f);
        beam(shielded, 1f, 100f);
        beam(dim, 0.74f, 100f);
        dead.setAlive(false);
        beam(dead, 1f, 100f);
        ally.setAlly(true);
        beam(ally, 1f, 100f);
        beam(same, 1f, 100f);
        // A plain entity that is not a ship must be passed over without failing.
        beam(new CombatEntityAPI(), 1f, 100f);
        beam(bare, 1f, 100f);
        frames(effect, 1);
        for (ShipAPI ship : new ShipAPI[] {shielded, dim, dead, ally, same}) assertMults(ship, NONE);
        assertMults(bare, LOCKED);
    }

    @Test
    void aSecondWeaponStartingLiftsTheLocksItClears() {
        TSC_TargetLockOnHit onWeapon = new TSC_TargetLockOnHit();
        ShipAPI beamed = ship(1), shot = ship(1);
        frames(effect, 1);
        frames(onWeapon, 1);
        beam(beamed, 1f, -100f);
        // The shot goes through its own instance while onWeapon applies the lock, so the test
        // needs lock state shared across instances.
        hit(new TSC_TargetLockOnHit(), shot, false);
        frames(effect, 1);
        frames(onWeapon, 1);
        assertMults(beamed, LOCKED);
        // A shot lock makes shield, armor and hull damage taken 25 times, and leaves weapon and
        // engine damage taken at 1.
        assertMults(shot, 25f, 25f, 25f, 1f, 1f);
        // New instances of both plugins, each on its first frame, lift the locks the earlier
        // instances made.
        frames(new TSC_TargetLockEffect(), 1);
        frames(new TSC_TargetLockOnHit(), 1);
        assertMults(beamed, NONE);
        assertMults(shot, NONE);
    }

    /** One shot of the weapon hitting the target, on its shield or not. */
    private static void hit(TSC_TargetLockOnHit onHit, ShipAPI target, boolean shieldHit) {
        onHit.onHit(new DamagingProjectileAPI(ship(0), null, "shot"), target, new Vector2f(), shieldHit, null);
    }

    @Test
    void shotOnAnEnemyHullIsLockedWithTwentyFiveTimesDamageByTheWeaponUntilTheReset() {
        TSC_TargetLockOnHit onWeapon = new TSC_TargetLockOnHit(), onShots = new TSC_TargetLockOnHit();
        ShipAPI enemy = ship(1);
        frames(onWeapon, 1);
        hit(onShots, enemy, false);
        // Recording a hit changes nothing on its own. The multipliers arrive only on a later frame
        // of onWeapon.
        assertMults(enemy, NONE);
        frames(onWeapon, 18); // 9.5 s
        assertMults(enemy, 25f, 25f, 25f, 1f, 1f);
        assertFalse(enemy.getJitters().isEmpty());
        frames(onWeapon, 1);
        assertMults(enemy, NONE);
    }

    @Test
    void shotOnAShieldAnAllyASameOwnerOrADeadShipLocksNothing() {
        TSC_TargetLockOnHit onWeapon = new TSC_TargetLockOnHit(), onShots = new TSC_TargetLockOnHit();
        frames(onWeapon, 1);
        ShipAPI shielded = ship(1), ally = ship(1), same = ship(0), dead = ship(1);
        // The true flag marks the hit as landing on the shield, which must not lock.
        hit(onShots, shielded, true);
        ally.setAlly(true);
        hit(onShots, ally, false);
        hit(onShots, same, false);
        dead.setAlive(false);
        hit(onShots, dead, false);
        frames(onWeapon, 1);
        for (ShipAPI ship : new ShipAPI[] {shielded, ally, same, dead}) assertMults(ship, NONE);
    }
}
