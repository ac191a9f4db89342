/*
 * Ties the mod into the game's lifecycle hooks. On application load it records which optional mods
 * are enabled, prepares shader lighting data when that library is present, and throws if LazyLib
 * or MagicLib is absent. A new game picks one of two sector generators, depending on whether
 * nexerelin is enabled and running in Corvus mode. Loaded saves get a fix-up pass, and in combat
 * the shield emitter and drone hulls named by the ID constants get replacement AI.
 */
package data.scripts;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.PluginPick;
import com.fs.starfarer.api.campaign.CampaignPlugin;
import com.fs.starfarer.api.combat.ShipAIConfig;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import data.scripts.AI.Ships.TSC_ShieldEmitterAI;
import data.scripts.world.CoalitionGen;

import exerelin.campaign.SectorManager;

import org.dark.shaders.light.LightData;
import org.dark.shaders.util.ShaderLib;
import org.dark.shaders.util.TextureData;

public class CoalitionModPlugin extends BaseModPlugin {
	public static final String ShieldEmitter01_ID="TSC_Mod_ShieldEmitter01";
	public static final String ShieldEmitter02_ID="TSC_Mod_ShieldEmitter02";
	public static final String ShieldEmitter03_ID="TSC_Forgeship_shield";
	public static final String TSC_PD_drone_ShipID = "TSC_DroneKulbeda";
	public static final String TSC_Combat_drone_ShipID = "TSC_DroneCorvo";
	public static final String TSC_Mine_drone_ShipID = "TSC_DroneCaltrop";
	public static final String TSC_Scout_drone_ShipID = "TSC_DroneKaburaya";
	public static final String TSC_PD_dronepod_ShipID ="TSC_DroneKulbedaPod" ;
	public static final String TSC_Combat_dronepod_ShipID ="TSC_DroneCorvoPod" ;
	public static final String TSC_Station_dronepod_ShipID ="TSC_MantletPod" ;
	/**
	 * These flags are set in onApplicationLoad from the mod manager and stay false until then.
	 */
	public static boolean hasGraphicsLib = false;
	public static boolean hasLazyLib=false;
	public static boolean hasMagicLib=false;
	
	@Override
	public void onApplicationLoad() {
		hasGraphicsLib = Global.getSettings().getModManager().isModEnabled("shaderLib");
		hasLazyLib=Global.getSettings().getModManager().isModEnabled("lw_lazylib");
		hasMagicLib=Global.getSettings().getModManager().isModEnabled("MagicLib");  
		// Shader setup and the light and texture CSV reads run before the dependency checks below,
		// so they still happen when a required library turns out to be missing.
		if (hasGraphicsLib) {
			ShaderLib.init();
			LightData.readLightDataCSV("data/lights/Coalition_light_data.csv");
			TextureData.readTextureDataCSV("data/lights/Coalition_texture_data.csv");
		}
		// A missing library ends this method with a RuntimeException carrying the message below.
		// LazyLib is checked first, so when both are absent only its message is reported.
		if (!hasLazyLib) {
			throw new RuntimeException("Tyrador Safeguard Coalition requires LazyLib!"+"\nGet it at https://www.nexusmods.com/starsector/mods/1");
		}
		if (!hasMagicLib) {
			throw new RuntimeException("Tyrador Safeguard Coalition requires MagicLib!"+"\nGet it at https://www.nexusmods.com/starsector/mods/10");
		}
	}
	/**
	 * Detects nexerelin by trying to load one of its classes through the script class loader, and
	 * runs the standard generator only when that load fails.
	 */
	private static void initCoalition() {
		boolean NoNexerelin;
		try {
			Global.getSettings().getScriptClassLoader().loadClass(
				"data.scripts.world.ExerelinGen");
			NoNexerelin = false;
		} catch (ClassNotFoundException ex) {
			NoNexerelin = true;
		}	
		if (NoNexerelin) {
			new CoalitionGen().generate(Global.getSector());
		}
	}

