// Stand-in for the host game's API: a weapon's frame animation, keeping its frame and play state.
package com.fs.starfarer.api;

public class AnimationAPI {
    private final int numFrames;
    private final float frameRate;
    private int frame;
    private boolean playing;

    public AnimationAPI(int numFrames, float frameRate) {
        this.numFrames = numFrames;
        this.frameRate = frameRate;
    }

    public int getNumFrames() { return numFrames; }
    public float getFrameRate() { return frameRate; }
    public int getFrame() { return frame; }
    public void setFrame(int frame) { this.frame = frame; }
    public boolean isPlaying() { return playing; }
    public void play() { playing = true; }
    public void pause() { playing = false; }
}
