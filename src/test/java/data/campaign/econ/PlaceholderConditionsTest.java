/*
 * Checks that five market condition plugins, each added to one size-6 market, change no
 * accessibility, hazard or tariff modifier when applied and leave accessibility and hazard
 * unmodified after unapply.
 */
package data.campaign.econ;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.econ.BaseMarketConditionPlugin;
import org.junit.jupiter.api.Test;

class PlaceholderConditionsTest {
    @Test
    void attachToAMarketAndChangeNothing() {
        MarketAPI market = Global.getFactory().createMarket("arcon", "Arcon", 6);
        BaseMarketConditionPlugin[] plugins = {new TSC_DefensivePlatform(), new TSC_MobileShipyard(),
                new TSC_OrbitalRing(), new TSC_ShipbreakingCenter(), new TSC_UnderConstruction()};
        for (BaseMarketConditionPlugin plugin : plugins) {
            String id = plugin.getClass().getSimpleName();
            market.addCondition(id);
            // A nonzero hazard bonus is set so that a plugin passing it into the market's hazard
            // stat would fail the checks below.
            market.getFirstCondition(id).setHazardBonus(0.5f);
            plugin.init(market, market.getFirstCondition(id));
            plugin.apply(id);
            assertTrue(market.getAccessibilityMod().isUnmodified(), id);
            assertTrue(market.getHazard().isUnmodified(), id);
            assertTrue(market.getTariff().isUnmodified(), id);
            plugin.unapply(id);
            assertTrue(market.getAccessibilityMod().isUnmodified() && market.getHazard().isUnmodified(), id);
        }
        // Each condition id is its plugin's class name, so five distinct conditions remain after
        // unapply.
        assertEquals(5, market.getConditions().size());
    }
}
