// Stand-in for the host game's API: the data behind a generated name.
package com.fs.starfarer.api.impl.campaign.procgen;

public class NameGenData {
    public final String name, parent;

    public NameGenData(String name, String parent) {
        this.name = name;
        this.parent = parent;
    }
}
