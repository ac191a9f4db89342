/*
 * Checks that addMarketplace, given null connected entities, still builds a market on the primary
 * planet. The test expects the market's connected list to stay empty, the planet to hold the
 * market and the planet's faction to be set.
 */
package data.scripts.world;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.*;
import com.fs.starfarer.api.campaign.*;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class TSC_AddMarketplaceTest {

    @Test
    void nullConnectedEntitiesLeaveTheMarketOnThePrimaryAlone() {
        // A fresh factory and sector in Global keep state from other tests out of this one.
        Global.setFactory(new FactoryAPI());
        Global.setSector(new SectorAPI());
        PlanetAPI planet = new PlanetAPI("p", "P", "barren", 100);
        // The arguments are faction, primary entity, null connected entities, name, size 3, three
        // empty lists and tariff 0.3.
        MarketAPI market = TSC_AddMarketplace.addMarketplace("pirates", planet, null, "P", 3, new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), 0.3f);

        assertTrue(market.getConnectedEntities().isEmpty());
        assertSame(market, planet.getMarket());
        assertEquals("pirates", planet.getFactionId());
    }
}
