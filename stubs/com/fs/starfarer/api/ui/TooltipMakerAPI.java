// Stand-in for the host game's API: a tooltip that keeps, in order, the headings, paragraphs and image rows added to it.
package com.fs.starfarer.api.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class TooltipMakerAPI {
    /** A heading, a paragraph or an image row with the tooltip that holds its text. */
    public static class Entry {
        public final String kind;
        public final String text;
        public final LabelAPI label;
        public final TooltipMakerAPI image;
        public final float size;

        Entry(String kind, String text, LabelAPI label, TooltipMakerAPI image, float size) {
            this.kind = kind;
            this.text = text;
            this.label = label;
            this.image = image;
            this.size = size;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private final String spriteName;
    private final float imageSize;
    private TooltipMakerAPI pendingImage;

    public TooltipMakerAPI() { this(null, 0f); }

    private TooltipMakerAPI(String spriteName, float imageSize) {
        this.spriteName = spriteName;
        this.imageSize = imageSize;
    }

    public List<Entry> getEntries() { return entries; }
    public String getSpriteName() { return spriteName; }

    /** The text is a format: each %s takes the next highlight, and %% prints as %. */
    public LabelAPI addPara(String format, float pad, Color highlightColor, String... highlights) {
        LabelAPI label = new LabelAPI(String.format(format, (Object[]) highlights), highlightColor, highlights);
        entries.add(new Entry("para", label.getText(), label, null, pad));
        return label;
    }

    public void addSectionHeading(String text, Alignment alignment, float pad) {
        entries.add(new Entry("heading", text, null, null, pad));
    }

    public TooltipMakerAPI beginImageWithText(String spriteName, float imageSize) {
        pendingImage = new TooltipMakerAPI(spriteName, imageSize);
        return pendingImage;
    }

    public void addImageWithText(float pad) {
        entries.add(new Entry("image", pendingImage.spriteName, null, pendingImage, pendingImage.imageSize));
        pendingImage = null;
    }
}
