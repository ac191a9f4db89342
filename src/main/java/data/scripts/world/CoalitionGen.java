package data.scripts.world;

import com.fs.starfarer.api.campaign.SectorAPI;

import data.scripts.world.Coalition.TSC_Anomaly;
import data.scripts.world.Coalition.TSC_Tyrador;

/**
 * Generates the mod's part of the sector: the Tyrador system and the Anomaly constellation.
 */
public class CoalitionGen {

	/**
	 * The Anomaly's Dyson bubble has a fixed id, so a sector that holds it already has the
	 * constellation.
	 */
	public static final String ANOMALY_MARKER_ID = "TSC_DysonBubble_Front";

	public void generate(SectorAPI sector) {
		// TSC_Tyrador looks the system up by this name, so it is created here first.
		sector.createStarSystem("Tyrador").getLocation().set(-6000f, -4000f);
		new TSC_Tyrador().generate(sector);
		new TSC_Anomaly().generate(sector);
	}

	/**
	 * Nexerelin's random sector has no Tyrador, so only the Anomaly constellation is added.
	 */
	public void generate_alt(SectorAPI sector) {
		new TSC_Anomaly().generate(sector);
	}

	/**
	 * Adds the Anomaly constellation to a save made before it existed, and leaves a save that has it
	 * alone.
	 */
	public void anomaly_fix(SectorAPI sector) {
		if (sector.getEntityById(ANOMALY_MARKER_ID) == null) {
			new TSC_Anomaly().generate(sector);
		}
	}
}
