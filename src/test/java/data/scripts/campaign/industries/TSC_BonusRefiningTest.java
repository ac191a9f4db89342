/*
 * Tests the bonus refining industry on a size-6 market: its demand for heavy machinery, ore and
 * rare ore, and its supply of metals and rare metals. supplyInputs sets how much of each input the
 * market has and then runs init and apply again, so a test can call it a second time to recompute
 * with new amounts.
 */
package data.scripts.campaign.industries;

import static com.fs.starfarer.api.impl.campaign.ids.Commodities.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import org.junit.jupiter.api.Test;

class TSC_BonusRefiningTest {
    private final MarketAPI market = Global.getFactory().createMarket("arcon", "Arcon", 6);
    private final TSC_BonusRefining refining = new TSC_BonusRefining();

    private void supplyInputs(int machinery, int ore, int rareOre) {
        market.setAvailable(HEAVY_MACHINERY, machinery);
        market.setAvailable(ORE, ore);
        market.setAvailable(RARE_ORE, rareOre);
        refining.init("tsc_refining", market);
        refining.apply();
    }

    @Test
    void demandsAndSuppliesByMarketSizeAndUnappliesAll() {
        // With every input fully available, demand is 4, 8 and 6 and supply is 6 metals and 4 rare
        // metals.
        supplyInputs(4, 8, 6);
        assertEquals(4, refining.getDemand(HEAVY_MACHINERY));
        assertEquals(8, refining.getDemand(ORE));
        assertEquals(6, refining.getDemand(RARE_ORE));
        assertEquals(6, refining.getSupply(METALS));
        assertEquals(4, refining.getSupply(RARE_METALS));
        // The industry can never be built by the player and is hidden rather than shown as
        // unavailable.
        assertFalse(refining.isAvailableToBuild());
        assertFalse(refining.showWhenUnavailable());

        refining.unapply();
        for (String id : new String[] {HEAVY_MACHINERY, ORE, RARE_ORE, METALS, RARE_METALS}) {
            // After unapply, every demand and supply must be zero; the commodity id is the failure
            // message.
            assertEquals(0, refining.getDemand(id) + refining.getSupply(id), id);
        }
    }

    @Test
    void eachOutputIsCutByTheWorstDeficitAmongItsOwnInputs() {
        // Ore at 5 of 8 is 3 short and rare ore at 5 of 6 is 1 short. Metals fall from 6 to 3 and
        // rare metals from 4 to 3, so each output loses its own worst shortfall and ore does not
        // limit rare metals.
        supplyInputs(4, 5, 5);
        assertEquals(3, refining.getSupply(METALS));
        assertEquals(3, refining.getSupply(RARE_METALS));

        // Machinery at 2 of 4 is now 2 short. Metals still lose the ore shortfall of 3, while rare
        // metals lose 2 and fall to 2, the machinery gap being the larger of their two inputs.
        supplyInputs(2, 5, 5);
        assertEquals(3, refining.getSupply(METALS));
        assertEquals(2, refining.getSupply(RARE_METALS));
    }

    @Test
    void suppliesNothingWhenNotFunctional() {
        // When not functional the industry supplies nothing but still demands its full inputs.
        refining.setFunctional(false);
        supplyInputs(4, 8, 6);
        assertEquals(0, refining.getSupply(METALS));
        assertEquals(0, refining.getSupply(RARE_METALS));
        assertEquals(8, refining.getDemand(ORE));
    }
}
