// Stand-in for the host game's API: anything placed in a campaign location, with its orbit, market, memory and tags.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SectorEntityToken {
    /** A drop added with addDropRandom. */
    public static class Drop {
        public final String group;
        public final int chances, value;

        Drop(String group, int chances, int value) {
            this.group = group;
            this.chances = chances;
            this.value = value;
        }
    }

    private static int nextId;

    private String id;
    private String name;
    private final String type;
    private String factionId;
    private float radius;
    private SectorEntityToken orbitFocus;
    private float orbitAngle, orbitRadius, orbitPeriod;
    private String customDescriptionId;
    private String interactionImage;
    private Float sensorProfile;
    private Boolean discoverable;
    private MarketAPI market;
    private Object customPluginParams;
    private final MemoryAPI memory = new MemoryAPI();
    private final Set<String> tags = new LinkedHashSet<>();
    private final List<Drop> drops = new ArrayList<>();
    private final Map<String, Object> customData = new HashMap<>();

    public SectorEntityToken(String id, String name, String type, String factionId) {
        this.id = id != null ? id : "entity_" + (++nextId);
        this.name = name;
        this.type = type;
        this.factionId = factionId;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public String getFactionId() { return factionId; }
    public void setFaction(String factionId) { this.factionId = factionId; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }

    public void setCircularOrbit(SectorEntityToken focus, float angle, float orbitRadius, float orbitDays) {
        orbitFocus = focus;
        orbitAngle = angle;
        this.orbitRadius = orbitRadius;
        orbitPeriod = orbitDays;
    }

    public void setCircularOrbitPointingDown(SectorEntityToken focus, float angle, float orbitRadius, float orbitDays) {
        // The game also turns the entity to face its focus; here this is a plain circular orbit.
        setCircularOrbit(focus, angle, orbitRadius, orbitDays);
    }

    public void setCircularOrbitWithSpin(SectorEntityToken focus, float angle, float orbitRadius, float orbitDays, float minSpin, float maxSpin) {
        // minSpin and maxSpin are ignored, so the entity gets no spin, unlike the game, which
        // spins it at a rate within that range.
        setCircularOrbit(focus, angle, orbitRadius, orbitDays);
    }

    public SectorEntityToken getOrbitFocus() { return orbitFocus; }
    public float getCircularOrbitAngle() { return orbitAngle; }
    public float getCircularOrbitRadius() { return orbitRadius; }
    public float getCircularOrbitPeriod() { return orbitPeriod; }

    public String getCustomDescriptionId() { return customDescriptionId; }
    public void setCustomDescriptionId(String id) { customDescriptionId = id; }
    public String getInteractionImage() { return interactionImage; }
    public void setInteractionImage(String category, String key) { interactionImage = category + "/" + key; }
    public Float getSensorProfile() { return sensorProfile; }
    public void setSensorProfile(Float profile) { sensorProfile = profile; }
    public Boolean getDiscoverable() { return discoverable; }
    public void setDiscoverable(Boolean discoverable) { this.discoverable = discoverable; }
    public MarketAPI getMarket() { return market; }
    public void setMarket(MarketAPI market) { this.market = market; }
    public Object getCustomPluginParams() { return customPluginParams; }
    void setCustomPluginParams(Object params) { customPluginParams = params; }
    public MemoryAPI getMemoryWithoutUpdate() { return memory; }
    public void addTag(String tag) { tags.add(tag); }
    public Set<String> getTags() { return tags; }
    public void addDropRandom(String group, int chances, int value) { drops.add(new Drop(group, chances, value)); }
    public List<Drop> getDrops() { return drops; }
    public Map<String, Object> getCustomData() { return customData; }
}
