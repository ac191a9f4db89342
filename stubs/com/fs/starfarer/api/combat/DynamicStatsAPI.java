// Stand-in for the host game's API: stats looked up by id; values start at 1, bonuses at 0.
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

public class DynamicStatsAPI {
    private final Map<String, MutableStat> values = new HashMap<>();
    private final Map<String, MutableStat> mods = new HashMap<>();

    public MutableStat getStat(String id) {
        MutableStat stat = values.get(id);
        if (stat == null) {
            stat = new MutableStat(1f);
            values.put(id, stat);
        }
        return stat;
    }

    public float getValue(String id) { return getStat(id).getModifiedValue(); }

    public MutableStat getMod(String id) {
        MutableStat mod = mods.get(id);
        if (mod == null) {
            mod = new MutableStat(0f);
            mods.put(id, mod);
        }
        return mod;
    }
}
