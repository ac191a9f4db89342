// Stand-in for the host game's API: settings for the host's default ship AI.
package com.fs.starfarer.api.combat;

public class ShipAIConfig {
    public boolean alwaysStrafeOffensively;
    public boolean backingOffWhileNotVentingAllowed = true;
    public boolean turnToFaceWithUndamagedArmor;
    public boolean burnDriveIgnoreEnemies;
    public String personalityOverride;
}
