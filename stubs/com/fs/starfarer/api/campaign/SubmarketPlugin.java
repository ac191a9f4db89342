// Stand-in for the host game's API: a submarket's plugin, as the host calls it.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Highlights;

/**
 * The enums and DialogOption are the values passed between host and plugin: which way a transfer
 * goes, what a click opens, and the text and Script of each dialog choice.
 */
public interface SubmarketPlugin {
    enum TransferAction { PLAYER_BUY, PLAYER_SELL }

    enum OnClickAction { OPEN_SUBMARKET, SHOW_TEXT_DIALOG }

    class DialogOption {
        public final String text;
        public final Script action;

        public DialogOption(String text, Script action) {
            this.text = text;
            this.action = action;
        }
    }

    void init(SubmarketAPI submarket);
    CargoAPI getCargo();
    String getBuyVerb();
    String getSellVerb();
    float getTariff();
    boolean isFreeTransfer();
    boolean isParticipatesInEconomy();
    boolean isIllegalOnSubmarket(CargoStackAPI stack, TransferAction action);
    boolean isIllegalOnSubmarket(FleetMemberAPI member, TransferAction action);
    boolean isIllegalOnSubmarket(String commodityId, TransferAction action);
    String getIllegalTransferText(CargoStackAPI stack, TransferAction action);
    String getIllegalTransferText(FleetMemberAPI member, TransferAction action);
    OnClickAction getOnClickAction(CoreUIAPI ui);
    DialogOption[] getDialogOptions(CoreUIAPI ui);
    String getDialogText(CoreUIAPI ui);
    Highlights getDialogTextHighlights(CoreUIAPI ui);
    boolean isEnabled(CoreUIAPI ui);
    String getTooltipAppendix(CoreUIAPI ui);
    Highlights getTooltipAppendixHighlights(CoreUIAPI ui);
    void reportPlayerMarketTransaction(PlayerMarketTransaction transaction);
    void createTooltipAfterDescription(TooltipMakerAPI tooltip, boolean expanded);
}
