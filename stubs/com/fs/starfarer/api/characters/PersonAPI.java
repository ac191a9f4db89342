// Stand-in for the host game's API: a person, such as a fleet's commander.
package com.fs.starfarer.api.characters;

public class PersonAPI {
    private final String factionId;
    private final MutableCharacterStatsAPI stats;

    public PersonAPI(String factionId, int level) {
        this.factionId = factionId;
        this.stats = new MutableCharacterStatsAPI(level);
    }

    public String getFactionId() { return factionId; }
    public MutableCharacterStatsAPI getStats() { return stats; }
}
