// Stand-in for the host game's API: an entity's memory of keys and values.
package com.fs.starfarer.api.campaign;

import java.util.HashMap;
import java.util.Map;

public class MemoryAPI {
    private final Map<String, Object> values = new HashMap<>();

    public void set(String key, Object value) { values.put(key, value); }
    public Object get(String key) { return values.get(key); }
    public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
}
