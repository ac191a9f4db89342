// Stand-in for the host game's API: the base of a submarket plugin, with its own cargo and plain defaults.
package com.fs.starfarer.api.impl.campaign.submarkets;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.CoreUIAPI;
import com.fs.starfarer.api.campaign.PlayerMarketTransaction;
import com.fs.starfarer.api.campaign.SubmarketPlugin;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Highlights;

public class BaseSubmarketPlugin implements SubmarketPlugin {
    protected SubmarketAPI submarket;
    protected MarketAPI market;
    private final CargoAPI cargo = new CargoAPI();

    public void init(SubmarketAPI submarket) {
        this.submarket = submarket;
        this.market = submarket.getMarket();
    }

    public CargoAPI getCargo() { return cargo; }
    public String getBuyVerb() { return "Buy"; }
    public String getSellVerb() { return "Sell"; }
    public float getTariff() { return market.getTariff().getModifiedValue(); }
    public boolean isFreeTransfer() { return false; }
    public boolean isParticipatesInEconomy() { return true; }
    public boolean isIllegalOnSubmarket(CargoStackAPI stack, TransferAction action) { return false; }
    public boolean isIllegalOnSubmarket(FleetMemberAPI member, TransferAction action) { return false; }
    public boolean isIllegalOnSubmarket(String commodityId, TransferAction action) { return false; }
    public String getIllegalTransferText(CargoStackAPI stack, TransferAction action) { return null; }
    public String getIllegalTransferText(FleetMemberAPI member, TransferAction action) { return null; }
    public OnClickAction getOnClickAction(CoreUIAPI ui) { return OnClickAction.OPEN_SUBMARKET; }
    public DialogOption[] getDialogOptions(CoreUIAPI ui) { return null; }
    public String getDialogText(CoreUIAPI ui) { return null; }
    public Highlights getDialogTextHighlights(CoreUIAPI ui) { return null; }
    public boolean isEnabled(CoreUIAPI ui) { return true; }
    public String getTooltipAppendix(CoreUIAPI ui) { return null; }
    public Highlights getTooltipAppendixHighlights(CoreUIAPI ui) { return null; }
    public void reportPlayerMarketTransaction(PlayerMarketTransaction transaction) { }
    public void createTooltipAfterDescription(TooltipMakerAPI tooltip, boolean expanded) { }
}
