/*
 * Checks the orbital ring market condition: applying it raises accessibility and hazard,
 * unapplying it removes both, and its tooltip shows the accessibility bonus. The condition is
 * attached to a size-6 market, and then apply, unapply and createTooltip are called in that order,
 * with one id shared by the first two.
 */
package data.scripts.campaign.conditions;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MarketConditionAPI;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import org.junit.jupiter.api.Test;

class TSC_OrbitalRing_ConditionTest {
    @Test
    void addsAccessibilityAndHazardWhileAppliedAndShowsTwentyPercent() {
        MarketAPI market = Global.getFactory().createMarket("arcon", "Arcon", 6);
        market.addCondition("TSC_orbital_ring");
        MarketConditionAPI condition = market.getFirstCondition("TSC_orbital_ring");
        // The hazard assertion below expects 1.25, which is this 0.25 added to a base of 1.
        condition.setHazardBonus(0.25f);
        TSC_OrbitalRing_Condition plugin = new TSC_OrbitalRing_Condition();
        plugin.init(market, condition);

        plugin.apply("ring");
        // An accessibility of 0.2 is the same bonus that the tooltip shows as "+20%".
        assertEquals(0.2f, market.getAccessibilityMod().getModifiedValue(), 1e-6f);
        assertEquals(1.25f, market.getHazard().getModifiedValue(), 1e-6f);
        // Unapply uses the same id as apply, so the modifiers added under that id are the ones
        // removed.
        plugin.unapply("ring");
        assertTrue(market.getAccessibilityMod().isUnmodified());
        assertTrue(market.getHazard().isUnmodified());

        TooltipMakerAPI tooltip = new TooltipMakerAPI();
        plugin.createTooltip(tooltip, false);
        LabelAPI para = tooltip.getEntries().get(0).label;
        // Only the percentage is highlighted; the paragraph opens with it and names the market.
        assertArrayEquals(new String[] {"+20%"}, para.getHighlights());
        assertTrue(para.getText().startsWith("+20%"));
        assertTrue(para.getText().contains("Arcon"));
    }
}
