package data.scripts.world.Coalition;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CustomCampaignEntityAPI;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.impl.campaign.events.OfficerManagerEvent;
import com.fs.starfarer.api.impl.campaign.fleets.FleetFactoryV3;
import com.fs.starfarer.api.impl.campaign.procgen.Constellation;
import com.fs.starfarer.api.impl.campaign.procgen.NameGenData;
import com.fs.starfarer.api.impl.campaign.procgen.NebulaEditor;
import com.fs.starfarer.api.impl.campaign.procgen.ProcgenUsedNames;
import com.fs.starfarer.api.impl.campaign.procgen.StarAge;
import com.fs.starfarer.api.impl.campaign.procgen.StarSystemGenerator;
import com.fs.starfarer.api.impl.campaign.procgen.themes.RemnantStationFleetManager;
import com.fs.starfarer.api.impl.campaign.procgen.themes.RemnantThemeGenerator;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special.ShipRecoverySpecial;
import com.fs.starfarer.api.impl.campaign.terrain.DebrisFieldTerrainPlugin;
import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;
import com.fs.starfarer.api.util.Misc;

import data.scripts.world.TSC_AddDerelict;

import java.awt.Color;
import java.util.List;
import java.util.Random;

/**
 * Builds a nebula constellation of three systems, Alpha, Beta and Gamma, under one name picked
 * from a list. Beta holds six Remnant battlestations, derelicts, debris, a habitable planet and a
 * hyperspace warning beacon.
 */
public class TSC_Anomaly {
	
		//Setting up the randomness.
		Random characterSaveSeed = StarSystemGenerator.random; //Use the master seed to initialize this separate Random instance.

		/**
		 * The seed is drawn from StarSystemGenerator.random, which advances the master generator.
		 * Creating this object at a different point in sector generation changes the name,
		 * position and age chosen here and the draws made after it.
		 */
		Random random = new Random(characterSaveSeed.nextLong());

		//This will technically provide a random float value which defines where in the radius it's located.
		float selector = random.nextFloat();
		//The maximum and minimum offset in the X and Y coordinates respectively.
		float spawnXradius = 25000f;
		float spawnYradius = 15000f;
		
		/**
		 * This shift applies to all three stars. Each star sits at hsLocation plus this offset
		 * plus its own small A1, A2 or A3 offset, which keeps the systems clustered.
		 */
		float spawnXoffset = -40000f;
		float spawnYoffset = -25000f;
		
		//Two radius squared values multiplied by the selector.
		float selectionXradiusSq = selector * spawnXradius * spawnXradius;
		float selectionYradiusSq = selector * spawnYradius * spawnYradius;

		//Let's get a random angle from 0 - 360 degrees.
		float selectionAngle = random.nextFloat() * 360;

		/**
		 * The radius factor is sqrt(selector), so for selector 0.25 the X distance is at most 0.5
		 * * 25000 = 12500 and the Y distance at most 7500. The points fill an ellipse with
		 * semi-axes 25000 and 15000.
		 */
		public float hsLocationX = (float)(Math.sqrt(selectionXradiusSq) * Math.cos(Math.toRadians(selectionAngle)));
		public float hsLocationY = (float)(Math.sqrt(selectionYradiusSq) * Math.sin(Math.toRadians(selectionAngle)));
		
		/**
		 * Math.random is not tied to the sector seed, so the per-star offsets differ between runs
		 * with the same seed. Alpha gets X in [-1000, 1000) and Y in (1000, 2000].
		 */
		float A1Xoffset = (float)(-1000f + Math.random() * 2000f);
		float A1Yoffset = (float)(2000f + Math.random() * -1000f);
		
		/**
		 * Beta gets X in (-3000, -2000] and Y in (-3000, -1000].
		 */
		float A2Xoffset = (float)(-2000f + Math.random() * -1000f);
		float A2Yoffset = (float)(-1000f + Math.random() * -2000f);
		
		/**
		 * Gamma gets X and Y in [1500, 3000).
		 */
		float A3Xoffset = (float)(1500f + Math.random() * 1500f);
		float A3Yoffset = (float)(1500f + Math.random() * 1500f);
		
	
		//Here we generate a random name for the system.
		String[] starNames = {"Al-Gaib",
			"Naib",
			"Sayyadina",
			"Kodiak",
			"Rolante",
			"Algol",
			"Sanctuary",
			"Coroz",
			"Zaelit",
			"Omega"
			};
	
		/**
		 * This draw comes after selector from the same Random. Adding draws before it changes
		 * which name a given seed picks.
		 */
		int nameSelector = random.nextInt(starNames.length);
		public String StarName = starNames[nameSelector];
		
	// ### VARIABLES TO BE CHANGED FOR SYSTEM VERSION #### #### #### #### ####	
		
		public static final String TSC_REMNANT_STATION_ShipID = "remnant_station2_Standard";
		
		/**
		 * Every station commander in generate is created at this level.
		 */
		public static int level = 20;
		
		/**
		 * This sets Beta's star radius and is also the base of the orbit band used for stations,
		 * derelicts and debris.
		 */
		public static float radius_star = 300f;
		public static float radius_station = 3000f;
		public static float radius_variation = 1000f;
		
		/**
		 * These drive the drop rolls for every debris field. Being static, they are shared by all
		 * instances.
		 */
		public static float debris_value = 200f;
		public static float debris_chance = 50f;		
		
		public static String debris_loot01 = "high_weapons2";
		public static String debris_loot02 = "high_weapons1";
		public static String debris_loot03 = "freighter_cargo";
		public static String debris_special = "TSC_blackbox";

