/*
 * Per-object animation contract: update advances time, prepare sees the canvas and drawer size,
 * and apply fills an AnimParameter.
 */
package com.jalnorex.live.game.base.library;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

public interface Animator {
    void setLooping(boolean looping);

    void update(long animTime);

    void prepare(@NonNull Canvas canvas, float width, float height);

    void apply(@NonNull AnimParameter animParameter);

    AnimParameter getParameter();
}
