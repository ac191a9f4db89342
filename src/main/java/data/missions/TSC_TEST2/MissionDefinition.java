/*
 * Sets up a test battle where four player ships face a single enemy station hull on a 24000 by
 * 18000 map. For each side, the first ship is the only one added with true as the last argument.
 * Two nebulae are fixed near the centre and five are placed at random.
 */
package data.missions.TSC_TEST2;

import com.fs.starfarer.api.fleet.FleetGoal;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.mission.FleetSide;
import com.fs.starfarer.api.mission.MissionDefinitionAPI;
import com.fs.starfarer.api.mission.MissionDefinitionPlugin;

public class MissionDefinition implements MissionDefinitionPlugin {
	@Override
	public void defineMission(MissionDefinitionAPI api) {
		api.initFleet(FleetSide.PLAYER, "CSV", FleetGoal.ATTACK, false, 10);
		api.initFleet(FleetSide.ENEMY, "CSV", FleetGoal.ATTACK, true, 10);

		api.setFleetTagline(FleetSide.PLAYER, "Arconian海军研究与开发部门");
		api.setFleetTagline(FleetSide.ENEMY, "Arconian海军研究与开发部门");

		api.addBriefingItem("击败所有敌人");
		api.addBriefingItem("保持意识并仔细观察。");
		api.addBriefingItem("记得写下任何潜在的可被利用漏洞与bug。");

		// Set up the player's fleet.
		api.addToFleet(FleetSide.PLAYER, "TSC_Claymore_Attack", FleetMemberType.SHIP, "CSV Thomas the Pain Engine", true);
		api.addToFleet(FleetSide.PLAYER, "TSC_Atlatl_Assault", FleetMemberType.SHIP, "CSV Thousand Cuts", false);
		api.addToFleet(FleetSide.PLAYER, "TSC_Halberd_Strike", FleetMemberType.SHIP, "CSV Nemo's Nightmare", false);
		api.addToFleet(FleetSide.PLAYER, "TSC_Forgeship_Siege", FleetMemberType.SHIP, "CSV That's no Moon", false);
	
		// Set up the enemy fleet.
		api.addToFleet(FleetSide.ENEMY, "remnant_station2_Standard", FleetMemberType.SHIP, "CSV Practice Target", true);

		float width = 24000f;
		float height = 18000f;
		
		// The bounds are symmetric about zero, so with width 24000 and height 18000 the map spans
		// x from -12000 to 12000 and y from -9000 to 9000.
		api.initMap(-width/2f, width/2f, -height/2f, height/2f);
		float minX = -width/2;
		float minY = -height/2;
		
		api.addNebula(minX + width * .5f - 300, minY + height * .5f, 1000);
		api.addNebula(minX + width * .5f + 300, minY + height * .5f, 1000);
		int nebCount = 5;
		for (int i = 0; i < nebCount; i++) {
			// Math.random() lies in [0, 1), so each random nebula gets a radius from 100 up to but
			// not including 500. Its centre can fall anywhere within the map bounds, so the layout
			// differs from run to run.
			float searchRadius = 100f + (float) Math.random() * 400f;
			api.addNebula(
					(float) Math.random() * width - width / 2,
					(float) Math.random() * height - height / 2,
					searchRadius);
		}
		
	}

}
