// Stand-in for the host game's API: a faction and its standing with others, Neutral unless the host part sets it.
package com.fs.starfarer.api.campaign;

import java.util.HashMap;
import java.util.Map;

public class FactionAPI {
    private final String id;
    private final Map<String, RepLevel> relationships = new HashMap<>();

    public FactionAPI(String id) { this.id = id; }

    public String getId() { return id; }
    public String getDisplayName() { return id; }

    public RepLevel getRelationshipLevel(FactionAPI other) {
        RepLevel level = relationships.get(other.getId());
        return level != null ? level : RepLevel.NEUTRAL;
    }

    public void setRelationship(String otherId, RepLevel level) { relationships.put(otherId, level); }
}
