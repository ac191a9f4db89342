/*
 * Tests hull mods that only change stats, and holds the helpers the other hull mod tests import.
 * ship builds a hull of a given size carrying given mod ids. set builds an id set for comparing
 * variants. apply bases a fixed list of stats at 100 and runs the mod's pre-creation effects.
 * Expected values are then read straight as percentages of 100.
 */
package data.hullmods;

import static com.fs.starfarer.api.combat.ShipAPI.HullSize.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

class StatHullModsTest {
    /**
     * Float tolerance shared by every hull mod test's equality checks.
     */
    static final float EPS = 1e-3f;

    /** A ship of the given size with the given hull mods; shared by the other hull mod tests. */
    static ShipAPI ship(HullSize size, String... mods) {
        // Only the hull size varies between ships. Mods are added to the variant in argument
        // order.
        ShipAPI ship = new ShipAPI(new ShipHullSpecAPI("h", "h", size, 10));
        for (String id : mods) ship.getVariant().addMod(id);
        return ship;
    }

    static Set<String> set(String... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    /** Applies the hull mod before ship creation, every stat it may touch based at 100. */
    static MutableShipStatsAPI apply(BaseHullMod mod, HullSize size) {
        MutableShipStatsAPI s = ship(size).getMutableStats();
        // Only these stats are set to 100. A test reading any other stat sees its default base, as
        // with the multipliers checked elsewhere.
        for (MutableStat stat : new MutableStat[] {s.getArmorBonus(), s.getFluxCapacity(), s.getFluxDissipation(),
                s.getMaxSpeed(), s.getAcceleration(), s.getDeceleration(), s.getMaxTurnRate(),
                s.getTurnAcceleration(), s.getSightRadiusMod(), s.getBeamWeaponRangeBonus(), s.getSensorStrength(),
                s.getSensorProfile()}) {
            stat.setBaseValue(100f);
        }
        mod.applyEffectsBeforeShipCreation(size, s, "mod");
        return s;
    }

    @Test
    void buffArmorRaisesArmorAndFluxAndSlowsHandling() {
        MutableShipStatsAPI s = apply(new TSC_BuffArmor(), CRUISER);
        // Armor gains 50% and flux 5%, while every handling stat falls from 100 to 90.
        assertEquals(150f, s.getArmorBonus().getModifiedValue(), EPS);
        assertEquals(105f, s.getFluxCapacity().getModifiedValue(), EPS);
        assertEquals(105f, s.getFluxDissipation().getModifiedValue(), EPS);
        for (MutableStat stat : new MutableStat[] {s.getMaxSpeed(), s.getAcceleration(), s.getDeceleration(),
                s.getMaxTurnRate(), s.getTurnAcceleration()}) {
            assertEquals(90f, stat.getModifiedValue(), EPS);
        }
    }

    @Test
    void buffEngineRaisesSpeedHandlingAndFluxForArmorAndEngineDamage() {
        MutableShipStatsAPI s = apply(new TSC_BuffEngine(), FRIGATE);
        // On a frigate, speed gains 10%, acceleration, deceleration and turn rate double, and turn
        // acceleration quadruples. Flux rises to 105, engine damage taken ends at 1.5 and armor
        // drops to 80.
        assertEquals(110f, s.getMaxSpeed().getModifiedValue(), EPS);
        assertEquals(200f, s.getAcceleration().getModifiedValue(), EPS);
        assertEquals(200f, s.getDeceleration().getModifiedValue(), EPS);
        assertEquals(200f, s.getMaxTurnRate().getModifiedValue(), EPS);
        assertEquals(400f, s.getTurnAcceleration().getModifiedValue(), EPS);
        assertEquals(105f, s.getFluxCapacity().getModifiedValue(), EPS);
        assertEquals(105f, s.getFluxDissipation().getModifiedValue(), EPS);
        assertEquals(1.5f, s.getEngineDamageTakenMult().getModifiedValue(), EPS);
        assertEquals(80f, s.getArmorBonus().getModifiedValue(), EPS);
    }

    @Test
    void droneSensorsCutSightRadiusByThreeQuarters() {
        // A sight radius of 100 falls to 25.
        assertEquals(25f, apply(new TSC_DroneSensors(), FIGHTER).getSightRadiusMod().getModifiedValue(), EPS);
    }

    @Test
    void ssvCorvetteAddsSalvageBonus() {
        MutableShipStatsAPI s = apply(new TSC_SSVCorvette(), FRIGATE);
        // The salvage bonus mod is not in apply's list, so its value of 0.25 is the mod's own
        // amount.
        assertEquals(0.25f, s.getDynamic().getMod("salvage_value_bonus_ship").getModifiedValue(), EPS);
    }

    @Test
    void commCenterCutsRateOfFireByHullSize() {
        HullSize[] sizes = {FRIGATE, DESTROYER, CRUISER, CAPITAL_SHIP};
        // The rate-of-fire multiplier grows with size, from 0.25 on frigates to 0.7 on capitals,
        // and is the same for all three weapon types.
        float[] rof = {0.25f, 0.4f, 0.55f, 0.7f};
        for (int i = 0; i < sizes.length; i++) {
            MutableShipStatsAPI s = apply(new TSC_CommCenter(), sizes[i]);
            assertEquals(rof[i], s.getBallisticRoFMult().getModifiedValue(), EPS);
            assertEquals(rof[i], s.getMissileRoFMult().getModifiedValue(), EPS);
            assertEquals(rof[i], s.getEnergyRoFMult().getModifiedValue(), EPS);
        }
    }

    @Test
    void commCenterNeedsCombatHullMod() {
        TSC_CommCenter mod = new TSC_CommCenter();
        ShipAPI bare = ship(CRUISER, "TSC_CommCenter");
        ShipAPI combat = ship(CRUISER, "TSC_Combat", "TSC_CommCenter");
        assertFalse(mod.isApplicableToShip(bare));
        assertEquals("只能安装在联盟的战斗舰船上", mod.getUnapplicableReason(bare));
        assertTrue(mod.isApplicableToShip(combat));
        mod.applyEffectsAfterShipCreation(bare, "TSC_CommCenter");
        mod.applyEffectsAfterShipCreation(combat, "TSC_CommCenter");
        // Without TSC_Combat the mod removes itself and leaves TSC_Missing. With it the variant
        // keeps both mods unchanged.
        assertEquals(set("TSC_Missing"), bare.getVariant().getHullMods());
        assertEquals(set("TSC_Combat", "TSC_CommCenter"), combat.getVariant().getHullMods());
    }
}
