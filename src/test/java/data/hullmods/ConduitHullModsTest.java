/*
 * Tests the particle conduit hull mods, their three option mods, the damaged-conduit d-mod and the
 * marker mods. Ships, id sets and stat runs come from the helpers in StatHullModsTest. A stat run
 * bases a fixed set of stats at 100 and applies the mod's pre-creation effects. Post-creation
 * tests compare the variant's mod set after the mod has removed blocked mods and added markers.
 * Applicability tests check that each refusal reason matches the boolean check.
 */
package data.hullmods;

import static com.fs.starfarer.api.combat.ShipAPI.HullSize.*;
import static data.hullmods.StatHullModsTest.EPS;
import static data.hullmods.StatHullModsTest.apply;
import static data.hullmods.StatHullModsTest.set;
import static data.hullmods.StatHullModsTest.ship;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConduitHullModsTest {
    /**
     * The conduit id is both the mod under test and the prerequisite the options look for.
     */
    static final String CONDUITS = "TSC_ParticleConduits";

    @BeforeEach
    void host() {
        // A fresh settings object per test keeps the "swp" id added in the tooltip test from
        // reaching other tests.
        Global.setSettings(new SettingsAPI());
    }

    @Test
    void particleConduitsDropBlockedModsAndConvertFragileSubsystems() {
        ShipAPI ship = ship(CRUISER, CONDUITS, "hardened_subsystems", "swp_shieldbypass");
        // fragile_subsystems is added as permanent to check that the permanent slot is converted,
        // not just cleared.
        ship.getVariant().addPermaMod("fragile_subsystems");
        new TSC_ParticleConduits().applyEffectsAfterShipCreation(ship, CONDUITS);
        // Blocked hardened_subsystems and swp_shieldbypass are gone, and the TSC_Incompatible
        // marker is added. TSC_DamagedConduits takes fragile_subsystems' place and is the only
        // permanent mod left.
        assertEquals(set(CONDUITS, "TSC_Incompatible", "TSC_DamagedConduits"), ship.getVariant().getHullMods());
        assertEquals(set("TSC_DamagedConduits"), ship.getVariant().getPermaMods());
    }

    @Test
    void particleConduitsTooltipShowsOptionsAndShieldBypassOnlyWithSwp() {
        // The false case must run first, because the "swp" id stays enabled once added and is only
        // cleared by the next test's host().
        for (boolean swp : new boolean[] {false, true}) {
            if (swp) Global.getSettings().getModManager().getEnabledModIds().add("swp");
            TooltipMakerAPI tip = new TooltipMakerAPI();
            new TSC_ParticleConduits().addPostDescriptionSection(tip, CRUISER, ship(CRUISER), 400f, false);
            List<TooltipMakerAPI.Entry> e = tip.getEntries();
            // The braced shield-bypass text appears in the first entry only when swp is enabled.
            // The highlights list both names either way.
            assertEquals(swp, e.get(0).text.contains("{禁用护盾}"));
            assertArrayEquals(new String[] {"硬化子系统", "禁用护盾"}, e.get(0).label.getHighlights());
            assertEquals("heading", e.get(1).kind);
            String[] ids = {"TSC_GravitonLensing", "TSC_ShieldedPlating", "TSC_Sandcaster"};
            // Five entries: the text, one heading and one icon entry for each of the three
            // options.
            assertEquals(5, e.size());
            for (int i = 0; i < 3; i++) {
                // Each option entry's text is that mod's sprite name from settings, in the order
                // lensing, plating, sandcaster.
                assertEquals(Global.getSettings().getHullModSpec(ids[i]).getSpriteName(), e.get(2 + i).text);
            }
        }
    }

    @Test
    void gravitonLensingTradesBeamRangeForDamage() {
        MutableShipStatsAPI s = apply(new TSC_GravitonLensing(), CRUISER);
        // Beam range, based at 100 by apply, ends at 80. Beam damage, which apply leaves unset,
        // ends at 1.1.
        assertEquals(80f, s.getBeamWeaponRangeBonus().getModifiedValue(), EPS);
        assertEquals(1.1f, s.getBeamWeaponDamageMult().getModifiedValue(), EPS);
    }

    @Test
    void shieldedPlatingToughensArmorAndWeakensShield() {
        MutableShipStatsAPI s = apply(new TSC_ShieldedPlating(), CRUISER);
        // None of these multipliers is set by apply. High explosive ends at 0.9, the other three
        // types at 0.95 and shield damage taken at 1.2.
        assertEquals(0.9f, s.getHighExplosiveDamageTakenMult().getModifiedValue(), EPS);
        assertEquals(0.95f, s.getFragmentationDamageTakenMult().getModifiedValue(), EPS);
        assertEquals(0.95f, s.getKineticDamageTakenMult().getModifiedValue(), EPS);
        assertEquals(0.95f, s.getEnergyDamageTakenMult().getModifiedValue(), EPS);
        assertEquals(1.2f, s.getShieldDamageTakenMult().getModifiedValue(), EPS);
    }

    @Test
    void sandcasterCutsSensorsByHullSizeAndEmpTaken() {
        HullSize[] sizes = {FIGHTER, FRIGATE, DESTROYER, CRUISER, CAPITAL_SHIP};
        // Sensor profile starts at 100 for every size. Fighter and frigate drop to 0, while
        // destroyer, cruiser and capital keep 20, 40 and 50.
        float[] profile = {0f, 0f, 20f, 40f, 50f};
        for (int i = 0; i < sizes.length; i++) {
            MutableShipStatsAPI s = apply(new TSC_Sandcaster(), sizes[i]);
            assertEquals(profile[i], s.getSensorProfile().getModifiedValue(), EPS, sizes[i].name());
            // Strength and EMP taken don't depend on size: 100 becomes 50 and the EMP multiplier
            // ends at 0.85 for all five sizes.
            assertEquals(50f, s.getSensorStrength().getModifiedValue(), EPS);
            assertEquals(0.85f, s.getEmpDamageTakenMult().getModifiedValue(), EPS);
        }
    }

    @Test
    void conduitOptionsNeedTheConduits() {
        BaseHullMod[] mods = {new TSC_GravitonLensing(), new TSC_ShieldedPlating(), new TSC_Sandcaster()};
        for (BaseHullMod mod : mods) {
            // Each option gives the same missing-conduits reason and accepts the ship once the
            // conduits are fitted.
            assertFalse(mod.isApplicableToShip(ship(CRUISER)));
            assertEquals("缺少{粒子集成管道}", mod.getUnapplicableReason(ship(CRUISER)));
            assertTrue(mod.isApplicableToShip(ship(CRUISER, CONDUITS)));
        }
        String[] ids = {"TSC_GravitonLensing", "TSC_ShieldedPlating", "TSC_Sandcaster"};
        for (int i = 0; i < ids.length; i++) {
            ShipAPI bare = ship(CRUISER, ids[i]);
            mods[i].applyEffectsAfterShipCreation(bare, ids[i]);
            // Without conduits the option removes itself and leaves only the TSC_Missing marker.
            // With them the variant is unchanged.
            assertEquals(set("TSC_Missing"), bare.getVariant().getHullMods(), ids[i]);
            ShipAPI fitted = ship(CRUISER, CONDUITS, ids[i]);
            mods[i].applyEffectsAfterShipCreation(fitted, ids[i]);
            assertEquals(set(CONDUITS, ids[i]), fitted.getVariant().getHullMods(), ids[i]);
        }
    }

    /** Each row: hull mod, a mod already on the ship with the conduits, the expected reason (null: installable). */
    @Test
    void conduitOptionsRefuseEachOther() {
        // The three options refuse each other in pairs. Against phasefield, only shielded plating
        // refuses, with the no-shield reason.
        Object[][] rows = {
            {new TSC_GravitonLensing(), "TSC_ShieldedPlating", "不兼容{硬光镀层}"},
            {new TSC_GravitonLensing(), "TSC_Sandcaster", "不兼容{微砂生成器}"},
            {new TSC_GravitonLensing(), "phasefield", null},
            {new TSC_ShieldedPlating(), "TSC_GravitonLensing", "不兼容{引力子透镜}"},
            {new TSC_ShieldedPlating(), "TSC_Sandcaster", "不兼容{微砂生成器}"},
            {new TSC_ShieldedPlating(), "phasefield", "该舰没有护盾"},
            {new TSC_Sandcaster(), "TSC_GravitonLensing", "不兼容{引力子透镜}"},
            {new TSC_Sandcaster(), "TSC_ShieldedPlating", "不兼容{硬光镀层}"},
            {new TSC_Sandcaster(), "phasefield", null},
        };
        for (Object[] r : rows) {
            BaseHullMod mod = (BaseHullMod) r[0];
            ShipAPI ship = ship(CRUISER, CONDUITS, (String) r[1]);
            assertEquals(r[2], mod.getUnapplicableReason(ship), (String) r[1]);
            // The boolean check must agree with the reason: applicable exactly when the reason is
            // null.
            assertEquals(r[2] == null, mod.isApplicableToShip(ship), (String) r[1]);
        }
    }

    @Test
    void damagedConduitsCostCrScaledByDmodEffect() {
        TSC_DamagedConduits mod = new TSC_DamagedConduits();
        ShipAPI ship = ship(CRUISER);
        MutableShipStatsAPI s = ship.getMutableStats();
        // A dmod_effect_mult of 0.5 scales the penalties. Peak CR 100 drops 15% to 85, supplies
        // 100 rise 20% to 120, and the CR loss multiplier ends at 1.15.
        s.getDynamic().getStat("dmod_effect_mult").setBaseValue(0.5f);
        s.getPeakCRDuration().setBaseValue(100f);
        s.getSuppliesPerMonth().setBaseValue(100f);
        mod.applyEffectsBeforeShipCreation(CRUISER, s, "mod");
        assertEquals(85f, s.getPeakCRDuration().getModifiedValue(), EPS);
        assertEquals(1.15f, s.getCRLossPerSecondPercent().getModifiedValue(), EPS);
        assertEquals(120f, s.getSuppliesPerMonth().getModifiedValue(), EPS);
        // Params 0 and 2, asked with the ship, match the scaled 15% and 20%. Param 1, asked with a
        // null ship, reads 30%, and any index past 2 gives null.
        assertEquals("15%", mod.getDescriptionParam(0, CRUISER, ship));
        assertEquals("30%", mod.getDescriptionParam(1, CRUISER, null));
        assertEquals("20%", mod.getDescriptionParam(2, CRUISER, ship));
        assertNull(mod.getDescriptionParam(3, CRUISER, ship));
    }

    @Test
    void damagedConduitsDropBlockedModsAndOnlyFitHullsThatLoseCr() {
        TSC_DamagedConduits mod = new TSC_DamagedConduits();
        ShipAPI ship = ship(CRUISER, "TSC_DamagedConduits", CONDUITS, "hardened_subsystems",
                "TSC_GravitonLensing", "TSC_ShieldedPlating", "TSC_Sandcaster", "swp_shieldbypass");
        mod.applyEffectsAfterShipCreation(ship, "TSC_DamagedConduits");
        // The conduits, hardened_subsystems, all three options and swp_shieldbypass are removed.
        // The d-mod stays, joined by TSC_Incompatible.
        assertEquals(set("TSC_DamagedConduits", "TSC_Incompatible"), ship.getVariant().getHullMods());

        assertFalse(mod.isApplicableToShip(ship));
        // This hull has neither a no-CR-loss time nor a CR loss rate set and is refused. Setting
        // either one makes the mod applicable.
        assertEquals("Ship does not suffer from CR degradation", mod.getUnapplicableReason(ship));
        ship.getHullSpec().setNoCRLossTime(300f);
        assertTrue(mod.isApplicableToShip(ship));
        ShipAPI losing = ship(CRUISER);
        losing.getHullSpec().setCRLossPerSecond(0.01f);
        assertTrue(mod.isApplicableToShip(losing));
    }

    @Test
    void hullmodRemovalStripsPermanentMarkersWithTheConduits() {
        // Three runs with the conduits permanent: TSC_Missing permanent, TSC_Incompatible
        // permanent, or neither marker permanent.
        for (String marker : new String[] {"TSC_Missing", "TSC_Incompatible", null}) {
            ShipAPI ship = ship(CRUISER, "TSC_Missing", "TSC_Incompatible");
            ship.getVariant().addPermaMod(CONDUITS);
            if (marker != null) ship.getVariant().addPermaMod(marker);
            new TSC_HullmodRemoval().applyEffectsAfterShipCreation(ship, "TSC_HullmodRemoval");
            // With a permanent marker, the removal mod strips the conduits and both markers,
            // leaving 0. Without one, all three stay.
            assertEquals(marker == null ? 3 : 0, ship.getVariant().getHullMods().size(), marker);
        }
    }

    @Test
    void markersGiveWarningOrNothing() {
        // Param 0 is the fixed warning word, and any other index gives null.
        assertEquals("警告", new TSC_HullmodWarning().getDescriptionParam(0, CRUISER, null));
        assertNull(new TSC_HullmodWarning().getDescriptionParam(1, CRUISER, null));
        TSC_Blank blank = new TSC_Blank();
        ShipAPI ship = ship(CRUISER, "TSC_Blank");
        blank.applyEffectsAfterShipCreation(ship, "TSC_Blank");
        TooltipMakerAPI tip = new TooltipMakerAPI();
        blank.addPostDescriptionSection(tip, CRUISER, ship, 400f, false);
        // The blank marker writes no tooltip entries and leaves its variant as it was.
        assertTrue(tip.getEntries().isEmpty());
        assertEquals(set("TSC_Blank"), ship.getVariant().getHullMods());
    }
}
