// Example: plays the host game's part once: loads the mod, starts a new game, prints the sector and asks for ship AIs.

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.PluginPick;
import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CustomCampaignEntityAPI;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MarketConditionAPI;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;

import data.scripts.CoalitionModPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives one pass of the plugin's lifecycle against a new settings object and sector. It then
 * prints the systems and markets that generation produced, and the ship AI the plugin picks for
 * four hull ids.
 */
public class StandInHost {
    public static void main(String[] args) {
        SettingsAPI settings = new SettingsAPI();
        // Any command-line arguments replace the default pair of enabled mod ids. The ids are
        // added before the settings are published and before any hook runs, so every hook sees the
        // same list.
        settings.getModManager().getEnabledModIds().addAll(args.length > 0 ? Arrays.asList(args) : Arrays.asList("lw_lazylib", "MagicLib"));
        // The hooks below take no settings or sector argument, so both must be published through
        // Global before the plugin is created.
        Global.setSettings(settings);
        SectorAPI sector = new SectorAPI();
        Global.setSector(sector);

        CoalitionModPlugin plugin = new CoalitionModPlugin();
        plugin.onApplicationLoad();
        // The hooks are called in the host's order. The true passed to onGameLoad is its new-game
        // flag, matching the new game started just above.
        plugin.onNewGame();
        plugin.onNewGameAfterProcGen();
        plugin.onGameLoad(true);

        for (StarSystemAPI system : sector.getStarSystems()) {
            System.out.println(system.getName());
            List<String> bodies = new ArrayList<>();
            List<String> stations = new ArrayList<>();
            for (SectorEntityToken entity : system.getAllEntities()) {
                if (entity instanceof PlanetAPI) bodies.add(entity.getName());
                // A fleet is listed only in station mode, as flagship hull id and faction, for
                // example "hullid (factionid)".
                if (entity instanceof CampaignFleetAPI && ((CampaignFleetAPI) entity).isStationMode()) {
                    stations.add(((CampaignFleetAPI) entity).getFlagship().getHullSpec().getHullId() + " (" + entity.getFactionId() + ")");
                }
                // Custom entities without a name are skipped. A fleet that is also a custom entity
                // would be listed twice.
                if (entity instanceof CustomCampaignEntityAPI && entity.getName() != null) stations.add(entity.getName());
            }
            // String.join on an empty list yields an empty string, so a system with no bodies
            // prints the label alone.
            System.out.println("  bodies: " + String.join(", ", bodies));
            System.out.println("  stations: " + String.join(", ", stations));
        }
        // Iterates the copy the economy returns, so printing cannot disturb the economy's own
        // market list.
        for (MarketAPI market : sector.getEconomy().getMarketsCopy()) {
            List<String> conditions = new ArrayList<>();
            for (MarketConditionAPI condition : market.getConditions()) conditions.add(condition.getId());
            List<String> submarkets = new ArrayList<>();
            for (SubmarketAPI submarket : market.getSubmarkets()) submarkets.add(submarket.getSpecId());
            System.out.println("Market " + market.getName() + ": " + market.getFactionId() + ", size " + market.getSize());
            System.out.println("  conditions: " + String.join(", ", conditions));
            System.out.println("  industries: " + String.join(", ", market.getIndustryIds()));
            System.out.println("  submarkets: " + String.join(", ", submarkets));
        }

        // Only the last id lacks the mod's TSC_ prefix. It shows what the plugin returns for a
        // hull that isn't its own.
        for (String hullId : new String[] {"TSC_Mod_ShieldEmitter01", "TSC_DroneCorvo", "TSC_DroneCorvoPod", "onslaught"}) {
            // The plugin gets a null fleet member and a ship built from the hull spec looked up by
            // id.
            PluginPick<ShipAIPlugin> pick = plugin.pickShipAI(null, new ShipAPI(settings.getHullSpec(hullId)));
            String picked = "no pick";
            // A pick whose plugin class lives under "data." is shown by simple class name. Any
            // other non-null pick is shown as the default AI with its armor-facing flag, and null
            // leaves "no pick".
            if (pick != null && pick.plugin.getClass().getName().startsWith("data.")) {
                picked = pick.plugin.getClass().getSimpleName() + " (" + pick.priority + ")";
            } else if (pick != null) {
                picked = "default AI, turnToFaceWithUndamagedArmor=" + pick.plugin.getConfig().turnToFaceWithUndamagedArmor + " (" + pick.priority + ")";
            }
            System.out.println("AI for " + hullId + ": " + picked);
        }
    }
}
