// Stand-in for the host game's API: an amount such as credits.
package com.fs.starfarer.api.util;

public class MutableValue {
    private float value;

    public float get() { return value; }
    public void set(float value) { this.value = value; }
    public void add(float amount) { value += amount; }
    public void subtract(float amount) { value -= amount; }
}
