/*
 * Checks that the two test missions fill a MissionDefinitionAPI with the expected fleets, briefing
 * and battle map. Each test runs one mission's defineMission on a fresh API object and checks the
 * settings both missions share through assertFleetsBriefingAndMap. It then compares each side's
 * ship list, flattened to strings by ships, against an exact expected order.
 */
package data.missions;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.fleet.FleetGoal;
import com.fs.starfarer.api.mission.FleetSide;
import com.fs.starfarer.api.mission.MissionDefinitionAPI;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class MissionDefinitionsTest {
    static List<String> ships(MissionDefinitionAPI.Fleet fleet) {
        List<String> ships = new ArrayList<>();
        // Each ship becomes its variant id, a space and its name, with " *" added for the
        // flagship, so one list string captures the order, the names and which ship leads.
        for (MissionDefinitionAPI.Ship ship : fleet.ships) ships.add(ship.variantId + " " + ship.name + (ship.flagship ? " *" : ""));
        return ships;
    }

    static void assertFleetsBriefingAndMap(MissionDefinitionAPI api) {
        for (FleetSide side : FleetSide.values()) {
            MissionDefinitionAPI.Fleet fleet = api.getFleet(side);
            assertEquals("CSV", fleet.prefix);
            assertEquals(FleetGoal.ATTACK, fleet.goal);
            // Only the enemy side is expected to use the default AI; the player side must not.
            assertEquals(side == FleetSide.ENEMY, fleet.useDefaultAI);
            assertEquals(10, fleet.commandPoints);
            assertEquals("Arconian海军研究与开发部门", fleet.tagline);
        }
        assertEquals(3, api.getBriefingItems().size());
        // The nebula checks below use these extents: x within 12000 and y within 9000 of the
        // origin.
        assertArrayEquals(new float[] {-12000, 12000, -9000, 9000}, api.getMap());
        assertEquals(7, api.getNebulae().size());
        // The first two nebulae are fixed, mirrored 300 to either side of the origin with size
        // 1000. The other five are only range-checked, with size from 100 inclusive to 500
        // exclusive, so their exact values are not pinned.
        assertArrayEquals(new float[] {-300, 0, 1000}, api.getNebulae().get(0));
        assertArrayEquals(new float[] {300, 0, 1000}, api.getNebulae().get(1));
        for (float[] n : api.getNebulae().subList(2, 7)) {
            assertTrue(Math.abs(n[0]) <= 12000 && Math.abs(n[1]) <= 9000 && n[2] >= 100 && n[2] < 500);
        }
    }

    @Test
    void test2DefinesBothFleetsTheBriefingAndTheMap() {
        MissionDefinitionAPI api = new MissionDefinitionAPI();
        new data.missions.TSC_TEST2.MissionDefinition().defineMission(api);
        assertFleetsBriefingAndMap(api);
        assertEquals("[TSC_Claymore_Attack CSV Thomas the Pain Engine *, TSC_Atlatl_Assault CSV Thousand Cuts, "
                + "TSC_Halberd_Strike CSV Nemo's Nightmare, TSC_Forgeship_Siege CSV That's no Moon]",
                ships(api.getFleet(FleetSide.PLAYER)).toString());
        assertEquals("[remnant_station2_Standard CSV Practice Target *]", ships(api.getFleet(FleetSide.ENEMY)).toString());
    }

    @Test
    void test3DefinesBothFleetsTheBriefingAndTheMap() {
        MissionDefinitionAPI api = new MissionDefinitionAPI();
        new data.missions.TSC_TEST3.MissionDefinition().defineMission(api);
        assertFleetsBriefingAndMap(api);
        String atlatls = "TSC_Atlatl_Assault CSV Mantlets Forever *, TSC_Atlatl_Assault CSV Thousand Cuts, "
                + "TSC_Atlatl_Assault CSV Queen of Blades, TSC_Atlatl_Assault CSV Not the Bees";
        // In TEST3 both sides field the same four Atlatls in the same order, with the first one as
        // flagship.
        assertEquals("[" + atlatls + "]", ships(api.getFleet(FleetSide.PLAYER)).toString());
        assertEquals("[" + atlatls + "]", ships(api.getFleet(FleetSide.ENEMY)).toString());
    }
}
