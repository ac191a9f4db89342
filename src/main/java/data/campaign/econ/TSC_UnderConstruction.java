/*
 * Market condition plugin whose apply and unapply both do nothing, so attaching it changes no
 * market values.
 */
package data.campaign.econ;

import com.fs.starfarer.api.impl.campaign.econ.BaseMarketConditionPlugin;

public class TSC_UnderConstruction extends BaseMarketConditionPlugin {
    @Override
    public void apply(String id) {

    }

    @Override
    public void unapply(String id) {

    }
}
