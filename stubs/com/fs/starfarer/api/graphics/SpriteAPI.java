// Stand-in for the host game's API: a sprite that records how it is set up and where it is drawn, without drawing.
package com.fs.starfarer.api.graphics;

import org.lwjgl.util.vector.Vector2f;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class SpriteAPI {
    private final String name;
    private final List<Vector2f> renderedAt = new ArrayList<>();
    private Color color = Color.WHITE;
    private float alphaMult = 1f, angle, width, height, centerX, centerY;
    private boolean additiveBlend;

    public SpriteAPI(String name) { this.name = name; }

    public String getName() { return name; }
    public void setAdditiveBlend() { additiveBlend = true; }
    public Color getColor() { return color; }
    public void setColor(Color color) { this.color = color; }
    public float getAlphaMult() { return alphaMult; }
    public void setAlphaMult(float alphaMult) { this.alphaMult = alphaMult; }
    public void setAngle(float angle) { this.angle = angle; }
    /**
     * Starts at 0 and changes only through setSize, whereas a sprite loaded by the game starts
     * with its image's size.
     */
    public float getWidth() { return width; }
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }
    public void renderAtCenter(float x, float y) { renderedAt.add(new Vector2f(x, y)); }
    public List<Vector2f> getRenderedAt() { return renderedAt; }
}
