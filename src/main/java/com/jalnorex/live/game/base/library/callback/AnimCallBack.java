package com.jalnorex.live.game.base.library.callback;

/**
 * Called when an animation reaches the point it was attached to.
 */
public interface AnimCallBack {
    void call();
}
