/*
 * Timer task that draws one frame of its view; view must be set first.
 */
package com.jalnorex.live.game.base.library;

import java.util.TimerTask;

class FPSTextureViewDrawTask extends TimerTask {
    FPSTextureView view;

    @Override
    public void run() {
        view.drawFrame();
    }
}
