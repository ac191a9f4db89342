// Stand-in for the host game's API: the campaign clock, ten real seconds to a day.
package com.fs.starfarer.api.campaign;

public class CampaignClockAPI {
    public static final float SECONDS_PER_DAY = 10f;

    public float convertToDays(float realSeconds) { return realSeconds / SECONDS_PER_DAY; }
}
