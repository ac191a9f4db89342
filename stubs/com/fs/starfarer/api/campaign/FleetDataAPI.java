// Stand-in for the host game's API: the members of a fleet or of a cargo's ship list.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.ArrayList;
import java.util.List;

public class FleetDataAPI {
    private final List<FleetMemberAPI> members = new ArrayList<>();

    public void addFleetMember(FleetMemberAPI member) { members.add(member); }
    public void removeFleetMember(FleetMemberAPI member) { members.remove(member); }
    public List<FleetMemberAPI> getMembersListCopy() { return new ArrayList<>(members); }
}
