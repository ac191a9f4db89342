/*
 * Sets up a mirror-match test battle in which both sides field the same four-ship list of one
 * variant, with the same names. Only the first ship of each side is passed true. The map and
 * nebula layout match the other test mission: 24000 by 18000, with two fixed central nebulae and
 * five random ones.
 */
package data.missions.TSC_TEST3;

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
		api.addToFleet(FleetSide.PLAYER, "TSC_Atlatl_Assault", FleetMemberType.SHIP, "CSV Mantlets Forever", true);
		api.addToFleet(FleetSide.PLAYER, "TSC_Atlatl_Assault", FleetMemberType.SHIP, "CSV Thousand Cuts", false);
		api.addToFleet(FleetSide.PLAYER, "TSC_Atlatl_Assault", FleetMemberType.SHIP, "CSV Queen of Blades", false);
		api.addToFleet(FleetSide.PLAYER, "TSC_Atlatl_Assault", FleetMemberType.SHIP, "CSV Not the Bees", false);

		// Set up the enemy fleet.
		api.addToFleet(FleetSide.ENEMY, "TSC_Atlatl_Assault", FleetMemberType.SHIP, "CSV Mantlets Forever", true);
		api.addToFleet(FleetSide.ENEMY, "TSC_Atlatl_Assault", FleetMemberType.SHIP, "CSV Thousand Cuts", false);
		api.addToFleet(FleetSide.ENEMY, "TSC_Atlatl_Assault", FleetMemberType.SHIP, "CSV Queen of Blades", false);
		api.addToFleet(FleetSide.ENEMY, "TSC_Atlatl_Assault", FleetMemberType.SHIP, "CSV Not the Bees", false);

		float width = 24000f;
		float height = 18000f;
		
		api.initMap(-width/2f, width/2f, -height/2f, height/2f);
		float minX = -width/2;
		float minY = -height/2;
		
		// minX + width * .5 is -12000 + 12000 = 0, and likewise for y, so these two nebulae of
		// radius 1000 sit at (-300, 0) and (300, 0) and overlap across the map centre.
		api.addNebula(minX + width * .5f - 300, minY + height * .5f, 1000);
		api.addNebula(minX + width * .5f + 300, minY + height * .5f, 1000);
		int nebCount = 5;
		for (int i = 0; i < nebCount; i++) {
			float searchRadius = 100f + (float) Math.random() * 400f;
			api.addNebula(
					(float) Math.random() * width - width / 2,
					(float) Math.random() * height - height / 2,
					searchRadius);
		}

	}

}
