/*
 * Fills the existing "Tyrador" star system with its star, nebula, planets, stations, three
 * stationary Coalition battlestation fleets, rings, asteroid belts, a magnetic field and a debris
 * field. It then attaches markets through TSC_AddMarketplace and adds two batches of procedurally
 * generated orbiting bodies. generate does all the placement in one pass. It reads back the radius
 * from the first generated batch to position Mephis and the second batch. It then creates
 * hyperspace jump points and finally calls cleanup, which clears hyperspace nebula around the
 * system's hyperspace location. The three station fleets share the static officer level and one
 * unseeded Random.
 */
package data.scripts.world.Coalition;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.impl.campaign.events.OfficerManagerEvent;
import com.fs.starfarer.api.impl.campaign.fleets.FleetFactoryV3;
import com.fs.starfarer.api.impl.campaign.ids.Conditions;
import com.fs.starfarer.api.impl.campaign.ids.Terrain;
import com.fs.starfarer.api.impl.campaign.procgen.NebulaEditor;
import com.fs.starfarer.api.impl.campaign.procgen.StarAge;
import com.fs.starfarer.api.impl.campaign.procgen.StarSystemGenerator;
import com.fs.starfarer.api.impl.campaign.terrain.BaseRingTerrain;
import com.fs.starfarer.api.impl.campaign.terrain.DebrisFieldTerrainPlugin;
import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;
import com.fs.starfarer.api.impl.campaign.terrain.MagneticFieldTerrainPlugin;
import com.fs.starfarer.api.util.Misc;

