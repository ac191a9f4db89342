// Stand-in for the host game's API: a planet's look.
package com.fs.starfarer.api.campaign;

import java.awt.Color;

public class PlanetSpecAPI {
    private String glowTexture, cloudTexture;
    private Color glowColor;
    private boolean useReverseLightForGlow;
    private float tilt;

    public String getGlowTexture() { return glowTexture; }
    public void setGlowTexture(String texture) { glowTexture = texture; }
    public String getCloudTexture() { return cloudTexture; }
    public void setCloudTexture(String texture) { cloudTexture = texture; }
    public Color getGlowColor() { return glowColor; }
    public void setGlowColor(Color color) { glowColor = color; }
    public boolean isUseReverseLightForGlow() { return useReverseLightForGlow; }
    public void setUseReverseLightForGlow(boolean value) { useReverseLightForGlow = value; }
    public float getTilt() { return tilt; }
    public void setTilt(float tilt) { this.tilt = tilt; }

    PlanetSpecAPI copy() {
        PlanetSpecAPI copy = new PlanetSpecAPI();
        copy.glowTexture = glowTexture;
        copy.cloudTexture = cloudTexture;
        copy.glowColor = glowColor;
        copy.useReverseLightForGlow = useReverseLightForGlow;
        copy.tilt = tilt;
        return copy;
    }
}
