/*
 * Maps a step's time fraction 0..1 to value progress. NONE and LINEAR both return t. Examples at
 * 0.5: QUAD_IN gives 0.25, QUAD_OUT gives 0.75, SINE_IN_OUT gives 0.5.
 */
package com.jalnorex.live.game.base.library.easing;

/**
 * How a tween's progress (0..1 of its time) maps to progress of its values.
 */
public enum Ease {
    NONE, LINEAR, SINE_IN, SINE_OUT, SINE_IN_OUT, QUAD_IN, QUAD_OUT;

    public float apply(float t) {
        switch (this) {
            case SINE_IN:
                return (float) (1 - Math.cos(t * Math.PI / 2));
            case SINE_OUT:
                return (float) Math.sin(t * Math.PI / 2);
            case SINE_IN_OUT:
                return (float) (-(Math.cos(Math.PI * t) - 1) / 2);
            case QUAD_IN:
                return t * t;
            case QUAD_OUT:
                return 1 - (1 - t) * (1 - t);
            default:
                return t;
        }
    }
}
