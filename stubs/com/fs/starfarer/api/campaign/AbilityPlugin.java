// Stand-in for the host game's API: a fleet ability that can be switched on.
package com.fs.starfarer.api.campaign;

public class AbilityPlugin {
    private final String id;
    private boolean active;

    public AbilityPlugin(String id) { this.id = id; }

    public String getId() { return id; }
    public void activate() { active = true; }
    public boolean isActive() { return active; }
}
