/*
 * Checks the three-system Anomaly constellation that a new game builds, using helpers from
 * TSC_TyradorTest. It covers system names and body counts, cleared hyperspace arcs, Beta's Dyson
 * bubble, six remnant stations paired with fleet managers, the wreck list and its recovery
 * specials, debris fields, Nauvis's market conditions and orbits, and a warning beacon in
 * hyperspace. A second test drives the age selector across its band edges.
 */
package data.scripts.world.Coalition;

import static data.scripts.world.Coalition.TSC_TyradorTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.*;
import com.fs.starfarer.api.campaign.*;
import com.fs.starfarer.api.impl.campaign.DerelictShipEntityPlugin.DerelictShipData;
import com.fs.starfarer.api.impl.campaign.procgen.*;
import com.fs.starfarer.api.impl.campaign.procgen.themes.RemnantStationFleetManager;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special.ShipRecoverySpecial.ShipRecoverySpecialData;
import com.fs.starfarer.api.util.Misc;
import java.awt.Color;
import java.util.*;
import org.junit.jupiter.api.Test;

class TSC_AnomalyTest {

    /**
     * The band includes 3300 and excludes 4300.
     */
    static void inBand(SectorEntityToken e) {
        assertTrue(e.getCircularOrbitRadius() >= 3300 && e.getCircularOrbitRadius() < 4300);
    }

