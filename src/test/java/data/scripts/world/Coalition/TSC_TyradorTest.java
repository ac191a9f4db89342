/*
 * Checks the Tyrador system that a new game builds, and supplies helpers that TSC_AnomalyTest
 * imports. newGame sets fresh settings, factory and sector in Global, then runs the mod plugin's
 * load and new-game hooks in that order. The remaining helpers filter entities by type, check
 * circular orbits, read a market as text and check the cleared hyperspace arcs. The test then
 * checks the star and planet looks, fixed and random orbits, three stations, four markets and the
 * terrain.
 */
package data.scripts.world.Coalition;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.*;
import com.fs.starfarer.api.campaign.*;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.terrain.BaseRingTerrain.RingParams;
import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;
import com.fs.starfarer.api.util.Misc;
import data.scripts.CoalitionModPlugin;
import java.awt.Color;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class TSC_TyradorTest {

    /** Plays the host: loads the mod with LazyLib and MagicLib and starts a new game. */
    static SectorAPI newGame() {
        Global.setSettings(new SettingsAPI());
        // The two library ids are marked enabled before onApplicationLoad runs.
        Collections.addAll(Global.getSettings().getModManager().getEnabledModIds(), "lw_lazylib", "MagicLib");
        Global.setFactory(new FactoryAPI());
        // The sector goes into Global before onNewGame builds into it.
        Global.setSector(new SectorAPI());
        CoalitionModPlugin plugin = new CoalitionModPlugin();
        plugin.onApplicationLoad();
        plugin.onNewGame();
        return Global.getSector();
    }

    static List<SectorEntityToken> ofType(LocationAPI loc, String type) {
        // Filtering keeps the order of getAllEntities, which tests rely on when they index the
        // result.
        return loc.getAllEntities().stream().filter(e -> type.equals(e.getType())).collect(Collectors.toList());
    }

    static void orbit(SectorEntityToken e, SectorEntityToken focus, float angle, float radius, float days) {
        assertSame(focus, e.getOrbitFocus());
        // The three values are compared as one array, so a failure shows angle, radius and period
        // together.
        assertArrayEquals(new float[] {angle, radius, days},
                new float[] {e.getCircularOrbitAngle(), e.getCircularOrbitRadius(), e.getCircularOrbitPeriod()});
    }

    static String conditions(MarketAPI m) {
        return m.getConditions().stream().map(c -> c.getId()).collect(Collectors.joining(" "));
    }

    static void cleared(StarSystemAPI s, int i) {
        // Every system adds a pair of entries at i and i + 1, both centred on the system's
        // hyperspace location. The inner entry has radius r + 200 and last field 1, and the outer
        // has r + 400 and 0.25; for example, r = 1000 gives 1200 and 1400.
        List<float[]> arcs = ((HyperspaceTerrainPlugin) Misc.getHyperspaceTerrain().getPlugin()).getClearedArcs();
        float x = s.getLocation().x, y = s.getLocation().y, r = s.getMaxRadiusInHyperspace();
        assertArrayEquals(new float[] {x, y, 0, r + 200, 0, 360, 1}, arcs.get(i));
        assertArrayEquals(new float[] {x, y, 0, r + 400, 0, 360, 0.25f}, arcs.get(i + 1));
    }

    /**
     * Checks that the market is in the economy with a tariff of 0.3, and that its connected
     * entities are exactly the given stations in order, each sharing the market. Returns
     * "factionSize: conditions | industries | submarkets".
     */
    static String market(SectorEntityToken p, SectorEntityToken... stations) {
        MarketAPI m = p.getMarket();
        assertTrue(Global.getSector().getEconomy().getMarketsCopy().contains(m));
        assertEquals(0.3f, m.getTariff().getModifiedValue(), 1e-6f);
        assertEquals(Arrays.asList(stations), m.getConnectedEntities());
        for (SectorEntityToken s : stations) assertSame(m, s.getMarket());
        return m.getFactionId() + m.getSize() + ": " + conditions(m) + " | " + String.join(" ", m.getIndustryIds())
                + " | " + m.getSubmarkets().stream().map(s -> s.getSpecId()).collect(Collectors.joining(" "));
    }

    @Test
    void newGameBuildsTyrador() {
        StarSystemAPI sys = newGame().getStarSystem("Tyrador");
        PlanetAPI star = sys.getStar(), mephis = (PlanetAPI) sys.getEntityById("Mephis"), tiilo = (PlanetAPI) sys.getEntityById("Tiilo");
        assertEquals(new Color(255, 255, 210), sys.getLightColor());
        assertEquals("graphics/Coalition/backgrounds/tsc_tyrador.png", sys.getBackgroundTextureFilename());
        assertEquals("graphics/hab_glows/tsc_planet5_glow.png", tiilo.getAppliedSpec().getGlowTexture());
        assertEquals(15f, mephis.getAppliedSpec().getTilt());
        SectorEntityToken atrio = sys.getEntityById("Atrio"), arcon = sys.getEntityById("Arcon"), base = sys.getEntityById("TSC_AtrioBase"),
                research = sys.getEntityById("TSC_ResearchBase"), alcazar = sys.getEntityById("TSC_AbandonedBase");
        orbit(base, star, 125, 3100, 100);
        orbit(sys.getEntityById("TSC_ArconianRing_Back"), arcon, 0, 0, 220);
        orbit(research, sys.getEntityById("Reydes"), 180, 350, 30);
        orbit(tiilo, mephis, 275, 850, 45);
        orbit(alcazar, mephis, 275, 600, 45);
        orbit(sys.getEntityById("TSC_debrisTiilo"), mephis, 250, 600, 100);
        JumpPointAPI jump = (JumpPointAPI) sys.getEntityById("tsc_tyrador_jump");
        orbit(jump, star, 125, 2100, 100);
        // The jump point must be tied to Atrio.
        assertSame(atrio, jump.getRelatedPlanet());
        assertEquals(2, ofType(sys, "jump_point").size());
        // Mephis goes 1500 past the radius the first random bodies (from 9000, one per 1000) return.
        List<SectorEntityToken> random = ofType(sys, "barren");
        // The random barren bodies below radius 11000 are the ones placed before Mephis. Two such
        // bodies sit at 9000 and 10000, so Mephis sits at 10500 + 2000 = 12500.
        long inner = random.stream().filter(b -> b.getCircularOrbitRadius() < 11000).count();
        orbit(mephis, star, 180, 10500 + 1000 * inner, 475);
        // At least one random body lies inside Mephis, and three or four lie beyond it.
        assertTrue(inner >= 1 && random.size() - inner >= 3 && random.size() - inner <= 4);

        List<SectorEntityToken> stations = ofType(sys, "fleet");
        assertEquals(3, stations.size());
        for (int i = 0; i < 3; i++) {
            CampaignFleetAPI f = (CampaignFleetAPI) stations.get(i);
            // Stations sit at angles 305, 185 and 65. The first orbits at radius 2700 and the
            // others at 2600, all on 100-day periods.
            orbit(f, star, new float[] {305, 185, 65}[i], i == 0 ? 2700 : 2600, 100);
            // Each station must be in station mode with its transponder on and no AI.
            assertTrue(f.isStationMode() && f.getAbility("transponder").isActive() && f.getAI() == null);
            // Transponder must be the station's only ability.
            assertEquals(Collections.singleton("transponder"), f.getAbilities().keySet());
            assertEquals(1000f, f.getDetectedRangeMod().getModifiedValue());
            // The flagship starts at its maximum CR.
            assertEquals(f.getFlagship().getRepairTracker().getMaxCR(), f.getFlagship().getRepairTracker().getCR());
            // The commander must be level 20 with gunnery_implants at 3.0.
            assertEquals("20 3.0", f.getCommander().getStats().getLevel() + " " + f.getCommander().getStats().getSkillLevel("gunnery_implants"));
            assertSame(f.getCommander(), f.getFlagship().getCaptain());
        }

        // Atrio is a size 4 Coalition market, with the Atrio base as its one connected station.
        assertEquals("Coalition4: free_market hot dense_atmosphere ore_rich rare_ore_ultrarich population_4"
                + " | starfortress_high spaceport militarybase mining refining population"
                + " | open_market TSC_AtrioSubMarket black_market storage", market(atrio, base));
        assertEquals("Coalition7: farmland_poor ore_ultrarich rare_ore_rich regional_capital TSC_OrbitalRing_Condition population_7"
                + " | starfortress_high highcommand heavybatteries lightindustry mining refining megaport population TSC_OrbitalRing_Industry"
                + " | open_market generic_military TSC_retrofit black_market storage", market(arcon));
        // The orbital ring industry on Arcon takes corrupted_nanoforge as its only parameter.
        assertEquals(Arrays.asList("corrupted_nanoforge"), arcon.getMarket().getIndustryParams("TSC_OrbitalRing_Industry"));
        // The research base's focus is Reydes, which shares its market with the base.
        assertTrue(market(research.getOrbitFocus(), research).startsWith("Coalition5: habitable cold"));
        assertTrue(market(tiilo, alcazar).startsWith("pirates3: low_gravity ruins_scattered"));
        // Tiilo's scattered ruins start out surveyed.
        assertTrue(tiilo.getMarket().getFirstCondition("ruins_scattered").isSurveyed());
        // Mephis is checked by conditions only, not through the market helper.
        assertEquals("cold volatiles_abundant poor_light high_gravity", conditions(mephis.getMarket()));

        assertEquals(7, ofType(sys, "ring_band").size());
        RingParams wall = (RingParams) ((CampaignTerrainAPI) ofType(sys, "ring").get(0)).getPlugin();
        assertEquals("Shield Wall", wall.name);
        assertEquals(5, ofType(sys, "asteroid_belt").size());
        orbit(ofType(sys, "magnetic_field").get(0), mephis, 0, 0, 100);
        // Tyrador's arcs are entries 0 and 1, ahead of the Anomaly systems' entries.
        cleared(sys, 0);
    }
}