import data.scripts.world.TSC_AddMarketplace;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class TSC_Tyrador
{

	/**
	 * Hull variant id used for the single member of each of the three station fleets, so all three
	 * are the same station.
	 */
	public static final String TSC_STATION_ShipID = "station2_hightech_Standard";
	/**
	 * Officer level passed to createOfficer for every station commander; it is static and
	 * non-final, so a change affects every later generate call.
	 */
	public static int level = 20;

	/**
	 * Used only by addCommanderSkills for the three commanders; it is unseeded, so their added
	 * skills can differ from run to run.
	 */
	Random random = new Random();

	/**
	 * Precondition: the sector must already contain a system with id "Tyrador"; otherwise system
	 * is null and the first call on it throws a NullPointerException.
	 */
	public void generate(SectorAPI sector)
	{
		StarSystemAPI system = sector.getStarSystem("Tyrador");
		Global.getSector().getHyperspace();
		
		// Backdrops
		system.setBackgroundTextureFilename("graphics/Coalition/backgrounds/tsc_tyrador.png");

               // star
                PlanetAPI Tyrador = system.initStar("Tyrador", "star_yellow", 700, 500, 10, 0.7f, 2f); // Tyrador
                Tyrador.setCustomDescriptionId("TSC_star_Tyrador");
                system.setLightColor(new Color(255, 255, 210));

               //Base System Nebula
               Misc.addNebulaFromPNG("data/campaign/terrain/tyrador_nebula.png",
               0, 0, // center of nebula
               system, // location to add to
               "terrain", "nebula_blue", // texture to use, uses xxx_map for map
               4, 4, StarAge.OLD); // number of cells in texture
        
        // system planets
               PlanetAPI Atrio = system.addPlanet("Atrio", Tyrador, "Atrio", "tsc_atrio", 125, 125, 2600, 100); // Atrio
		// Spec edits such as glow texture, glow color and reverse-light glow are collected on the
		// spec and only take effect once applySpecChanges is called below.
		Atrio.getSpec().setGlowTexture(Global.getSettings().getSpriteName("hab_glows", "tsc_planet1_glow"));
                Atrio.getSpec().setGlowColor(new Color(255,255,255,255));
                Atrio.getSpec().setUseReverseLightForGlow(true);
                Atrio.applySpecChanges();
                Atrio.setCustomDescriptionId("TSC_planet_Atrio");
        
         // Artesian Market
               SectorEntityToken TSC_AtrioBase = system.addCustomEntity("TSC_AtrioBase", "Artesian Market", "station_side04", "Coalition");
               // Uses the same angle (125) and period (100) as Atrio but radius 3100 instead of
               // 2600, so the market station stays on Atrio's line from the star, 500 units
               // farther out.
               TSC_AtrioBase.setCircularOrbitPointingDown(system.getEntityById("Tyrador"), 125, 3100, 100);
               TSC_AtrioBase.setCustomDescriptionId("TSC_AtrioBase");
               TSC_AtrioBase.setInteractionImage("illustrations", "orbital");
           // Station Fleet
               FleetMemberAPI memberL3 = Global.getFactory().createFleetMember(FleetMemberType.SHIP, TSC_STATION_ShipID);
               // Readiness is set to its maximum so the station starts fully ready instead of at
               // the member's default.
               memberL3.getRepairTracker().setCR(memberL3.getRepairTracker().getMaxCR());
               CampaignFleetAPI fleetL3= FleetFactoryV3.createEmptyFleet("Coalition", "battlestation", null);
               fleetL3.getFleetData().addFleetMember(memberL3);
               // These memory flags are stored on the fleet's memory without triggering an update;
               // other code reads them by key, so the key strings must match exactly.
               fleetL3.getMemoryWithoutUpdate().set("$cfai_makeAggressive", true);
               fleetL3.getMemoryWithoutUpdate().set("$cfai_noJump", true);
               fleetL3.getMemoryWithoutUpdate().set("$cfai_makeAllowDisengage", true);
               // Station mode is set before the fleet is added to the system.
               fleetL3.setStationMode(true);
               system.addEntity(fleetL3);
               // All default abilities are removed, so the transponder added and switched on next
               // is the only ability the station has.
               fleetL3.clearAbilities();
               fleetL3.addAbility("transponder");
               fleetL3.getAbility("transponder").activate();
               // Adds a flat 1000 to the detected-range stat under the modifier key "gen"; reusing
               // that key on the same stat would replace this value rather than add to it.
               fleetL3.getDetectedRangeMod().modifyFlat("gen", 1000F);
               // Orbits the star at angle 305 and radius 2700 with a 100-day period, spinning at a
               // fixed 60 (the minimum and maximum spin are equal).
               fleetL3.setCircularOrbitWithSpin(system.getEntityById("Tyrador"), 305, 2700, 100, 60, 60);
               // With its AI cleared, the fleet does not plan moves of its own and only follows
               // the orbit set above.
               fleetL3.setAI(null);
               PersonAPI commanderL3 = OfficerManagerEvent.createOfficer(Global.getSector().getFaction("Coalition"), level, true);
               // Gunnery implants is set to 3 explicitly before addCommanderSkills adds further
               // commander skills using the shared Random.
               commanderL3.getStats().setSkillLevel("gunnery_implants", 3);
               FleetFactoryV3.addCommanderSkills(commanderL3, fleetL3, random);
               fleetL3.setCommander(commanderL3);
               // The same person is both fleet commander and flagship captain; getFlagship depends
               // on the member having been added to the fleet data earlier.
               fleetL3.getFlagship().setCaptain(commanderL3);
           // Atrio Sensor Array
               SectorEntityToken atrio_array = system.addCustomEntity(null, "Atrio Sensor Array", "sensor_array", "Coalition");
		// Shares angle 305 and the 100-day period with the first station fleet, but at radius
		// 2500, so the array stays 200 units inside that station.
		atrio_array.setCircularOrbitPointingDown(system.getEntityById("Tyrador"), 305, 2500, 100);
           //  Station Fleet2
               FleetMemberAPI memberL4 = Global.getFactory().createFleetMember(FleetMemberType.SHIP, TSC_STATION_ShipID);
               memberL4.getRepairTracker().setCR(memberL4.getRepairTracker().getMaxCR());
               CampaignFleetAPI fleetL4= FleetFactoryV3.createEmptyFleet("Coalition", "battlestation", null);
               fleetL4.getFleetData().addFleetMember(memberL4);
               fleetL4.getMemoryWithoutUpdate().set("$cfai_makeAggressive", true);
               fleetL4.getMemoryWithoutUpdate().set("$cfai_noJump", true);
               fleetL4.getMemoryWithoutUpdate().set("$cfai_makeAllowDisengage", true);
               fleetL4.setStationMode(true);
               system.addEntity(fleetL4);
               fleetL4.clearAbilities();
               fleetL4.addAbility("transponder");
               fleetL4.getAbility("transponder").activate();
               fleetL4.getDetectedRangeMod().modifyFlat("gen", 1000F);
               // Radius 2600 and period 100 match Atrio's orbit; at angle 185 this station trails
               // Atrio's angle of 125 by a fixed 60 degrees.
               fleetL4.setCircularOrbitWithSpin(system.getEntityById("Tyrador"), 185, 2600, 100, 60, 60);
               fleetL4.setAI(null);
               PersonAPI commanderL4 = OfficerManagerEvent.createOfficer(Global.getSector().getFaction("Coalition"), level, true);
               commanderL4.getStats().setSkillLevel("gunnery_implants", 3);
               FleetFactoryV3.addCommanderSkills(commanderL4, fleetL4, random);
               fleetL4.setCommander(commanderL4);
               fleetL4.getFlagship().setCaptain(commanderL4);
           // Station Fleet3
               FleetMemberAPI memberL5 = Global.getFactory().createFleetMember(FleetMemberType.SHIP, TSC_STATION_ShipID);
               memberL5.getRepairTracker().setCR(memberL5.getRepairTracker().getMaxCR());
               CampaignFleetAPI fleetL5= FleetFactoryV3.createEmptyFleet("Coalition", "battlestation", null);
               fleetL5.getFleetData().addFleetMember(memberL5);
               fleetL5.getMemoryWithoutUpdate().set("$cfai_makeAggressive", true);
               fleetL5.getMemoryWithoutUpdate().set("$cfai_noJump", true);
               fleetL5.getMemoryWithoutUpdate().set("$cfai_makeAllowDisengage", true);
               fleetL5.setStationMode(true);
               system.addEntity(fleetL5);
               fleetL5.clearAbilities();
               fleetL5.addAbility("transponder");
               fleetL5.getAbility("transponder").activate();
               fleetL5.getDetectedRangeMod().modifyFlat("gen", 1000F);
               // At angle 65 on the same 2600 radius and period, this station sits 60 degrees on
               // the other side of Atrio, so the two flank the planet.
               fleetL5.setCircularOrbitWithSpin(system.getEntityById("Tyrador"), 65, 2600, 100, 60, 60);
               fleetL5.setAI(null);
               PersonAPI commanderL5 = OfficerManagerEvent.createOfficer(Global.getSector().getFaction("Coalition"), level, true);
               commanderL5.getStats().setSkillLevel("gunnery_implants", 3);
               FleetFactoryV3.addCommanderSkills(commanderL5, fleetL5, random);
               fleetL5.setCommander(commanderL5);
               fleetL5.getFlagship().setCaptain(commanderL5);
           // Atrio Marketplace
               TSC_AddMarketplace.addMarketplace("Coalition", Atrio, new ArrayList<SectorEntityToken>(Arrays.asList(TSC_AtrioBase)),
               			"Atrio",
               			4,
               			new ArrayList<String>(Arrays.asList("free_market", "hot", 
               			"dense_atmosphere", "ore_rich", "rare_ore_ultrarich",
                                "population_4")),                    
               			new ArrayList<String>(Arrays.asList("starfortress_high", 
               			"spaceport", "militarybase", "mining", "refining", "population")),
               			new ArrayList<String>(Arrays.asList("open_market", 
               			"TSC_AtrioSubMarket", "black_market", "storage")), 0.3f);
           // Atrio Jump-point
               JumpPointAPI jumpPoint = Global.getFactory().createJumpPoint("tsc_tyrador_jump", "Atrio Jump-point");
               // Same angle and period as Atrio at radius 2100, so the jump point stays 500 units
               // inside the planet on its line from the star.
               jumpPoint.setCircularOrbit(system.getEntityById("Tyrador"), 125, 2100, 100);
               // Ties the jump point to Atrio as its related planet.
               jumpPoint.setRelatedPlanet(Atrio);
               jumpPoint.setStandardWormholeToHyperspaceVisual();
               system.addEntity(jumpPoint);
        // Asteroid Belt 1
               system.addRingBand(Tyrador, "misc", "rings_dust0", 256f, 3, Color.white, 512f, 3600, 80f);
               system.addRingBand(Tyrador, "misc", "rings_asteroids0", 256f, 2, Color.white, 256f, 3800, 120f);
               system.addRingBand(Tyrador, "misc", "rings_dust0", 256f, 3, Color.white, 512f, 4000, 160f);
               // The ring terrain is 912 wide and centered on radius 3800, so it covers about 3344
               // to 4256 and contains every band and belt from 3600 to 4000.
               SectorEntityToken ring = system.addTerrain(Terrain.RING, (new BaseRingTerrain.RingParams(912, 3800, null, "Shield Wall")));
			   // Radius 0 keeps the ring terrain centered on the star.
			   ring.setCircularOrbit(Tyrador, 0, 0, 120);
               system.addAsteroidBelt(Tyrador, 25, 3600, 128, 150, 250, Terrain.ASTEROID_BELT, null);
               system.addAsteroidBelt(Tyrador, 25, 3700, 128, 150, 250, Terrain.ASTEROID_BELT, null);
               system.addAsteroidBelt(Tyrador, 25, 3800, 256, 150, 300, Terrain.ASTEROID_BELT, null);
               system.addAsteroidBelt(Tyrador, 25, 3900, 126, 200, 300, Terrain.ASTEROID_BELT, null);
               system.addAsteroidBelt(Tyrador, 25, 4000, 128, 200, 300, Terrain.ASTEROID_BELT, null);
        // Arcon
               PlanetAPI Arcon = system.addPlanet("Arcon", Tyrador, "Arcon", "tsc_arcon", 245, 200, 5000, 220);
               Arcon.getSpec().setGlowTexture(Global.getSettings().getSpriteName("hab_glows", "tsc_planet2_glow"));
               Arcon.getSpec().setGlowColor(new Color(255,255,255,255));
               Arcon.getSpec().setUseReverseLightForGlow(true);
               Arcon.applySpecChanges();
               Arcon.setInteractionImage("illustrations", "tsc_arcon");
               Arcon.setCustomDescriptionId("TSC_planet_Arcon");
        // Arconian Orbital Ring
                SectorEntityToken TSC_ArconianRing_Front = system.addCustomEntity("TSC_ArconianRing_Front", "Arconian Orbital Ring", "TSC_ArconianRing_Front",  null);
		// Both ring entities orbit Arcon at distance 0, so they stay on the planet's center and
		// move with it.
		TSC_ArconianRing_Front.setCircularOrbit(system.getEntityById("Arcon"), 0, 0, 220);
		TSC_ArconianRing_Front.setCustomDescriptionId("TSC_station_OrbitalRing");

                SectorEntityToken TSC_ArconianRing_Back = system.addCustomEntity("TSC_ArconianRing_Back", "Arconian Orbital Ring", "TSC_ArconianRing_Back",  null);
		TSC_ArconianRing_Back.setCircularOrbit(system.getEntityById("Arcon"), 0, 0, 220);
		TSC_ArconianRing_Back.setCustomDescriptionId("TSC_station_OrbitalRing");
        // Arcon Relay
               SectorEntityToken arcon_relay = system.addCustomEntity("TSC_Tyrador_relay", // unique id
			    										"Arcon Relay", // name - if null, defaultName from custom_entities.json will be used
			    										"comm_relay", // type of object, defined in custom_entities.json
			    										"Coalition"); // faction
        	   // Same radius (5000) and period (220) as Arcon but angle 185, so the relay stays a
        	   // fixed 60 degrees behind the planet.
        	   arcon_relay.setCircularOrbitPointingDown(system.getEntityById("Tyrador"), 185, 5000, 220);
        // Arcon Marketplace
                MarketAPI ArconMarket = TSC_AddMarketplace.addMarketplace("Coalition", Arcon, null,
               			"Arcon",
               			7,
               			new ArrayList<String>(Arrays.asList("farmland_poor", "ore_ultrarich", 
               			"rare_ore_rich", "regional_capital", "TSC_OrbitalRing_Condition",
                                "population_7")),                    
               			new ArrayList<String>(Arrays.asList("starfortress_high", "highcommand", "heavybatteries",
                           "lightindustry", "mining", "refining", "megaport", "population")),
                           new ArrayList<String>(Arrays.asList("open_market", "generic_military", 
                           "TSC_retrofit", "black_market", "storage")), 0.3f);
                           // The industry is added after creation because it takes an extra list
                           // of strings, which the industry list passed to addMarketplace cannot
                           // carry.
                           ArconMarket.addIndustry("TSC_OrbitalRing_Industry", new ArrayList(Arrays.asList("corrupted_nanoforge")));
        // Gate
            SectorEntityToken gate = system.addCustomEntity("Tyrador_gate", "Tyrador Gate", "inactive_gate", null);
		// The gate orbits alone at radius 7000 with a 350-day period, between Arcon (5000) and
		// Reydes (8000).
		gate.setCircularOrbit(system.getEntityById("Tyrador"), 0, 7000, 350);
        // Reydes
               PlanetAPI Reydes = system.addPlanet("Reydes", Tyrador, "Reydes", "tsc_reydes", 70, 180, 8000, 390);
               Reydes.getSpec().setGlowTexture(Global.getSettings().getSpriteName("hab_glows", "tsc_planet2_glow"));
               Reydes.getSpec().setGlowColor(new Color(255,255,255,255));
               Reydes.getSpec().setUseReverseLightForGlow(true);
               Reydes.applySpecChanges();
               Reydes.setInteractionImage("illustrations", "tsc_reydes");
               Reydes.setCustomDescriptionId("TSC_planet_Reydes");
        // Reydes Buoy
               SectorEntityToken reydes_nav = system.addCustomEntity(null, "Reydes Navigation Buoy", "nav_buoy", "Coalition");
			   // Same radius and period as Reydes at angle 130, so the buoy holds 60 degrees ahead
			   // of the planet.
			   reydes_nav.setCircularOrbitPointingDown(Tyrador, 130, 8000, 390);
        // Abandoned Station @ Reydes
               SectorEntityToken TSC_ResearchBase = system.addCustomEntity("TSC_ResearchBase", "Old Research Outpost", "TSC_ResearchFacility", "Coalition");
	       // Orbits Reydes itself at radius 350 with a 30-day period, inside the dust ring added
	       // below at 425.
	       TSC_ResearchBase.setCircularOrbitPointingDown(system.getEntityById("Reydes"), 180, 350, 30);
               TSC_ResearchBase.setInteractionImage("illustrations", "orbital");
               TSC_ResearchBase.setCustomDescriptionId("TSC_ResearchBase"); 
        // Asteroid Ring @ Reydes
               system.addRingBand(Reydes, "misc", "rings_dust0", 256f, 1, Color.white, 256f, 425, 40f, Terrain.RING, null);
        // Reydes Marketplace
                TSC_AddMarketplace.addMarketplace("Coalition", Reydes, new ArrayList<SectorEntityToken>(Arrays.asList(TSC_ResearchBase)),
               			"Reydes",
               			5,
               			new ArrayList<String>(Arrays.asList("habitable", "cold", 
               			"organics_plentiful", "volatiles_abundant", "TSC_ReydianCrab_Condition", "water_surface",
                           "population_5")),                    
               			new ArrayList<String>(Arrays.asList("orbitalstation_high", "spaceport", "patrolhq", 
               			"grounddefenses", "aquaculture", "mining", "population")),
                           new ArrayList<String>(Arrays.asList("open_market", "black_market", "storage")), 0.3f);
        // random orbiting entities
               float radiusInner = StarSystemGenerator.addOrbitingEntities(system, Tyrador, StarAge.AVERAGE,
					1, 2, // min/max entities to add
					9000, // radius to start adding at 
					4, // name offset - next planet will be <system name> <roman numeral of this parameter + 1>
					true); // whether to use custom or system-name based names
        // Mephis
               PlanetAPI Mephis = system.addPlanet("Mephis", Tyrador, "Mephis", "tsc_mephis", 180, 325, radiusInner+1500, 475); // Mephis
               Mephis.setCustomDescriptionId("TSC_planet_Mephis");
               Mephis.getSpec().setTilt(15f);
               Mephis.applySpecChanges();
               // Gives Mephis a condition-only market; the getMarket().addCondition calls below
               // rely on that market existing.
               Misc.initConditionMarket(Mephis);
               Mephis.getMarket().addCondition(Conditions.COLD);
               Mephis.getMarket().addCondition(Conditions.VOLATILES_ABUNDANT);
               Mephis.getMarket().addCondition(Conditions.POOR_LIGHT);
               Mephis.getMarket().addCondition(Conditions.HIGH_GRAVITY);
               //Magnetic field
               SectorEntityToken Mephis_field = system.addTerrain(Terrain.MAGNETIC_FIELD, new MagneticFieldTerrainPlugin.MagneticFieldParams(Mephis.getRadius()+200f, //body radius
					(Mephis.getRadius()+200f)/2f, //belt radius
					Mephis, //focus
					Mephis.getRadius() + 50f, //flare inner radius
					Mephis.getRadius() + 50f + 250f, //flare outer radius
					new Color(50,20,100,40), //base color
					0.5f, 
					new Color[]{
						new Color(140,100,235), 
						new Color(180,110,210),
						new Color(150,140,190),
						new Color(140,190,210),
						new Color(90,200,170),
						new Color(65,230,160),
						new Color(20,220,70)
                  }));
                  // Radius 0 keeps the magnetic field centered on Mephis as it orbits.
                  Mephis_field.setCircularOrbit(Mephis, 0, 0, 100);        
        // Tiilo
               PlanetAPI Tiilo = system.addPlanet("Tiilo", Mephis, "Tiilo", "tsc_tiilo", 275, 80, 850, 45); // Tiilo
               Tiilo.getSpec().setGlowTexture(Global.getSettings().getSpriteName("hab_glows", "tsc_planet5_glow"));
               Tiilo.getSpec().setGlowColor(new Color(255,255,255,255));
               Tiilo.getSpec().setUseReverseLightForGlow(true);
               Tiilo.setCustomDescriptionId("TSC_planet_Tiilo");
               Tiilo.applySpecChanges();
        // salvagable debris @ Mephis
                DebrisFieldTerrainPlugin.DebrisFieldParams params = new DebrisFieldTerrainPlugin.DebrisFieldParams(
			     100f, // field radius
			     1f, // density, visual - affects number of debris pieces
			     10000000f, // duration in days 
			     0f); // days the field will keep generating glowing pieces
		params.source = DebrisFieldTerrainPlugin.DebrisFieldSource.MIXED;
		params.baseSalvageXP = 250; // base XP for scavenging in field
		// Uses the generator's shared Random rather than this class's field.
		SectorEntityToken debrisTiilo = Misc.addDebrisField(system, params, StarSystemGenerator.random);

		debrisTiilo.setSensorProfile(null);
		debrisTiilo.setDiscoverable(null);
		// Orbits Mephis at radius 600, on the same radius as the middle dust band, with a 100-day
		// period.
		debrisTiilo.setCircularOrbit(Mephis, 250, 600, 100);
		// A fixed id lets other code find this field by "TSC_debrisTiilo".
		debrisTiilo.setId("TSC_debrisTiilo");


		// The station belongs to "pirates" and becomes the connected station of the Tiilo market
		// created below.
		SectorEntityToken TSC_AbandonedBase = system.addCustomEntity("TSC_AbandonedBase", "Alcazar Station", "station_pirate_type", "pirates");
		// Same angle (275) and period (45) as Tiilo around Mephis but radius 600 instead of 850,
		// so the station stays 250 units inside Tiilo on its line from Mephis.
		TSC_AbandonedBase.setCircularOrbitPointingDown(system.getEntityById("Mephis"), 275, 600, 45);
		TSC_AbandonedBase.setCustomDescriptionId("pirate_base_generic");
		TSC_AbandonedBase.setInteractionImage("illustrations", "pirate_station");	


		// Bands at 550, 600 and 650 around Mephis all lie inside Tiilo's 850 orbit.
		system.addRingBand(Mephis, "misc", "rings_ice0", 256f, 2, Color.white, 256f, 550, 80f, Terrain.RING, null);
        system.addRingBand(Mephis, "misc", "rings_dust0", 256f, 2, Color.white, 256f, 600, 100f, Terrain.RING, null);
        system.addRingBand(Mephis, "misc", "rings_ice0", 256f, 2, Color.white, 256f, 650, 120f, Terrain.RING, null);
        // Tiilo Marketplace
                MarketAPI TiiloMarket = TSC_AddMarketplace.addMarketplace("pirates", Tiilo, new ArrayList<SectorEntityToken>(Arrays.asList(TSC_AbandonedBase)),
               			"Tiilo",
               			3,
               			new ArrayList<String>(Arrays.asList("low_gravity", "ruins_scattered", 
               			"thin_atmosphere", "poor_light", "ore_moderate", "rare_ore_sparse",
                           "population_3")),                    
               			new ArrayList<String>(Arrays.asList("battlestation", "heavybatteries", "mining", 
               			"spaceport", "patrolhq", "population")),
                           new ArrayList<String>(Arrays.asList("open_market", "black_market", "storage")), 0.3f);
                // getFirstCondition only finds "ruins_scattered" because it appears in the
                // condition list above; removing it there would make this call fail on a null
                // result.
                TiiloMarket.getFirstCondition("ruins_scattered").setSurveyed(true);

        // Second procedural batch: three or four bodies starting 3000 beyond the first batch's
        // radius, with names numbered after offset 7.
        StarSystemGenerator.addOrbitingEntities(system, Tyrador, StarAge.AVERAGE,
        				  3, 4, // min/max entities to add
					     radiusInner + 3000, // radius to start adding at 
					     7, // name offset - next planet will be <system name> <roman numeral of this parameter + 1>
						 true); // whether to use custom or system-name based names
	
        // Runs after every entity is placed, so the generated jump points are based on the
        // finished system.
        system.autogenerateHyperspaceJumpPoints(true, true);

        // Runs last, after jump-point generation.
        cleanup(system);
    }
	
	
	/**
	 * Clears hyperspace nebula in two passes around the system's hyperspace location. minRadius is
	 * two terrain tiles, so the first pass clears fully out to the system radius plus one tile and
	 * the second pass reaches the radius plus two tiles with an extra 0.25 argument. For example,
	 * a tile size of 200 gives passes out to radius + 200 and radius + 400.
	 */
	void cleanup(StarSystemAPI system) {
		HyperspaceTerrainPlugin plugin = (HyperspaceTerrainPlugin) Misc.getHyperspaceTerrain().getPlugin();
		NebulaEditor editor = new NebulaEditor(plugin);
		float minRadius = plugin.getTileSize() * 2f;

		float radius = system.getMaxRadiusInHyperspace();
		// Both passes cover the full 0 to 360 degrees from an inner radius of 0, so each clears a
		// whole disc.
		editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius * 0.5f, 0, 360f);
		editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius, 0, 360f, 0.25f);
	}	
}
