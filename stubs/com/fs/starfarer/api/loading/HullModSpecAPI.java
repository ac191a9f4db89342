// Stand-in for the host game's API: a hull mod's data, its id and icon.
package com.fs.starfarer.api.loading;

import java.util.HashSet;
import java.util.Set;

public class HullModSpecAPI {
    private final String id;
    private final String spriteName;
    private final Set<String> tags = new HashSet<>();

    public HullModSpecAPI(String id, String spriteName) {
        this.id = id;
        this.spriteName = spriteName;
    }

    public String getId() { return id; }
    public String getSpriteName() { return spriteName; }
    public Set<String> getTags() { return tags; }
}
