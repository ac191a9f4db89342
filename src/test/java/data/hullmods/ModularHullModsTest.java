/*
 * Tests the modular cargo bay frame, its four modular options and the converted hangar. Ships, id
 * sets and the tolerance come from StatHullModsTest. host() registers three logistics-tagged
 * specs, which the tooltip and converted-hangar tests look up. Helper methods check the fourfold
 * capacity options, the order in which an option reports clashes, and fighter bays after a hangar
 * mod's pre-creation effects. Table tests give bay targets per hull size.
 */
package data.hullmods;

import static com.fs.starfarer.api.combat.ShipAPI.HullSize.*;
import static data.hullmods.StatHullModsTest.EPS;
import static data.hullmods.StatHullModsTest.set;
import static data.hullmods.StatHullModsTest.ship;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.DynamicStatsAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModularHullModsTest {
    static final String FRAME = "TSC_ModularCargoBay";
    /**
     * Maps a clashing mod id to the reason an option is expected to give while that mod is fitted.
     * assertRefusalOrder reads it.
     */
    static final Map<String, String> CLASH = new HashMap<>();
    static {
        CLASH.put("TSC_Containers", "不兼容{模块化货仓}");
        CLASH.put("TSC_FuelTanks", "不兼容{模块化燃料罐}");
        CLASH.put("TSC_CrewQuarters", "不兼容{模块化宿舍仓}");
        CLASH.put("TSC_Hangar", "不兼容{模块化发射舱}");
        CLASH.put("converted_hangar", "不兼容{改装机库}");
    }

    @BeforeEach
    void host() {
        Global.setSettings(new SettingsAPI());
        // Each spec gets its id plus ".png" as sprite name and a logistics tag. The tooltip test
        // reads the sprites, and the converted hangar's limit test relies on the tags.
        for (String id : new String[] {"TSC_converted_hangar", "expanded_cargo_holds", "auxiliary_fuel_tanks"}) {
            HullModSpecAPI spec = new HullModSpecAPI(id, id + ".png");
            spec.getTags().add("logistics");
            Global.getSettings().addHullModSpec(spec);
        }
    }

    @Test
    void cargoBaySwapsPlainModsForModularOnes() {
        ShipAPI ship = ship(CRUISER, FRAME, "converted_hangar", "TSC_converted_hangar",
                "expanded_cargo_holds", "auxiliary_fuel_tanks", "additional_berthing");
        new TSC_ModularCargoBay().applyEffectsAfterShipCreation(ship, FRAME);
        // All five plain mods are gone. The four modular ones and the TSC_Incompatible marker are
        // present.
        assertEquals(set(FRAME, "TSC_Incompatible", "TSC_Hangar", "TSC_Containers", "TSC_FuelTanks", "TSC_CrewQuarters"),
                ship.getVariant().getHullMods());
        ShipAPI bare = ship(CRUISER, FRAME);
        new TSC_ModularCargoBay().applyEffectsAfterShipCreation(bare, FRAME);
        // With nothing to replace, no marker is added and the frame stays alone.
        assertEquals(set(FRAME), bare.getVariant().getHullMods());
    }

    @Test
    void cargoBayTooltipListsTheFourSwapsWithIcons() {
        TooltipMakerAPI tip = new TooltipMakerAPI();
        new TSC_ModularCargoBay().addPostDescriptionSection(tip, CRUISER, ship(CRUISER), 400f, false);
        List<TooltipMakerAPI.Entry> e = tip.getEntries();
        // One heading, then one icon entry for each of the four plain mods in a fixed order.
        assertEquals(5, e.size());
        assertEquals("heading", e.get(0).kind);
        String[] ids = {"TSC_converted_hangar", "expanded_cargo_holds", "auxiliary_fuel_tanks", "additional_berthing"};
        for (int i = 0; i < 4; i++) {
            assertEquals(Global.getSettings().getHullModSpec(ids[i]).getSpriteName(), e.get(1 + i).text);
        }
    }

    static void assertQuadruples(BaseHullMod mod, Function<MutableShipStatsAPI, MutableStat> stat) {
        MutableShipStatsAPI s = ship(CRUISER).getMutableStats();
        // The stat is based at 100 before the mod applies. 400 afterwards means base plus 300%,
        // which is the description's param 0.
        stat.apply(s).setBaseValue(100f);
        mod.applyEffectsBeforeShipCreation(CRUISER, s, "mod");
        assertEquals(400f, stat.apply(s).getModifiedValue(), EPS);
        assertEquals("300%", mod.getDescriptionParam(0, CRUISER, null));
    }

    @Test
    void modularContainersQuadrupleCargo() {
        assertQuadruples(new TSC_ModularContainers(), MutableShipStatsAPI::getCargoMod);
    }

    @Test
    void modularFuelTanksQuadrupleFuel() {
        assertQuadruples(new TSC_ModularFuelTanks(), MutableShipStatsAPI::getFuelMod);
    }

    @Test
    void modularCrewQuartersQuadrupleMaxCrew() {
        assertQuadruples(new TSC_ModularCrewQuarters(), MutableShipStatsAPI::getMaxCrewMod);
    }

    /** Without the frame the frame is missing; with it, each clash in the order given is reported in turn. */
    static void assertRefusalOrder(BaseHullMod mod, String... clashes) {
        // The frame is absent at first, so the missing-frame reason must come before any clash.
        // Removing each clash in turn exposes the next, which pins the order the mod checks them
        // in.
        ShipAPI ship = ship(CRUISER, clashes);
        assertFalse(mod.isApplicableToShip(ship));
        assertEquals("缺少{模块化框架}", mod.getUnapplicableReason(ship));
        ship.getVariant().addMod(FRAME);
        for (String id : clashes) {
            assertFalse(mod.isApplicableToShip(ship), id);
            assertEquals(CLASH.get(id), mod.getUnapplicableReason(ship));
            ship.getVariant().removeMod(id);
        }
        assertTrue(mod.isApplicableToShip(ship));
    }

    @Test
    void modularOptionsRefuseInTheirOrder() {
        // Each capacity option clashes with the other two and with the hangar option. The hangar
        // option also clashes with converted_hangar.
        assertRefusalOrder(new TSC_ModularContainers(), "TSC_FuelTanks", "TSC_CrewQuarters", "TSC_Hangar");
        assertRefusalOrder(new TSC_ModularFuelTanks(), "TSC_Containers", "TSC_CrewQuarters", "TSC_Hangar");
        assertRefusalOrder(new TSC_ModularCrewQuarters(), "TSC_Containers", "TSC_FuelTanks", "TSC_Hangar");
        TSC_ModularHangar hangar = new TSC_ModularHangar();
        assertRefusalOrder(hangar, "TSC_Containers", "TSC_FuelTanks", "TSC_CrewQuarters", "converted_hangar");
        ShipAPI frigate = ship(FRIGATE, FRAME);
        assertFalse(hangar.isApplicableToShip(frigate));
        // Even with the frame, the hangar option refuses frigates and phase ships, each with its
        // own reason.
        assertEquals("不能安装在护卫舰上", hangar.getUnapplicableReason(frigate));
        ShipAPI phase = ship(CRUISER, FRAME, "phasefield");
        assertFalse(hangar.isApplicableToShip(phase));
        assertEquals("不能安装在相位舰上", hangar.getUnapplicableReason(phase));
    }

    /**
     * Sets the starting fighter bays so the bay mods can be checked as topping up to a target
     * rather than adding a fixed count.
     */
    static MutableShipStatsAPI hangar(BaseHullMod mod, HullSize size, float bays) {
        MutableShipStatsAPI s = ship(size).getMutableStats();
        s.getNumFighterBays().setBaseValue(bays);
        mod.applyEffectsBeforeShipCreation(size, s, "mod");
        return s;
    }

    @Test
    void modularHangarAddsBaysAndCrew() {
        MutableShipStatsAPI s = hangar(new TSC_ModularHangar(), CRUISER, 0f);
        // A cruiser with no bays gets 2, and minimum crew rises by 20 per added bay: 2 × 20 = 40.
        assertEquals(2f, s.getNumFighterBays().getModifiedValue(), EPS);
        assertEquals(40f, s.getMinCrewMod().getModifiedValue(), EPS);
    }

    @Test
    void convertedHangarAddsBaysCrewAndFighterCostsOnEverySize() {
        MutableShipStatsAPI s = hangar(new TSC_ConvertedHangar(), CRUISER, 1f);
        // Starting from 1 bay, the cruiser reaches 2, adding one bay and 20 crew.
        assertEquals(2f, s.getNumFighterBays().getModifiedValue(), EPS);
        assertEquals(20f, s.getMinCrewMod().getModifiedValue(), EPS);
        String[] costs = {"bomber_cost_mod", "fighter_cost_mod", "interceptor_cost_mod", "support_cost_mod"};
        for (HullSize size : HullSize.values()) {
            DynamicStatsAPI d = hangar(new TSC_ConvertedHangar(), size, 0f).getDynamic();
            for (int i = 0; i < costs.length; i++) {
                d.getMod(costs[i]).setBaseValue(100f);
                // On every hull size, bomber cost based at 100 doubles to 200, while fighter,
                // interceptor and support cost rise to 150.
                assertEquals(i == 0 ? 200f : 150f, d.getMod(costs[i]).getModifiedValue(), EPS, size + costs[i]);
            }
        }
        ShipAPI ship = ship(CRUISER, "TSC_converted_hangar", "converted_hangar");
        new TSC_ConvertedHangar().applyEffectsAfterShipCreation(ship, "TSC_converted_hangar");
        // The converted hangar removes the plain converted_hangar and adds the TSC_Incompatible
        // marker.
        assertEquals(set("TSC_converted_hangar", "TSC_Incompatible"), ship.getVariant().getHullMods());
    }

    /** Each row: hull size, starting bays, bays after ModularHangar, bays after ConvertedHangar. */
    @Test
    void hangarsTopBaysUpByHullSize() {
        // Bays are raised to a per-size target and never lowered: destroyer 1, cruiser 2, capital
        // 4 for the modular hangar or 3 for the converted one, frigate none. A capital starting at
        // 1 with the modular hangar reaches 4 and adds 60 crew.
        Object[][] rows = {
            {FRIGATE, 0, 0, 0}, {DESTROYER, 0, 1, 1}, {DESTROYER, 1, 1, 1},
            {CRUISER, 0, 2, 2}, {CRUISER, 1, 2, 2}, {CRUISER, 2, 2, 2},
            {CAPITAL_SHIP, 0, 4, 3}, {CAPITAL_SHIP, 1, 4, 3}, {CAPITAL_SHIP, 2, 4, 3},
            {CAPITAL_SHIP, 3, 4, 3}, {CAPITAL_SHIP, 4, 4, 4},
        };
        for (Object[] r : rows) {
            for (int m = 0; m < 2; m++) {
                BaseHullMod mod = m == 0 ? new TSC_ModularHangar() : new TSC_ConvertedHangar();
                int start = (Integer) r[1], end = (Integer) r[2 + m];
                MutableShipStatsAPI s = hangar(mod, (HullSize) r[0], start);
                String at = mod.getClass().getSimpleName() + " " + r[0] + " " + start;
                assertEquals(end, s.getNumFighterBays().getModifiedValue(), EPS, at);
                // Crew is 20 per bay actually added, so a start already at or above the target
                // adds none.
                assertEquals(20f * (end - start), s.getMinCrewMod().getModifiedValue(), EPS, at);
            }
        }
    }

    @Test
    void convertedHangarFitsWithinLogisticsLimitAndWhereBaysAreMissing() {
        TSC_ConvertedHangar mod = new TSC_ConvertedHangar();
        ShipAPI full = ship(CRUISER, "expanded_cargo_holds", "auxiliary_fuel_tanks");
        // init receives the registered spec before the checks.
        mod.init(Global.getSettings().getHullModSpec("TSC_converted_hangar"));
        assertFalse(mod.isApplicableToShip(full));
        // Two logistics-tagged mods fitted refuses the ship, and one is accepted. With the hangar
        // itself also fitted, one other is still accepted.
        assertEquals("不能安装在此舰上", mod.getUnapplicableReason(full));
        assertTrue(mod.isApplicableToShip(ship(CRUISER, "expanded_cargo_holds")));
        assertTrue(mod.isApplicableToShip(ship(CRUISER, "TSC_converted_hangar", "expanded_cargo_holds")));

        ShipAPI fullBays = ship(CAPITAL_SHIP);
        // Three bays is the converted hangar's capital target from the table above, so the hangar
        // has nothing to add.
        fullBays.getMutableStats().getNumFighterBays().setBaseValue(3f);
        Object[][] refused = {
            {ship(CRUISER, "converted_hangar", "phasefield"), "与改装机库冲突"},
            {ship(FRIGATE, "phasefield"), "不能安装在护卫舰上"},
            {ship(CRUISER, "phasefield"), "不能安装在相位舰上"},
            {fullBays, "该舰无法受益于此插件"},
        };
        for (Object[] r : refused) {
            assertFalse(mod.isApplicableToShip((ShipAPI) r[0]), (String) r[1]);
            assertEquals(r[1], mod.getUnapplicableReason((ShipAPI) r[0]));
        }
    }
}
