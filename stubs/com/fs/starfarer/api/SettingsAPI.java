// Stand-in for the host game's API: settings, sprites, colours and the hull data the host would load from its files.
package com.fs.starfarer.api;

import com.fs.starfarer.api.combat.ShipAIConfig;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class SettingsAPI {
    private final ModManagerAPI modManager = new ModManagerAPI();
    private final Map<String, ShipHullSpecAPI> hullSpecs = new HashMap<>();
    private final Map<String, HullModSpecAPI> hullModSpecs = new HashMap<>();
    private final Map<String, Color> colors = new HashMap<>();

    public ModManagerAPI getModManager() { return modManager; }

    public ClassLoader getScriptClassLoader() { return SettingsAPI.class.getClassLoader(); }

    public String getSpriteName(String category, String key) { return "graphics/" + category + "/" + key + ".png"; }

    /**
     * Only builds a path from category and key and loads nothing, while the game looks up the
     * sprite listed under that category and key.
     */
    public SpriteAPI getSprite(String category, String key) { return new SpriteAPI(getSpriteName(category, key)); }

    public Color getColor(String id) {
        Color color = colors.get(id);
        return color != null ? color : Color.WHITE;
    }

    public void setColor(String id, Color color) { colors.put(id, color); }

    /** Hull data the host would read from its files; an unknown id gets a plain spec named after it. */
    public ShipHullSpecAPI getHullSpec(String id) {
        ShipHullSpecAPI spec = hullSpecs.get(id);
        return spec != null ? spec : new ShipHullSpecAPI(id, id, ShipAPI.HullSize.FRIGATE, 0);
    }

    public void addHullSpec(ShipHullSpecAPI spec) { hullSpecs.put(spec.getHullId(), spec); }

    public HullModSpecAPI getHullModSpec(String id) {
        HullModSpecAPI spec = hullModSpecs.get(id);
        return spec != null ? spec : new HullModSpecAPI(id, "graphics/hullmods/" + id + ".png");
    }

    public void addHullModSpec(HullModSpecAPI spec) { hullModSpecs.put(spec.getId(), spec); }

    /** The host's own ship AI, built with the given configuration. */
    public ShipAIPlugin createDefaultShipAI(ShipAPI ship, final ShipAIConfig config) {
        final ShipwideAIFlags flags = new ShipwideAIFlags();
        // The game's default AI flies and fights the ship; here advance does nothing and
        // needsRefit is always false.
        return new ShipAIPlugin() {
            public void advance(float amount) { }
            public ShipwideAIFlags getAIFlags() { return flags; }
            public void forceCircumstanceEvaluation() { }
            public ShipAIConfig getConfig() { return config; }
            public void cancelCurrentManeuver() { }
            public boolean needsRefit() { return false; }
            public void setDoNotFireDelay(float amount) { }
        };
    }
}