	/**
	 * Each system gets its star, then its contents, then jump points, and is cleared from the
	 * hyperspace nebula last.
	 */
	public void generate(SectorAPI sector) {
		
		Global.getSector().getHyperspace();
		 StarAge TSC_constellation_Age = StarAge.ANY;
		// The same selector also sets the position, so age follows distance. Below 0.33 is YOUNG,
		// 0.33 up to 0.66 is AVERAGE, and 0.66 or more is OLD. StarAge.ANY is always replaced.
		if (selector < 0.33f) { TSC_constellation_Age = StarAge.YOUNG;}
		if (selector >= 0.33f && selector < 0.66f) { TSC_constellation_Age = StarAge.AVERAGE;}
		if (selector >= 0.66f) { TSC_constellation_Age = StarAge.OLD;}
		
		//Set up the constellation:
		Constellation TSC_constellation_Anomaly = new Constellation(Constellation.ConstellationType.NEBULA, TSC_constellation_Age);
				
		//in order to set the system's proper name we need to change the constellation name as well.
		NameGenData data1 = new NameGenData("null","null");
		// The constellation takes the same base name as StarName, so it matches the system names.
		ProcgenUsedNames.NamePick constname = new ProcgenUsedNames.NamePick(data1,starNames[nameSelector],"null");
		TSC_constellation_Anomaly.setNamePick(constname);
		
		// Create systems
		StarSystemAPI TSC_system_Anomaly_I = sector.createStarSystem("Alpha "+StarName);
		StarSystemAPI TSC_system_Anomaly_II = sector.createStarSystem("Beta "+StarName);
		StarSystemAPI TSC_system_Anomaly_III = sector.createStarSystem("Gamma "+StarName);
		
		// These lookups rely on the names passed to createStarSystem just above.
		TSC_constellation_Anomaly.getSystems().add(sector.getStarSystem("Alpha "+StarName));
		TSC_constellation_Anomaly.getSystems().add(sector.getStarSystem("Beta "+StarName));
		TSC_constellation_Anomaly.getSystems().add(sector.getStarSystem("Gamma "+StarName));
		
		sector.getStarSystem("Alpha "+StarName).setConstellation(TSC_constellation_Anomaly);
		sector.getStarSystem("Beta "+StarName).setConstellation(TSC_constellation_Anomaly);
		sector.getStarSystem("Gamma "+StarName).setConstellation(TSC_constellation_Anomaly);
		
		//SYSTEM I
		
		//set background
		TSC_system_Anomaly_I.setBackgroundTextureFilename("graphics/backgrounds/background1.jpg");
		
		// Create the star
		PlanetAPI Anomaly_I_star = TSC_system_Anomaly_I.initStar(
				"Alpha "+StarName, // unique id this star, included in case there are two stars in system e.g. a binary star
				"star_yellow", // id in planets.json
				675f, // radius (in pixels at default zoom)
				hsLocationX + spawnXoffset + A1Xoffset, // location (in px)
				hsLocationY + spawnYoffset + A1Yoffset,
				450f);
		TSC_system_Anomaly_I.setLightColor(new Color(255, 225, 205)); // light color in entire system, affects all entities
		
		Anomaly_I_star.setName("Alpha "+StarName);
		// The display name is set after initStar, which gives the star the id "Alpha " + StarName.
		TSC_system_Anomaly_I.setName("Alpha "+StarName+" Star System");

		//Add the nebula sprites required for nebula terrain to render.
		StarSystemGenerator.addSystemwideNebula(TSC_system_Anomaly_I, TSC_constellation_Age);
		
	    // Generates a bunch of planets, gas giants, random asteroid belts for the system.
	    // Location is determined based on generated planets.
		StarSystemGenerator.addOrbitingEntities(TSC_system_Anomaly_I, Anomaly_I_star, TSC_constellation_Age, 5, 11, 2700, 0, true);
		
		// Add hyperspace points.
		TSC_system_Anomaly_I.autogenerateHyperspaceJumpPoints(true, true);
		
		//Add stable locations to system.
		addStableLocations(TSC_system_Anomaly_I, 3);
		
		//Clear the hyperspace nebula around the system
				cleanup(TSC_system_Anomaly_I);
				
		
		//SYSTEM II
				//set background
				TSC_system_Anomaly_II.setBackgroundTextureFilename("graphics/backgrounds/background6.jpg");
				
				// Create the star
				PlanetAPI Anomaly_II_star = TSC_system_Anomaly_II.initStar(
						"Beta "+StarName, // unique id this star, included in case there are two stars in system e.g. a binary star
						"star_red_dwarf", // id in planets.json
						radius_star, // radius (in pixels at default zoom)
						hsLocationX + spawnXoffset + A2Xoffset, // location (in px)
						hsLocationY + spawnYoffset + A2Yoffset,
						275f);
				TSC_system_Anomaly_II.setLightColor(new Color(255, 225, 205)); // light color in entire system, affects all entities
				
				Anomaly_II_star.setName("Beta "+StarName);
				TSC_system_Anomaly_II.setName("Beta "+StarName+" Star System");
				
				//
				//Creation of Dyson Bubble Objects
				//
				
				// Creates the front layer of the Dyson Bubble, orbiting the star.
				  SectorEntityToken TSC_DysonBubble_Front = TSC_system_Anomaly_II.addCustomEntity("TSC_DysonBubble_Front", "Dyson Bubble", "TSC_DysonBubble_Front", null);
				    // With orbit radius 0 the bubble sits on the star and only turns. Front and
				    // back share the 220-day period so the two layers stay aligned.
				    TSC_DysonBubble_Front.setCircularOrbit(Anomaly_II_star, 0f, 0f, 220f); 
				    TSC_DysonBubble_Front.setCustomDescriptionId("TSC_DysonBubble");
				    
				//Creates the back layer; together with the front it gives the 2 layer 3D look.
				  SectorEntityToken TSC_DysonBubble_Back = TSC_system_Anomaly_II.addCustomEntity("TSC_DysonBubble_Back", "Dyson Bubble", "TSC_DysonBubble_Back", null);
				    // The period must stay equal to the front layer's for the layered look to
				    // hold.
				    TSC_DysonBubble_Back.setCircularOrbit(Anomaly_II_star, 0f, 0f, 220f);   
				    
				
				//Stable locations
				
				SectorEntityToken Anomaly_II_loc01 = TSC_system_Anomaly_II.addCustomEntity("Anomaly_II_loc01", null, "stable_location", null); 
				// The two stable locations are 180 degrees apart, at 60 and 240, on the same 750
				// radius and 100-day period.
				Anomaly_II_loc01.setCircularOrbitPointingDown( Anomaly_II_star , 60f, 750, 100 ); 
				SectorEntityToken Anomaly_II_loc02 = TSC_system_Anomaly_II.addCustomEntity("Anomaly_II_loc02", null, "stable_location", null); 
				Anomaly_II_loc02.setCircularOrbitPointingDown( Anomaly_II_star , 240f, 750, 100 ); 
				

				//Creation of the primary stations
				
				
				//Spawning 6 remnant stations in orbit around the star.
				//
				//
				//                Station 1
				//
				//
				
				
				FleetMemberAPI member1 = Global.getFactory().createFleetMember(FleetMemberType.SHIP, TSC_REMNANT_STATION_ShipID);
				member1.getRepairTracker().setCR(member1.getRepairTracker().getMaxCR()); // always deployed at full CR
				CampaignFleetAPI fleet1 = FleetFactoryV3.createEmptyFleet("remnant", "battlestation", null);
				


				// The orbit radius lies in [3300, 4300) with the default statics: star 300, plus
				// 3000, plus up to 1000. Derelicts and debris fields use the same band.
				float radius_fleet1 = radius_star + radius_station + (radius_variation * (float)Math.random());
		
			    fleet1.getFleetData().addFleetMember(member1); 
			    fleet1.getMemoryWithoutUpdate().set("$cfai_makeAggressive", true);
			    fleet1.getMemoryWithoutUpdate().set("$cfai_noJump", true);
			    fleet1.getMemoryWithoutUpdate().set("$cfai_makeAllowDisengage", true);
			    fleet1.setStationMode(true);
		        RemnantThemeGenerator.addRemnantStationInteractionConfig(fleet1);
		           
		        TSC_system_Anomaly_II.addEntity(fleet1); 
			    // Abilities are cleared after the fleet is added, and only the transponder is
			    // added back and switched on.
			    fleet1.clearAbilities();
			    fleet1.addAbility("transponder");
			    fleet1.getAbility("transponder").activate();
			    // This is a flat +1000 under the key "gen".
			    fleet1.getDetectedRangeMod().modifyFlat("gen", 1000f);

			    // init the fleet orbit here
				fleet1.setCircularOrbitWithSpin(Anomaly_II_star,  0f + (float)Math.random() * 5f, radius_fleet1 , 200, 60, 60);
		  
		        // The AI is cleared after the orbit is set, so nothing moves the station off its
		        // orbit.
		        fleet1.setAI(null);

			    PersonAPI commander1 = OfficerManagerEvent.createOfficer(Global.getSector().getFaction("remnant"), level, true);
				// This skill is set before addCommanderSkills, which draws from the seeded random
				// for further skills.
				commander1.getStats().setSkillLevel("gunnery_implants", 3);
				FleetFactoryV3.addCommanderSkills(commander1, fleet1, random);
				fleet1.setCommander(commander1);
				// The station is the fleet's only member, so it is the flagship that receives the
				// captain.
				fleet1.getFlagship().setCaptain(commander1);
				
				//
				//
				//                Station 2
				//
				//
			
					
				FleetMemberAPI member2 = Global.getFactory().createFleetMember(FleetMemberType.SHIP, TSC_REMNANT_STATION_ShipID);
				member2.getRepairTracker().setCR(member2.getRepairTracker().getMaxCR()); // always deployed at full CR
				CampaignFleetAPI fleet2 = FleetFactoryV3.createEmptyFleet("remnant", "battlestation", null);
				

				float radius_fleet2 = radius_star + radius_station + (radius_variation * (float)Math.random());
		
			    fleet2.getFleetData().addFleetMember(member2); 
			    fleet2.getMemoryWithoutUpdate().set("$cfai_makeAggressive", true);
			    fleet2.getMemoryWithoutUpdate().set("$cfai_noJump", true);
			    fleet2.getMemoryWithoutUpdate().set("$cfai_makeAllowDisengage", true);
			    fleet2.setStationMode(true);
		        RemnantThemeGenerator.addRemnantStationInteractionConfig(fleet2);
		           
		        TSC_system_Anomaly_II.addEntity(fleet2); 
			    fleet2.clearAbilities();
			    fleet2.addAbility("transponder");
			    fleet2.getAbility("transponder").activate();
			    fleet2.getDetectedRangeMod().modifyFlat("gen", 1000f);

			    // init the fleet orbit here
				fleet2.setCircularOrbitWithSpin(Anomaly_II_star,  60f + (float)Math.random() * 5f, radius_fleet2 , 200, 60, 60);
		  
		        fleet2.setAI(null);

			    PersonAPI commander2 = OfficerManagerEvent.createOfficer(Global.getSector().getFaction("remnant"), level, true);
				commander2.getStats().setSkillLevel("gunnery_implants", 3);
				FleetFactoryV3.addCommanderSkills(commander2, fleet2, random);
				fleet2.setCommander(commander2);
				fleet2.getFlagship().setCaptain(commander2);
				
				//
				//
				//                Station 3
				//
				//
					
				FleetMemberAPI member3 = Global.getFactory().createFleetMember(FleetMemberType.SHIP, TSC_REMNANT_STATION_ShipID);
				member3.getRepairTracker().setCR(member3.getRepairTracker().getMaxCR()); // always deployed at full CR
				CampaignFleetAPI fleet3 = FleetFactoryV3.createEmptyFleet("remnant", "battlestation", null);
				

				float radius_fleet3 = radius_star + radius_station + (radius_variation * (float)Math.random());
			    

			    fleet3.getFleetData().addFleetMember(member3); 
			    fleet3.getMemoryWithoutUpdate().set("$cfai_makeAggressive", true);
			    fleet3.getMemoryWithoutUpdate().set("$cfai_noJump", true);
			    fleet3.getMemoryWithoutUpdate().set("$cfai_makeAllowDisengage", true);
			    fleet3.setStationMode(true);
		        RemnantThemeGenerator.addRemnantStationInteractionConfig(fleet3);
		           
		        TSC_system_Anomaly_II.addEntity(fleet3); 
			    fleet3.clearAbilities();
			    fleet3.addAbility("transponder");
			    fleet3.getAbility("transponder").activate();
			    fleet3.getDetectedRangeMod().modifyFlat("gen", 1000f);

			    // init the fleet orbit here
				fleet3.setCircularOrbitWithSpin(Anomaly_II_star,  120f + (float)Math.random() * 5f, radius_fleet3 , 200, 60, 60);
		  
		        fleet3.setAI(null);

			    PersonAPI commander3 = OfficerManagerEvent.createOfficer(Global.getSector().getFaction("remnant"), level, true);
				commander3.getStats().setSkillLevel("gunnery_implants", 3);
				FleetFactoryV3.addCommanderSkills(commander3, fleet3, random);
				fleet3.setCommander(commander3);
				fleet3.getFlagship().setCaptain(commander3);
				
				//
				//
				//                Station 4
				//
				//
					
				FleetMemberAPI member4 = Global.getFactory().createFleetMember(FleetMemberType.SHIP, TSC_REMNANT_STATION_ShipID);
				member4.getRepairTracker().setCR(member4.getRepairTracker().getMaxCR()); // always deployed at full CR
				CampaignFleetAPI fleet4 = FleetFactoryV3.createEmptyFleet("remnant", "battlestation", null);
				

				float radius_fleet4 = radius_star + radius_station + (radius_variation * (float)Math.random());
			    

			    fleet4.getFleetData().addFleetMember(member4); 
			    fleet4.getMemoryWithoutUpdate().set("$cfai_makeAggressive", true);
			    fleet4.getMemoryWithoutUpdate().set("$cfai_noJump", true);
			    fleet4.getMemoryWithoutUpdate().set("$cfai_makeAllowDisengage", true);
			    fleet4.setStationMode(true);
		        RemnantThemeGenerator.addRemnantStationInteractionConfig(fleet4);
		           
		        TSC_system_Anomaly_II.addEntity(fleet4); 
			    fleet4.clearAbilities();
			    fleet4.addAbility("transponder");
			    fleet4.getAbility("transponder").activate();
			    fleet4.getDetectedRangeMod().modifyFlat("gen", 1000f);

			    // init the fleet orbit here
				fleet4.setCircularOrbitWithSpin(Anomaly_II_star,  180f + (float)Math.random() * 5f, radius_fleet4 , 200, 60, 60);
		  
		        fleet4.setAI(null);

			    PersonAPI commander4 = OfficerManagerEvent.createOfficer(Global.getSector().getFaction("remnant"), level, true);
				commander4.getStats().setSkillLevel("gunnery_implants", 3);
				FleetFactoryV3.addCommanderSkills(commander4, fleet4, random);
				fleet4.setCommander(commander4);
				fleet4.getFlagship().setCaptain(commander4);
				
				//
				//
				//                Station 5
				//
				//
					
				FleetMemberAPI member5 = Global.getFactory().createFleetMember(FleetMemberType.SHIP, TSC_REMNANT_STATION_ShipID);
				member5.getRepairTracker().setCR(member5.getRepairTracker().getMaxCR()); // always deployed at full CR
				CampaignFleetAPI fleet5 = FleetFactoryV3.createEmptyFleet("remnant", "battlestation", null);
				

				float radius_fleet5 = radius_star + radius_station + (radius_variation * (float)Math.random());
			
			    fleet5.getFleetData().addFleetMember(member5); 
			    fleet5.getMemoryWithoutUpdate().set("$cfai_makeAggressive", true);
			    fleet5.getMemoryWithoutUpdate().set("$cfai_noJump", true);
			    fleet5.getMemoryWithoutUpdate().set("$cfai_makeAllowDisengage", true);
			    fleet5.setStationMode(true);
		        RemnantThemeGenerator.addRemnantStationInteractionConfig(fleet5);
		           
		        TSC_system_Anomaly_II.addEntity(fleet5); 
			    fleet5.clearAbilities();
			    fleet5.addAbility("transponder");
			    fleet5.getAbility("transponder").activate();
			    fleet5.getDetectedRangeMod().modifyFlat("gen", 1000f);

			    // init the fleet orbit here
				fleet5.setCircularOrbitWithSpin(Anomaly_II_star,  240f + (float)Math.random() * 5f, radius_fleet5, 200, 60, 60);
		  
		        fleet5.setAI(null);

			    PersonAPI commander5 = OfficerManagerEvent.createOfficer(Global.getSector().getFaction("remnant"), level, true);
				commander5.getStats().setSkillLevel("gunnery_implants", 3);
				FleetFactoryV3.addCommanderSkills(commander5, fleet5, random);
				fleet5.setCommander(commander5);
				fleet5.getFlagship().setCaptain(commander5);
				
				//
				//
				//                Station 6
				//
				//
					
				FleetMemberAPI member6 = Global.getFactory().createFleetMember(FleetMemberType.SHIP, TSC_REMNANT_STATION_ShipID);
				member6.getRepairTracker().setCR(member6.getRepairTracker().getMaxCR()); // always deployed at full CR
				CampaignFleetAPI fleet6 = FleetFactoryV3.createEmptyFleet("remnant", "battlestation", null);
				
				float radius_fleet6 = radius_star + radius_station + (radius_variation * (float)Math.random());
				
			    fleet6.getFleetData().addFleetMember(member6); 
			    fleet6.getMemoryWithoutUpdate().set("$cfai_makeAggressive", true);
			    fleet6.getMemoryWithoutUpdate().set("$cfai_noJump", true);
			    fleet6.getMemoryWithoutUpdate().set("$cfai_makeAllowDisengage", true);
			    fleet6.setStationMode(true);
		        RemnantThemeGenerator.addRemnantStationInteractionConfig(fleet6);
		           
		        TSC_system_Anomaly_II.addEntity(fleet6); 
			    fleet6.clearAbilities();
			    fleet6.addAbility("transponder");
			    fleet6.getAbility("transponder").activate();
			    fleet6.getDetectedRangeMod().modifyFlat("gen", 1000f);

			    // init the fleet orbit here
				fleet6.setCircularOrbitWithSpin(Anomaly_II_star,  300f + (float)Math.random() * 5f, radius_fleet6 , 200, 60, 60);
		  
		        fleet6.setAI(null);

			    PersonAPI commander6 = OfficerManagerEvent.createOfficer(Global.getSector().getFaction("remnant"), level, true);
				commander6.getStats().setSkillLevel("gunnery_implants", 3);
				FleetFactoryV3.addCommanderSkills(commander6, fleet6, random);
				fleet6.setCommander(commander6);
				fleet6.getFlagship().setCaptain(commander6);
				
				
				//Derelict ships orbiting the star.
				
				TSC_AddDerelict.addDerelict(TSC_system_Anomaly_II, Anomaly_II_star, "TSC_Halberd_Vanguard", ShipRecoverySpecial.ShipCondition.WRECKED, radius_star + radius_station + (radius_variation * (float)Math.random()), true);
				TSC_AddDerelict.addDerelict(TSC_system_Anomaly_II, Anomaly_II_star, "TSC_Atlatl_Vanguard", ShipRecoverySpecial.ShipCondition.BATTERED, radius_star + radius_station + (radius_variation * (float)Math.random()), true);
				TSC_AddDerelict.addDerelict(TSC_system_Anomaly_II, Anomaly_II_star, "TSC_Amentum_Vanguard", ShipRecoverySpecial.ShipCondition.AVERAGE, radius_star + radius_station + (radius_variation * (float)Math.random()), true);
				TSC_AddDerelict.addDerelict(TSC_system_Anomaly_II, Anomaly_II_star, "TSC_Angon_Tanker_Heavy", ShipRecoverySpecial.ShipCondition.BATTERED, radius_star + radius_station + (radius_variation * (float)Math.random()), true);
				TSC_AddDerelict.addDerelict(TSC_system_Anomaly_II, Anomaly_II_star, "TSC_Kestros_Vanguard", ShipRecoverySpecial.ShipCondition.WRECKED, radius_star + radius_station + (radius_variation * (float)Math.random()), true);
				
				// These two use false for the last argument, while the TSC hulls above use true.
				TSC_AddDerelict.addDerelict(TSC_system_Anomaly_II, Anomaly_II_star, "brilliant_Standard", ShipRecoverySpecial.ShipCondition.WRECKED, radius_star + radius_station + (radius_variation * (float)Math.random()), false);
				TSC_AddDerelict.addDerelict(TSC_system_Anomaly_II, Anomaly_II_star, "radiant_Strike", ShipRecoverySpecial.ShipCondition.BATTERED, radius_star + radius_station + (radius_variation * (float)Math.random()), false);
				
				//
				//DEBRIS FIELDS ######## ######## ######### ########## ########## ##########
				//																			 
				
				// Add a debris field
				DebrisFieldTerrainPlugin.DebrisFieldParams params01 = new DebrisFieldTerrainPlugin.DebrisFieldParams(
						//Field radius:
						(float) (350f + Math.random() * 75f), // field radius - should not go above 1000 for performance reasons
						1f, // density, visual - affects number of debris pieces
						10000000f, // duration in days
						0f); // days the field will keep generating glowing pieces
				params01.source = DebrisFieldTerrainPlugin.DebrisFieldSource.MIXED;
				params01.baseSalvageXP = 250; // base salvage XP
				
				// The radius is 350 to 425. The 10,000,000-day duration keeps the field for the
				// life of a save.
				DebrisFieldTerrainPlugin.DebrisFieldParams params02 = new DebrisFieldTerrainPlugin.DebrisFieldParams(
						//Field radius:
						(float) (350f + Math.random() * 75f), // field radius - should not go above 1000 for performance reasons
						1f, // density, visual - affects number of debris pieces
						10000000f, // duration in days
						0f); // days the field will keep generating glowing pieces
				params02.source = DebrisFieldTerrainPlugin.DebrisFieldSource.MIXED;
				params02.baseSalvageXP = 250; // base salvage XP
				
				DebrisFieldTerrainPlugin.DebrisFieldParams params03 = new DebrisFieldTerrainPlugin.DebrisFieldParams(
						//Field radius:
						(float) (350f + Math.random() * 75f), // field radius - should not go above 1000 for performance reasons
						1f, // density, visual - affects number of debris pieces
						10000000f, // duration in days
						0f); // days the field will keep generating glowing pieces
				params03.source = DebrisFieldTerrainPlugin.DebrisFieldSource.MIXED;
				params03.baseSalvageXP = 250; // base salvage XP
				
				// The field is placed with the master seed, unlike the Math.random values used for
				// its size and drops.
				SectorEntityToken Anomaly_Debris01 = Misc.addDebrisField(TSC_system_Anomaly_II, params01, StarSystemGenerator.random);
				// The drop chance is an int from 50 to 99 with debris_chance 50. The value is an
				// int from 0 to 199 with debris_value 200.
				Anomaly_Debris01.addDropRandom(debris_loot01, (int) ((100f-debris_chance)+(Math.random() * debris_chance)), (int) (Math.random() * debris_value));
				Anomaly_Debris01.addDropRandom(debris_loot02, (int) ((100f-debris_chance)+(Math.random() * debris_chance)), (int) (Math.random() * debris_value));
				Anomaly_Debris01.addDropRandom(debris_loot03, (int) ((100f-debris_chance)+(Math.random() * debris_chance)), (int) (Math.random() * debris_value));
				
				Anomaly_Debris01.setSensorProfile(null);
				Anomaly_Debris01.setDiscoverable(true);
				
				// The three fields start at 0–15, 30–60 and 75–90 degrees on a shared 320-day
				// period, so they keep those angular gaps.
				Anomaly_Debris01.setCircularOrbit(Anomaly_II_star, (float) Math.random() * 15f, (radius_star + radius_station + (radius_variation * (float)Math.random())), 320f);
				
				
				SectorEntityToken Anomaly_Debris02 = Misc.addDebrisField(TSC_system_Anomaly_II, params02, StarSystemGenerator.random);
				Anomaly_Debris02.addDropRandom(debris_loot01, (int) ((100f-debris_chance)+(Math.random() * debris_chance)), (int) (Math.random() * debris_value));
				Anomaly_Debris02.addDropRandom(debris_loot02, (int) ((100f-debris_chance)+(Math.random() * debris_chance)), (int) (Math.random() * debris_value));
				Anomaly_Debris02.addDropRandom(debris_loot03, (int) ((100f-debris_chance)+(Math.random() * debris_chance)), (int) (Math.random() * debris_value));
				
				Anomaly_Debris02.setSensorProfile(null);
				Anomaly_Debris02.setDiscoverable(true);
				
				Anomaly_Debris02.setCircularOrbit(Anomaly_II_star, 30f + (float) Math.random() * 30f, radius_star + radius_station + (radius_variation * (float)Math.random()), 320f);
				
				SectorEntityToken Anomaly_Debris03 = Misc.addDebrisField(TSC_system_Anomaly_II, params03, StarSystemGenerator.random);
				Anomaly_Debris03.addDropRandom(debris_loot01, (int) ((100f-debris_chance)+(Math.random() * debris_chance)), (int) (Math.random() * debris_value));
				Anomaly_Debris03.addDropRandom(debris_loot02, (int) ((100f-debris_chance)+(Math.random() * debris_chance)), (int) (Math.random() * debris_value));
				Anomaly_Debris03.addDropRandom(debris_loot03, (int) ((100f-debris_chance)+(Math.random() * debris_chance)), (int) (Math.random() * debris_value));
				
				Anomaly_Debris03.setSensorProfile(null);
				Anomaly_Debris03.setDiscoverable(true);
				
				Anomaly_Debris03.setCircularOrbit(Anomaly_II_star, 75f + (float) Math.random() * 15f, radius_star + radius_station + (radius_variation * (float)Math.random()), 320f);
				
				
				
				///HABITABLE PLANET
				
				// Create the planet
				PlanetAPI nauvis = TSC_system_Anomaly_II.addPlanet(
						"Nauvis", // unique id for this planet (null to get auto-generated name)
						Anomaly_II_star, // system's star entity token
						"Nauvis", // name
						"tsc_nauvis", // planet type id in planets.json
						245f, // starting angle in orbit, i.e. 0 = to the "right" of the star
						200f, // planet radius, pixels at default zoom
						5500, // orbit radius, pixels at default zoom
						370); // days of orbital period
				
				nauvis.getSpec().setGlowTexture(Global.getSettings().getSpriteName("hab_glows", "barren"));
				nauvis.getSpec().setGlowColor(new Color(255,255,255,255));
				nauvis.getSpec().setCloudTexture(Global.getSettings().getSpriteName("clouds", "tsc_cloud_polluted"));
				nauvis.getSpec().setUseReverseLightForGlow(true);
				
				// The glow and cloud edits above take effect only when this is called after them.
				nauvis.applySpecChanges();
				
			    nauvis.setInteractionImage("illustrations", "mairaath");
			    nauvis.setCustomDescriptionId("TSC_planet_Nauvis");
			    
			    
			    SectorEntityToken TSC_NauvisRing_Front = TSC_system_Anomaly_II.addCustomEntity("TSC_NauvisRing_Front", "Nauvis Orbital Ring", "TSC_ArconianRing_Front", null);
			    // The ring is looked up by the id "Nauvis" given to addPlanet. Renaming that id
			    // breaks both ring orbits. Radius 0 and a 370-day period keep it centred on the
			    // planet.
			    TSC_NauvisRing_Front.setCircularOrbit(TSC_system_Anomaly_II.getEntityById("Nauvis"), 0f, 0f, 370f); 
			    TSC_NauvisRing_Front.setCustomDescriptionId("TSC_station_OrbitalRing");
			    
			    SectorEntityToken TSC_NauvisRing_Back = TSC_system_Anomaly_II.addCustomEntity("TSC_NauvisRing_Back", "Nauvis Orbital Ring", "TSC_ArconianRing_Back", null);
			    // The period matches the front ring, so the two layers stay together.
			    TSC_NauvisRing_Back.setCircularOrbit(TSC_system_Anomaly_II.getEntityById("Nauvis"), 0f, 0f, 370f);   
			    
			    
			    
			  //Comm relay sharing Nauvis' orbit.
			  
			   SectorEntityToken nauvis_relay = TSC_system_Anomaly_II.addCustomEntity("TSC_Anomaly_relay", "Nauvis Relay", "comm_relay", "remnant");
			        // The relay shares Nauvis' 5500 radius and 370-day period. Starting at 185
			        // against the planet's 245, it stays 60 degrees behind.
			        nauvis_relay.setCircularOrbitPointingDown(Anomaly_II_star, 185, 5500, 370);

				

				// For tracking the market, defenses, etc
				Misc.initConditionMarket(nauvis);
				nauvis.getMarket().addCondition("habitable");
				nauvis.getMarket().addCondition("farmland_adequate");
				nauvis.getMarket().addCondition("rare_ore_abundant");
				nauvis.getMarket().addCondition("ore_rich");
				nauvis.getMarket().addCondition("ruins_vast");
				nauvis.getMarket().addCondition("pollution");
				nauvis.getMarket().addCondition("TSC_OrbitalRing_Condition");
					        
				Misc.addNebulaFromPNG("data/campaign/terrain/anomaly_nebula.png",
						0, 0, // center of nebula
						TSC_system_Anomaly_II, // location to add to
						"terrain", "nebula", // "nebula" for solid color + active particles; "terrain", "nebula" for no particles
						4, 4, TSC_constellation_Age); // number of cells in texture
				
				//Add hyperspace points. Called after adding nebula and the stable locations.
				TSC_system_Anomaly_II.autogenerateHyperspaceJumpPoints(true, true);
				
		        
		   
				// maxFleets is 4 or 5 and is drawn once, so all six stations get the same limit.
				int maxFleets = 4 + random.nextInt(2);
				
				RemnantStationFleetManager station1Fleets = new RemnantStationFleetManager(fleet1, 1f, 0, maxFleets, 10f,
	        			8, 24);
				RemnantStationFleetManager station2Fleets = new RemnantStationFleetManager(fleet2, 1f, 0, maxFleets, 10f,
	        			8, 24);
				RemnantStationFleetManager station3Fleets = new RemnantStationFleetManager(fleet3, 1f, 0, maxFleets, 10f,
	        			8, 24);
				RemnantStationFleetManager station4Fleets = new RemnantStationFleetManager(fleet4, 1f, 0, maxFleets, 10f,
	        			8, 24);
				RemnantStationFleetManager station5Fleets = new RemnantStationFleetManager(fleet5, 1f, 0, maxFleets, 10f,
	        			8, 24);
				RemnantStationFleetManager station6Fleets = new RemnantStationFleetManager(fleet6, 1f, 0, maxFleets, 10f,
	        			8, 24);
				
				
				// Each manager is bound to one station fleet and runs only once added to the
				// system.
				TSC_system_Anomaly_II.addScript(station1Fleets);
				TSC_system_Anomaly_II.addScript(station2Fleets);
				TSC_system_Anomaly_II.addScript(station3Fleets);
				TSC_system_Anomaly_II.addScript(station4Fleets);
				TSC_system_Anomaly_II.addScript(station5Fleets);
				TSC_system_Anomaly_II.addScript(station6Fleets);
				
				//#######	#######	##################
				//#######	#######	     Subsystem 2 Beacon Creation
				//#######	#######	##################
				
				//Warning beacon orbiting the system's hyperspace anchor.
				CustomCampaignEntityAPI beacon = Global.getSector().getHyperspace().addCustomEntity(null, null, "warning_beacon", "neutral");
				// This flag and the "beacon_high" tag are set before placement.
				beacon.getMemoryWithoutUpdate().set("$remnantSuppressed", true);
				beacon.addTag("beacon_high");
				// The beacon orbits 600 out from Beta's hyperspace anchor with a period of 600 /
				// (10 to 15), about 40 to 60 days.
				beacon.setCircularOrbitPointingDown(TSC_system_Anomaly_II.getHyperspaceAnchor(), (float) Math.random() * 360f, 600f, 600f / (float) (10f + Math.random() * 5f));
				Misc.setWarningBeaconColors(beacon, new Color(250, 155, 0, 255), new Color(250, 155, 0, 255));

				//Clear the hyperspace nebula around the system
				cleanup(TSC_system_Anomaly_II);
				
		
		//SYSTEM III
				//set background
				TSC_system_Anomaly_III.setBackgroundTextureFilename("graphics/backgrounds/background3.jpg");
				
				// Create the star
				PlanetAPI Anomaly_III_star = TSC_system_Anomaly_III.initStar(
						"Gamma "+StarName, // unique id this star, included in case there are two stars in system e.g. a binary star
						"star_red_dwarf", // id in planets.json
						315f, // radius (in pixels at default zoom)
						hsLocationX + spawnXoffset + A3Xoffset, // location (in px)
						hsLocationY + spawnYoffset + A3Yoffset,
						255f);
				TSC_system_Anomaly_III.setLightColor(new Color(255, 225, 205)); // light color in entire system, affects all entities
				
				Anomaly_III_star.setName("Gamma "+StarName);
				TSC_system_Anomaly_III.setName("Gamma "+StarName+" Star System");

				//Add the nebula sprites required for nebula terrain to render.
				StarSystemGenerator.addSystemwideNebula(TSC_system_Anomaly_III, TSC_constellation_Age);
				
			    // Generates a bunch of planets, gas giants, random asteroid belts for the system.
			    // Location is determined based on generated planets.
				StarSystemGenerator.addOrbitingEntities(TSC_system_Anomaly_III, Anomaly_III_star, TSC_constellation_Age, 7, 9, 1750, 0, true);
				
				// Add hyperspace points.
				TSC_system_Anomaly_III.autogenerateHyperspaceJumpPoints(true, true);
				
				//Add stable locations to system.
				addStableLocations(TSC_system_Anomaly_III, 2);
				
				//Clear the hyperspace nebula around the system
						cleanup(TSC_system_Anomaly_III);
		
	}

	
	/**
	 * Clears hyperspace nebula in a circle around the system's hyperspace location.
	 */
	void cleanup(StarSystemAPI system) {
		HyperspaceTerrainPlugin plugin = (HyperspaceTerrainPlugin) Misc.getHyperspaceTerrain().getPlugin();
		NebulaEditor editor = new NebulaEditor(plugin);
		
		// minRadius is two hyperspace tiles.
		float minRadius = plugin.getTileSize() * 2f;
		
		// The radius is read when cleanup runs, so cleanup comes after the system's contents and
		// jump points are added.
		float radius = system.getMaxRadiusInHyperspace();
		
		// The first pass clears the full circle out to half of minRadius, one tile, beyond the
		// system's hyperspace radius.
		editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius * 0.5f, 0, 360f);
		// The second pass reaches two tiles out with a 0.25 factor, leaving a thinner edge around
		// the fully cleared core.
		editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius, 0, 360f, 0.25f);
	}
	/**
	 * Adds one stable location around the star, and a second tied to a planet's orbit when there
	 * are enough planets.
	 */
	void addStableLocations(StarSystemAPI system, int number){
		PlanetAPI star = system.getStar();
		
		List<PlanetAPI> planets = system.getPlanets();
		int planet_number = 0;
		//random 1 or 2, the passed value is overwritten
		number = (int)(1 + Math.random() * 2);
		// number is only ever 1 or 2 at this point, so the star-orbiting location is always added.
		if(number >= 1){
			SectorEntityToken systemloc1 = system.addCustomEntity("systemloc1", null, "stable_location", "neutral");
			float orbitRadius1 = 500 + star.getRadius();
			// For a star of radius 675 the orbit radius is 1175, giving a period of about 78 to
			// 117 days.
			float orbitDays1 = orbitRadius1 / (10f + (float) Math.random() * 5f);
			systemloc1.setCircularOrbitPointingDown(star, (float)(Math.random()*360), orbitRadius1, orbitDays1);
		}
		if(!planets.isEmpty()){
			planet_number = planets.size();	
			// A second location needs at least as many planets as number, which here means at
			// least two.
			if(number >= 2 && planet_number >= number){		
				SectorEntityToken systemloc2 = system.addCustomEntity("systemloc2", null, "stable_location", "neutral");
				// The index runs from 1 to planet_number - 1, so index 0 is never picked. With two
				// planets it is always 1.
				int selector2 = (int)(1 + Math.random() * (planet_number-1));		
				// The location copies the chosen planet's orbit radius and period, so it keeps a
				// fixed 60-degree lead on that planet.
				systemloc2.setCircularOrbitPointingDown(star, planets.get(selector2).getCircularOrbitAngle() + 60, planets.get(selector2).getCircularOrbitRadius(), planets.get(selector2).getCircularOrbitPeriod());
			}	
			if(number >= 3 && planet_number >= number){				
				SectorEntityToken systemloc3 = system.addCustomEntity("systemloc3", null, "stable_location", "neutral");			
				// The index spans 0 to planet_number - 1.
				int selector3 = (int)(planet_number * Math.random());		
				float orbitRadius3 = (float)(Math.random()*250+500);
				float orbitDays3 = orbitRadius3 / (10f + (float) Math.random() * 5f);
				systemloc3.setCircularOrbitPointingDown(planets.get(selector3), (float)(Math.random()*360), orbitRadius3, orbitDays3);
			}
		}
	}
}
