/*
 * Tests CoalitionModPlugin's lifecycle hooks and its ship AI picker against the Global settings
 * and sector installed before each test. host builds fresh settings and a fresh sector, enables
 * LazyLib and MagicLib, puts SectorManager into Corvus mode, and clears the shader library and the
 * recorded light and texture files, so every test starts from the same state. newGame replays the
 * hooks in the order of a new game, and systemNames reads back the generated star systems so they
 * can be compared as a list.
 */
package data.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.PluginPick;
import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.campaign.CampaignPlugin;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.combat.ShipAIConfig;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;

import data.scripts.AI.Ships.TSC_ShieldEmitterAI;

import exerelin.campaign.SectorManager;

import org.dark.shaders.light.LightData;
import org.dark.shaders.util.ShaderLib;
import org.dark.shaders.util.TextureData;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CoalitionModPluginTest {
    private final CoalitionModPlugin plugin = new CoalitionModPlugin();
    private SectorAPI sector;

    @BeforeEach
    void host() {
        Global.setSettings(new SettingsAPI());
        sector = new SectorAPI();
        Global.setSector(sector);
        // The two required libraries are enabled by default so that onApplicationLoad does not
        // throw; the load test removes them to check the failures.
        enable("lw_lazylib", "MagicLib");
        SectorManager.setCorvusMode(true);
        ShaderLib.reset();
        LightData.getRead().clear();
        TextureData.getRead().clear();
    }

    private void enable(String... modIds) {
        Global.getSettings().getModManager().getEnabledModIds().addAll(Arrays.asList(modIds));
    }

    private List<String> systemNames() {
        List<String> names = new ArrayList<>();
        // Only the first space-separated word of each base name is kept, so anything after the
        // first space is ignored in the comparison.
        for (StarSystemAPI system : sector.getStarSystems()) names.add(system.getBaseName().split(" ")[0]);
        return names;
    }

    /**
     * Hook order for a new game: application load, new game, after proc-gen, then game load with
     * true, whereas the save test below passes false.
     */
    private void newGame() {
        plugin.onApplicationLoad();
        plugin.onNewGame();
        plugin.onNewGameAfterProcGen();
        plugin.onGameLoad(true);
    }

    @Test
    void applicationLoadNeedsLazyLibAndMagicLibAndLoadsLightsWithGraphicsLib() {
        plugin.onApplicationLoad();
        // With shaderLib not enabled, the first load neither initialises the shader library nor
        // reads any light data.
        assertFalse(ShaderLib.isInitialised());
        assertTrue(LightData.getRead().isEmpty());

        enable("shaderLib");
        plugin.onApplicationLoad();
        assertTrue(ShaderLib.isInitialised());
        assertEquals(Arrays.asList("data/lights/Coalition_light_data.csv"), LightData.getRead());
        assertEquals(Arrays.asList("data/lights/Coalition_texture_data.csv"), TextureData.getRead());

        // Without MagicLib the load must throw a RuntimeException that names it.
        Global.getSettings().getModManager().getEnabledModIds().remove("MagicLib");
        RuntimeException noMagicLib = assertThrows(RuntimeException.class, plugin::onApplicationLoad);
        assertTrue(noMagicLib.getMessage().contains("requires MagicLib!"));

        // MagicLib is still missing here, so the LazyLib message shows that the LazyLib check is
        // reported when both libraries are absent.
        Global.getSettings().getModManager().getEnabledModIds().remove("lw_lazylib");
        RuntimeException noLazyLib = assertThrows(RuntimeException.class, plugin::onApplicationLoad);
        assertTrue(noLazyLib.getMessage().contains("requires LazyLib!"));
    }

    @Test
    void newGameWithoutNexerelinGeneratesTyradorAndTheAnomalyOnce() {
        newGame();
        // Although several hooks run, each system must appear exactly once, with Tyrador first and
        // then the three anomaly systems.
        assertEquals(Arrays.asList("Tyrador", "Alpha", "Beta", "Gamma"), systemNames());
    }

    @Test
    void newGameWithNexerelinFollowsItsSectorMode() {
        enable("nexerelin");
        SectorManager.setCorvusMode(true);
        newGame();
        assertEquals(Arrays.asList("Tyrador", "Alpha", "Beta", "Gamma"), systemNames());

        // Calling host again resets settings, sector and shader state for the second half of the
        // test.
        host();
        enable("nexerelin");
        SectorManager.setCorvusMode(false);
        newGame();
        // In Nexerelin's non-Corvus mode Tyrador is left out, but the anomaly systems are still
        // added.
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), systemNames());
    }

    @Test
    void loadingASaveAddsTheAnomalyOnlyWhenItIsMissing() {
        // This simulates a save that already has Tyrador: loading it adds only the three anomaly
        // systems, and loading again adds nothing, leaving four systems.
        sector.createStarSystem("Tyrador");
        plugin.onGameLoad(false);
        assertEquals(Arrays.asList("Tyrador", "Alpha", "Beta", "Gamma"), systemNames());

        plugin.onGameLoad(false);
        assertEquals(4, sector.getStarSystems().size());
    }

    @Test
    void pickShipAIGivesEmittersTheirAIAndDronesAndPodsTheDefaultAI() {
        // Each shield emitter hull gets the emitter AI at MOD_SET priority. Drones get a reckless
        // config that faces with undamaged armour, always strafes and never backs off while not
        // venting. Pods are also reckless but do not turn to face.
        for (String emitter : new String[] {"TSC_Mod_ShieldEmitter01", "TSC_Mod_ShieldEmitter02", "TSC_Forgeship_shield"}) {
            PluginPick<ShipAIPlugin> pick = pick(emitter);
            assertTrue(pick.plugin instanceof TSC_ShieldEmitterAI);
            assertEquals(CampaignPlugin.PickPriority.MOD_SET, pick.priority);
        }
        for (String drone : new String[] {"TSC_DroneKulbeda", "TSC_DroneCorvo", "TSC_DroneKaburaya"}) {
            ShipAIConfig config = pick(drone).plugin.getConfig();
            assertTrue(config.turnToFaceWithUndamagedArmor);
            assertTrue(config.alwaysStrafeOffensively);
            assertFalse(config.backingOffWhileNotVentingAllowed);
            assertEquals("reckless", config.personalityOverride);
        }
        for (String pod : new String[] {"TSC_DroneKulbedaPod", "TSC_DroneCorvoPod", "TSC_MantletPod"}) {
            ShipAIConfig config = pick(pod).plugin.getConfig();
            assertFalse(config.turnToFaceWithUndamagedArmor);
            assertEquals("reckless", config.personalityOverride);
        }
        // A null pick for the Caltrop drone and for a hull from outside the mod leaves the choice
        // of AI to the game.
        assertNull(pick("TSC_DroneCaltrop"));
        assertNull(pick("onslaught"));
    }

    private PluginPick<ShipAIPlugin> pick(String hullId) {
        // The fleet member is null here, so the picker is expected to decide from the ship's hull
        // spec alone.
        return plugin.pickShipAI(null, new ShipAPI(Global.getSettings().getHullSpec(hullId)));
    }
}
