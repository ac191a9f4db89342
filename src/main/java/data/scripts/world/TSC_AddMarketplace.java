package data.scripts.world;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.MarketAPI;

import java.util.ArrayList;

public class TSC_AddMarketplace {

	/**
	 * Creates a market on the primary entity with the given conditions, industries and
	 * submarkets, joins it to the economy and hands it, with the faction, to the primary entity
	 * and to each connected entity. connectedEntities may be null.
	 */
	public static MarketAPI addMarketplace(String factionID, SectorEntityToken primaryEntity,
			ArrayList<SectorEntityToken> connectedEntities, String name, int size,
			ArrayList<String> marketConditions, ArrayList<String> industries,
			ArrayList<String> submarkets, float tariff) {
		MarketAPI market = Global.getFactory().createMarket(primaryEntity.getId() + "_market", name, size);
		market.setFactionId(factionID);
		market.setPrimaryEntity(primaryEntity);
		market.getTariff().modifyFlat("generator", tariff);

		for (String condition : marketConditions) {
			market.addCondition(condition);
		}
		for (String industry : industries) {
			market.addIndustry(industry);
		}
		for (String submarket : submarkets) {
			market.addSubmarket(submarket);
		}

		ArrayList<SectorEntityToken> entities = new ArrayList<>();
		entities.add(primaryEntity);
		if (connectedEntities != null) {
			market.getConnectedEntities().addAll(connectedEntities);
			entities.addAll(connectedEntities);
		}
		for (SectorEntityToken entity : entities) {
			entity.setMarket(market);
			entity.setFaction(factionID);
		}

		Global.getSector().getEconomy().addMarket(market, true);
		return market;
	}
}
