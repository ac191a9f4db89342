// Stand-in for the host game's API: a paragraph added to a tooltip.
package com.fs.starfarer.api.ui;

import java.awt.Color;

public class LabelAPI {
    private final String text;
    private final Color highlightColor;
    private final String[] highlights;
    private Color[] highlightColors;

    LabelAPI(String text, Color highlightColor, String[] highlights) {
        this.text = text;
        this.highlightColor = highlightColor;
        this.highlights = highlights;
    }

    public String getText() { return text; }
    public Color getHighlightColor() { return highlightColor; }
    public String[] getHighlights() { return highlights; }
    public Color[] getHighlightColors() { return highlightColors; }
    /**
     * Only stored here, whereas the game's label recolours its highlighted parts with these.
     */
    public void setHighlightColors(Color... colors) { highlightColors = colors; }
}
