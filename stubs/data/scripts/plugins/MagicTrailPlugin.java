// Stand-in for MagicLib's trail renderer: keeps the trail segments it is handed, by trail id, and draws nothing.
package data.scripts.plugins;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;

import org.lwjgl.util.vector.Vector2f;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagicTrailPlugin {
    public static class Segment {
        public final CombatEntityAPI linkedEntity;
        public final SpriteAPI sprite;
        public final Vector2f position;
        public final float angle, startSize, endSize, opacity, inDuration, mainDuration, outDuration, endSpeed, endAngularVelocity, textureScrollSpeed;
        public final Color startColor, endColor;

        Segment(CombatEntityAPI linkedEntity, SpriteAPI sprite, Vector2f position, float endSpeed, float angle,
                float endAngularVelocity, float startSize, float endSize, Color startColor, Color endColor, float opacity,
                float inDuration, float mainDuration, float outDuration, float textureScrollSpeed) {
            this.linkedEntity = linkedEntity;
            this.sprite = sprite;
            this.position = new Vector2f(position);
            this.endSpeed = endSpeed;
            this.angle = angle;
            this.endAngularVelocity = endAngularVelocity;
            this.startSize = startSize;
            this.endSize = endSize;
            this.startColor = startColor;
            this.endColor = endColor;
            this.opacity = opacity;
            this.inDuration = inDuration;
            this.mainDuration = mainDuration;
            this.outDuration = outDuration;
            this.textureScrollSpeed = textureScrollSpeed;
        }
    }

    /**
     * Segments stay here for good, whereas MagicLib fades out and removes each one after its in,
     * main and out durations.
     */
    private static final Map<Float, List<Segment>> trails = new HashMap<>();
    private static float lastId;

    public static float getUniqueID() { return ++lastId; }

    public static void AddTrailMemberAdvanced(CombatEntityAPI linkedEntity, float id, SpriteAPI sprite, Vector2f position,
                                              float startSpeed, float endSpeed, float angle, float startAngularVelocity,
                                              float endAngularVelocity, float startSize, float endSize, Color startColor,
                                              Color endColor, float opacity, float inDuration, float mainDuration,
                                              float outDuration, int blendModeSrc, int blendModeDest, float textureLoopLength,
                                              float textureScrollSpeed, Vector2f offsetVelocity, Object advancedOptions) {
        List<Segment> trail = trails.get(id);
        if (trail == null) {
            trail = new ArrayList<>();
            trails.put(id, trail);
        }
        // Start speed, start angular velocity, blend modes, texture loop length, offset velocity
        // and advanced options are dropped here, though MagicLib uses them to draw the trail.
        trail.add(new Segment(linkedEntity, sprite, position, endSpeed, angle, endAngularVelocity, startSize, endSize,
                startColor, endColor, opacity, inDuration, mainDuration, outDuration, textureScrollSpeed));
    }

    public static Map<Float, List<Segment>> getTrails() { return trails; }
}
