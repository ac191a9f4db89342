// Stand-in for the host game's API: a person's level and skill levels.
package com.fs.starfarer.api.characters;

import java.util.LinkedHashMap;
import java.util.Map;

public class MutableCharacterStatsAPI {
    private final int level;
    private final Map<String, Float> skills = new LinkedHashMap<>();

    public MutableCharacterStatsAPI(int level) { this.level = level; }

    public int getLevel() { return level; }
    public void setSkillLevel(String skillId, float level) { skills.put(skillId, level); }
    public float getSkillLevel(String skillId) {
        Float level = skills.get(skillId);
        return level != null ? level : 0f;
    }
}