	@Override
	public void onNewGame() {
		boolean haveNexerelin = Global.getSettings().getModManager().isModEnabled("nexerelin");
		
		// Short-circuit evaluation means getCorvusMode() is called only when nexerelin is enabled;
		// without nexerelin the standard generator always runs.
		if (!haveNexerelin||SectorManager.getCorvusMode()) {{new CoalitionGen().generate(Global.getSector());}}
	}
	@Override
	public void onNewGameAfterProcGen()
	{
		boolean haveNexerelin = Global.getSettings().getModManager().isModEnabled("nexerelin");
		// This condition is the negation of the one in onNewGame, so for a given Corvus mode value
		// exactly one of generate and generate_alt runs for a new game.
		if (haveNexerelin&&!SectorManager.getCorvusMode())
	    {new CoalitionGen().generate_alt(Global.getSector()); }
	}
	@Override
	public void onGameLoad(boolean newGame) {
		// anomaly_fix is skipped when newGame is true and runs on every other load.
		if (!newGame) {
			new CoalitionGen().anomaly_fix(Global.getSector());
		}
	}
	
	
	@Override
	public PluginPick<ShipAIPlugin> pickShipAI(FleetMemberAPI member, ShipAPI ship)
	{
		// The two configs differ only in turnToFaceWithUndamagedArmor. conf1, used for the
		// standalone drones, turns undamaged armor toward threats; conf2, used for the drone pods,
		// does not.
		ShipAIConfig conf1 = new ShipAIConfig();
		conf1.alwaysStrafeOffensively = true;
		conf1.backingOffWhileNotVentingAllowed =false;
		conf1.turnToFaceWithUndamagedArmor=true;
		conf1.burnDriveIgnoreEnemies=false;
		conf1.personalityOverride="reckless";
		
		ShipAIConfig conf2 = new ShipAIConfig();
		conf2.alwaysStrafeOffensively = true;
		conf2.backingOffWhileNotVentingAllowed =false;
		conf2.turnToFaceWithUndamagedArmor=false;
		conf2.burnDriveIgnoreEnemies=false;
		conf2.personalityOverride="reckless";
		
		switch (ship.getHullSpec().getHullId())
		{
		case ShieldEmitter01_ID:
			return new PluginPick<ShipAIPlugin>(new TSC_ShieldEmitterAI(ship),CampaignPlugin.PickPriority.MOD_SET); 
		case ShieldEmitter02_ID:
			return new PluginPick<ShipAIPlugin>(new TSC_ShieldEmitterAI(ship),CampaignPlugin.PickPriority.MOD_SET); 
		case ShieldEmitter03_ID:
			return new PluginPick<ShipAIPlugin>(new TSC_ShieldEmitterAI(ship),CampaignPlugin.PickPriority.MOD_SET);
		case TSC_PD_drone_ShipID:
			return new PluginPick<ShipAIPlugin>(Global.getSettings().createDefaultShipAI(ship, conf1),CampaignPlugin.PickPriority.MOD_SET);
		case TSC_Combat_drone_ShipID:
			return new PluginPick<ShipAIPlugin>(Global.getSettings().createDefaultShipAI(ship, conf1),CampaignPlugin.PickPriority.MOD_SET);
		case TSC_Scout_drone_ShipID:
			return new PluginPick<ShipAIPlugin>(Global.getSettings().createDefaultShipAI(ship, conf1),CampaignPlugin.PickPriority.MOD_SET);
		case TSC_PD_dronepod_ShipID:
			return new PluginPick<ShipAIPlugin>(Global.getSettings().createDefaultShipAI(ship, conf2),CampaignPlugin.PickPriority.MOD_SET);		
		case TSC_Combat_dronepod_ShipID:
			return new PluginPick<ShipAIPlugin>(Global.getSettings().createDefaultShipAI(ship, conf2),CampaignPlugin.PickPriority.MOD_SET);	
		case TSC_Station_dronepod_ShipID:
			return new PluginPick<ShipAIPlugin>(Global.getSettings().createDefaultShipAI(ship, conf2),CampaignPlugin.PickPriority.MOD_SET);
		// Every hull not listed, including the one in TSC_Mine_drone_ShipID, reaches the null
		// return, so this plugin makes no pick for it.
		default: 
			break;

		}
		return null;
	}

}
