// Stand-in for the host game's API: records each sound it is asked to play.
package com.fs.starfarer.api;

import org.lwjgl.util.vector.Vector2f;

import java.util.ArrayList;
import java.util.List;

public class SoundPlayerAPI {
    public static class PlayedSound {
        public final String id;
        public final float pitch, volume;
        public final Vector2f location;

        PlayedSound(String id, float pitch, float volume, Vector2f location) {
            this.id = id;
            this.pitch = pitch;
            this.volume = volume;
            this.location = new Vector2f(location);
        }
    }

    private final List<PlayedSound> played = new ArrayList<>();

    /**
     * Records the call instead of playing a sound, as the game would; velocity is ignored.
     */
    public void playSound(String id, float pitch, float volume, Vector2f location, Vector2f velocity) {
        played.add(new PlayedSound(id, pitch, volume, location));
    }

    public List<PlayedSound> getPlayed() { return played; }
}
