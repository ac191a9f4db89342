// Stand-in for the host game's API: makes officers.
package com.fs.starfarer.api.impl.campaign.events;

import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.characters.PersonAPI;

public class OfficerManagerEvent {
    public static PersonAPI createOfficer(FactionAPI faction, int level, boolean allowNonDoctrinePersonality) {
        return new PersonAPI(faction.getId(), level);
    }
}
