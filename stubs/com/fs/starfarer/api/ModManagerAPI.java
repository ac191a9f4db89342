// Stand-in for the host game's API: the set of enabled mod ids, filled by the host part.
package com.fs.starfarer.api;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModManagerAPI {
    private final Set<String> enabledModIds = new LinkedHashSet<>();

    public boolean isModEnabled(String modId) { return enabledModIds.contains(modId); }
    public Set<String> getEnabledModIds() { return enabledModIds; }
}
