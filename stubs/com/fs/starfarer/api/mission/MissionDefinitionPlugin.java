// Stand-in for the host game's API: a mission's definition, called with the mission API.
package com.fs.starfarer.api.mission;

public interface MissionDefinitionPlugin {
    void defineMission(MissionDefinitionAPI api);
}
