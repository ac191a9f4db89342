/*
 * Tests TSC_CCoordEffect on a cruiser that carries the TSC_CommCenter mod and a large weapon, with
 * an allied fighter placed 1500 units away. Each test drives the effect in 0.1 s frames, then
 * reads the weapon's sprite, animation and angle and the stats of nearby ships. It covers the
 * pulse, the spin and the range-limited buff to allied fighters and drones, and it covers what
 * happens once the ship becomes a hulk or its original owner reads -1.
 */
package data.scripts.plugins;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.AnimationAPI;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TSC_CCoordEffectTest {
    /**
     * This field must be declared before ship, because field initializers run in order and ship()
     * adds to engine's list.
     */
    private final CombatEngineAPI engine = new CombatEngineAPI();
    private final ShipAPI ship = ship(HullSize.CRUISER, 0, 0f);
    private final WeaponAPI weapon = new WeaponAPI("ccoord", ship, new WeaponSlotAPI("WS1", WeaponAPI.WeaponSize.LARGE, true));
    private final TSC_CCoordEffect effect = new TSC_CCoordEffect();
    private ShipAPI fighter;

    @BeforeEach
    void setUp() {
        Global.setCombatEngine(engine);
        ship.getVariant().addMod("TSC_CommCenter");
        weapon.setAnimation(new AnimationAPI(2, 0f));
        weapon.setArcFacing(1000f); // a hulk's check turns the weapon to 1000
        // At 1500 the fighter is in range, and at 1600 (buffLeavesWithRange) it is out, so the
        // range edge lies between the two.
        fighter = ship(HullSize.FIGHTER, 0, 1500f);
    }

    private ShipAPI ship(HullSize size, int owner, float x) {
        ShipAPI s = new ShipAPI(new ShipHullSpecAPI("hull", "Hull", size, 5));
        s.setOwner(owner);
        s.getLocation().set(x, 0f);
        MutableShipStatsAPI m = s.getMutableStats();
        // Bases of 1 make the modified values read as multipliers: an aim of 2 is +100% and a
        // weapon value of 1.25 is +25%.
        m.getAutofireAimAccuracy().setBaseValue(1f);
        m.getEnergyWeaponRangeBonus().setBaseValue(1f);
        m.getBallisticWeaponRangeBonus().setBaseValue(1f);
        engine.getShips().add(s);
        return s;
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) effect.advance(0.1f, engine, weapon);
    }

    private static void assertBuff(ShipAPI s, float aim, float weapons) {
        MutableShipStatsAPI m = s.getMutableStats();
        assertEquals(aim, m.getAutofireAimAccuracy().getModifiedValue(), 1e-4f);
        for (MutableStat stat : new MutableStat[] {m.getEnergyWeaponDamageMult(), m.getBallisticWeaponDamageMult(),
                m.getMissileWeaponDamageMult(), m.getEnergyWeaponRangeBonus(), m.getBallisticWeaponRangeBonus()}) {
            assertEquals(weapons, stat.getModifiedValue(), 1e-4f);
        }
    }

    private void assertHidden() {
        assertEquals(0f, weapon.getSprite().getAlphaMult());
        assertEquals(0, weapon.getSprite().getColor().getAlpha());
    }

    @Test
    void pulsesTurnsAndBuffsAlliedFightersAndDronesInRange() {
        ShipAPI drone = ship(HullSize.FRIGATE, 0, -1000f), cruiser = ship(HullSize.CRUISER, 0, 500f);
        ShipAPI enemy = ship(HullSize.FIGHTER, 1, 500f);
        drone.setDrone(true);
        float min = 4000f, max = 0f;
        // A pulse lasts 6.3 s; over it the sprite width must sweep from about 3400 up to about
        // 3600.
        for (int i = 0; i < 63; i++) { // 6.3 s, one pulse
            frames(1);
            min = Math.min(min, weapon.getSprite().getWidth());
            max = Math.max(max, weapon.getSprite().getWidth());
        }
        assertTrue(min >= 3400f && min < 3401f && max <= 3600f && max > 3599f);
        assertEquals(1, weapon.getAnimation().getFrame());
        // 4 x 6.3 = 25.2, which is a turn of 4 degrees per second of frames.
        assertEquals(4 * 6.3f, weapon.getCurrAngle(), 1e-3f);
        assertBuff(fighter, 2f, 1.25f);
        assertBuff(drone, 2f, 1f); // frigate size: 0% weapon buff
        assertFalse(fighter.getJitters().isEmpty());
        // Neither the allied cruiser nor the enemy fighter 500 units away receives any buff.
        for (ShipAPI s : new ShipAPI[] {cruiser, enemy}) assertBuff(s, 1f, 1f);
    }

    @Test
    void buffLeavesWithRange() {
        frames(12);
        assertBuff(fighter, 2f, 1.25f);
        // After 1.2 s in range the buff is present, and 1.2 s after moving to 1600 it is gone.
        fighter.getLocation().set(1600f, 0f);
        frames(12);
        assertBuff(fighter, 1f, 1f);
    }

    @Test
    void hulkStripsEveryBuffAtTheSecondCheckAndHidesTheSprite() {
        frames(12);
        ship.setHulk(true);
        int checks = 0;
        for (int i = 0; i < 30 && checks < 2; i++) {
            frames(1);
            // The hulk check shows itself by setting the angle to the arc facing of 1000; the buff
            // must survive the first check and be stripped at the second.
            if (weapon.getCurrAngle() == 1000f && ++checks == 1) assertBuff(fighter, 2f, 1.25f);
        }
        assertEquals(2, checks);
        assertBuff(fighter, 1f, 1f);
        assertHidden();
        frames(10);
        // After the second check the weapon is not turned again.
        assertEquals(1000f, weapon.getCurrAngle());
    }

    @Test
    void originalOwnerMinusOneHidesTheWeaponAndEndsTheEffect() {
        ship.setOriginalOwner(-1);
        // With original owner -1 for 3 s the effect never animates, turns or buffs, and the weapon
        // is hidden.
        frames(30);
        assertHidden();
        assertEquals(0, weapon.getAnimation().getFrame());
        assertEquals(0f, weapon.getCurrAngle());
        assertBuff(fighter, 1f, 1f);
    }
}
