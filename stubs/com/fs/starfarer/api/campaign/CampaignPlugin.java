// Stand-in for the host game's API: the priorities of a plugin pick.
package com.fs.starfarer.api.campaign;

public interface CampaignPlugin {
    enum PickPriority { MOD_SET }
}
