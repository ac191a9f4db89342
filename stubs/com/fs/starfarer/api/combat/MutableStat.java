// Stand-in for the host game's API: a stat with flat, percent and mult modifiers kept by id.
package com.fs.starfarer.api.combat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reapplying an id within one kind replaces its earlier value rather than stacking with it.
 */
public class MutableStat {
    private float baseValue;
    private final Map<String, Float> flat = new LinkedHashMap<>();
    private final Map<String, Float> percent = new LinkedHashMap<>();
    private final Map<String, Float> mult = new LinkedHashMap<>();

    public MutableStat(float baseValue) { this.baseValue = baseValue; }

    public void modifyFlat(String id, float value) { flat.put(id, value); }
    /**
     * desc is dropped here, while the game keeps it to label the modifier.
     */
    public void modifyFlat(String id, float value, String desc) { flat.put(id, value); }
    public void modifyPercent(String id, float value) { percent.put(id, value); }
    public void modifyMult(String id, float value) { mult.put(id, value); }

    public void unmodify(String id) {
        flat.remove(id);
        percent.remove(id);
        mult.remove(id);
    }

    /** (base + flat) x (1 + percent / 100) x each mult. */
    public float getModifiedValue() {
        float flatSum = 0f, percentSum = 0f, product = 1f;
        for (float f : flat.values()) flatSum += f;
        for (float p : percent.values()) percentSum += p;
        for (float m : mult.values()) product *= m;
        return (baseValue + flatSum) * (1f + percentSum / 100f) * product;
    }

    public float getBaseValue() { return baseValue; }
    public void setBaseValue(float value) { baseValue = value; }
    public boolean isUnmodified() { return flat.isEmpty() && percent.isEmpty() && mult.isEmpty(); }
}