    @Test
    void newGameBuildsTheAnomaly() {
        SectorAPI sector = newGame();
        // These are list entries 1 to 3, taken in the order Alpha, Beta, Gamma.
        List<StarSystemAPI> systems = sector.getStarSystems().subList(1, 4);
        Constellation c = systems.get(0).getConstellation();
        String name = c.getName();
        // The constellation name must be one of the generator's starNames.
        assertTrue(Arrays.asList(new TSC_Anomaly().starNames).contains(name));
        assertEquals(Constellation.ConstellationType.NEBULA, c.getType());
        assertEquals(systems, c.getSystems());
        // Bounds are indexed Alpha, Beta, Gamma, so Beta must count exactly one body and two
        // stable locations.
        int[] minBodies = {5, 1, 7}, maxBodies = {11, 1, 9}, minStable = {1, 2, 1};
        for (int i = 0; i < 3; i++) {
            StarSystemAPI s = systems.get(i);
            assertEquals(new String[] {"Alpha ", "Beta ", "Gamma "}[i] + name + " Star System", s.getName());
            assertSame(c, s.getConstellation());
            int bodies = s.getPlanets().size() - 1, stable = ofType(s, "stable_location").size();
            assertTrue(bodies >= minBodies[i] && bodies <= maxBodies[i] && stable >= minStable[i] && stable <= 2);
            assertFalse(ofType(s, "jump_point").isEmpty());
            // Each system owns two cleared-arc entries after Tyrador's entries 0 and 1: Alpha 2–3,
            // Beta 4–5 and Gamma 6–7.
            cleared(s, 2 + 2 * i);
        }

        StarSystemAPI beta = systems.get(1);
        PlanetAPI star = beta.getStar(), nauvis = (PlanetAPI) beta.getEntityById("Nauvis");
        // Both halves of the bubble sit at the star's centre, with angle 0 and radius 0, on a
        // 220-day period.
        for (String id : new String[] {"TSC_DysonBubble_Front", "TSC_DysonBubble_Back"}) orbit(beta.getEntityById(id), star, 0, 0, 220);

        List<SectorEntityToken> stations = ofType(beta, "fleet"), sources = new ArrayList<>();
        Set<Integer> maxFleets = new HashSet<>();
        // The cast fails unless every script on Beta is a RemnantStationFleetManager.
        for (Object o : beta.getScripts()) {
            RemnantStationFleetManager manager = (RemnantStationFleetManager) o;
            sources.add(manager.getSource());
            maxFleets.add(manager.getMaxFleets());
        }
        assertEquals(6, stations.size());
        // The managers' sources must match the station fleets one for one and in the same order.
        assertEquals(stations, sources);
        // All managers must share one max-fleet value, either 4 or 5.
        assertTrue(maxFleets.equals(Collections.singleton(4)) || maxFleets.equals(Collections.singleton(5)));
        for (SectorEntityToken e : stations) {
            CampaignFleetAPI f = (CampaignFleetAPI) e;
            assertTrue(f.isStationMode());
            assertEquals("remnant_station", f.getMemoryWithoutUpdate().get("$interactionConfig"));
            inBand(f);
            assertSame(f.getCommander(), f.getFlagship().getCaptain());
        }

        StringBuilder wrecks = new StringBuilder();
        for (SectorEntityToken w : ofType(beta, "wreck")) {
            DerelictShipData d = (DerelictShipData) w.getCustomPluginParams();
            ShipRecoverySpecialData special = (ShipRecoverySpecialData) w.getMemoryWithoutUpdate().get(Misc.SALVAGE_SPECIAL_DATA);
            // Each wreck adds "variant condition, "; an R before the comma marks a recovery
            // special.
            wrecks.append(d.ship.variantId + " " + d.ship.condition + (special != null ? " R, " : ", "));
            // A special, when present, must hold exactly this wreck's own ship data.
            if (special != null) assertEquals(Collections.singletonList(d.ship), special.ships);
            assertTrue(w.getDiscoverable());
            inBand(w);
        }
        // The order is fixed: five TSC wrecks that can be recovered, then two that cannot.
        assertEquals("TSC_Halberd_Vanguard WRECKED R, TSC_Atlatl_Vanguard BATTERED R, TSC_Amentum_Vanguard AVERAGE R, "
                + "TSC_Angon_Tanker_Heavy BATTERED R, TSC_Kestros_Vanguard WRECKED R, brilliant_Standard WRECKED, "
                + "radiant_Strike BATTERED, ", wrecks.toString());

        List<SectorEntityToken> debris = ofType(beta, "debris_field");
        assertEquals(3, debris.size());
        for (SectorEntityToken d : debris) {
            assertEquals(3, d.getDrops().size());
            assertTrue(d.getDiscoverable());
            inBand(d);
        }

        assertEquals("habitable farmland_adequate rare_ore_abundant ore_rich ruins_vast pollution TSC_OrbitalRing_Condition",
                conditions(nauvis.getMarket()));
        orbit(beta.getEntityById("TSC_NauvisRing_Front"), nauvis, 0, 0, 370);
        orbit(beta.getEntityById("TSC_Anomaly_relay"), star, 185, 5500, 370);
        assertEquals(1, ofType(beta, "nebula").size());

        SectorEntityToken beacon = ofType(sector.getHyperspace(), "warning_beacon").get(0);
        assertTrue(beacon.getMemoryWithoutUpdate().getBoolean("$remnantSuppressed"));
        assertTrue(beacon.getTags().contains("beacon_high"));
        // The glow and ping colours must both be the same orange.
        for (String k : new String[] {Misc.GLOW_COLOR, Misc.PING_COLOR}) assertEquals(new Color(250, 155, 0), beacon.getCustomData().get(k));
        assertSame(beta.getHyperspaceAnchor(), beacon.getOrbitFocus());
    }

    @Test
    void ageFollowsTheSelectorBands() {
        Global.setSettings(new SettingsAPI());
        Global.setFactory(new FactoryAPI());
        // The values sit just below and exactly at 0.33 and 0.66. They expect YOUNG below 0.33,
        // AVERAGE from 0.33 up to just under 0.66, and OLD from 0.66.
        float[] selectors = {Math.nextDown(0.33f), 0.33f, Math.nextDown(0.66f), 0.66f};
        StarAge[] ages = {StarAge.YOUNG, StarAge.AVERAGE, StarAge.AVERAGE, StarAge.OLD};
        for (int i = 0; i < 4; i++) {
            // A fresh sector for each case makes entry 0 the system generated in this run.
            Global.setSector(new SectorAPI());
            TSC_Anomaly anomaly = new TSC_Anomaly();
            // The selector has to be set before generate so it picks the age.
            anomaly.selector = selectors[i];
            anomaly.generate(Global.getSector());
            assertEquals(ages[i], Global.getSector().getStarSystems().get(0).getConstellation().getAge());
        }
    }
}
