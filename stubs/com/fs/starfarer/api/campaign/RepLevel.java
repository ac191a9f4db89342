// Stand-in for the host game's API: standing levels from worst to best.
package com.fs.starfarer.api.campaign;

public enum RepLevel {
    HOSTILE("Hostile"), SUSPICIOUS("Suspicious"), NEUTRAL("Neutral"), FAVORABLE("Favorable"), FRIENDLY("Friendly");

    private final String displayName;

    RepLevel(String displayName) { this.displayName = displayName; }

    public String getDisplayName() { return displayName; }
    public boolean isAtWorst(RepLevel level) { return ordinal() >= level.ordinal(); }
}
