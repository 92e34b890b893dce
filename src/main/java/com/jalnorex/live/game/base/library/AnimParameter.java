package com.jalnorex.live.game.base.library;

/**
 * Where and how a display object is drawn in one frame: position, opacity (0-255), scale and
 * rotation (degrees).
 */
public class AnimParameter {
    public float x;
    public float y;
    public int alpha = 255;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float rotation;

    public void set(AnimParameter other) {
        x = other.x;
        y = other.y;
        alpha = other.alpha;
        scaleX = other.scaleX;
        scaleY = other.scaleY;
        rotation = other.rotation;
    }
}
