// Stand-in for the host game's API: a constellation of star systems with its name and age.
package com.fs.starfarer.api.impl.campaign.procgen;

import com.fs.starfarer.api.campaign.StarSystemAPI;

import java.util.ArrayList;
import java.util.List;

public class Constellation {
    public enum ConstellationType { NORMAL, NEBULA }

    private final ConstellationType type;
    private final StarAge age;
    private final List<StarSystemAPI> systems = new ArrayList<>();
    private ProcgenUsedNames.NamePick namePick;

    public Constellation(ConstellationType type, StarAge age) {
        this.type = type;
        this.age = age;
    }

    public ConstellationType getType() { return type; }
    public StarAge getAge() { return age; }
    public List<StarSystemAPI> getSystems() { return systems; }
    public void setNamePick(ProcgenUsedNames.NamePick namePick) { this.namePick = namePick; }
    public String getName() { return namePick != null ? namePick.nameWithRomanSuffixIfAny : null; }
}
