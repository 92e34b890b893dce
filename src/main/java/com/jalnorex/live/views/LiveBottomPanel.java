package com.jalnorex.live.views;

import android.view.View;

/**
 * A panel that slides over the bottom of the room (tools, games). Back closes it before it
 * closes the room.
 */
public class LiveBottomPanel {

    private final View panel;

    public LiveBottomPanel(View panel) {
        this.panel = panel;
    }

    public void showPanel() {
        panel.setVisibility(View.VISIBLE);
    }

    public boolean isPanelShown() {
        return panel.getVisibility() == View.VISIBLE;
    }

    public void hidePanel() {
        panel.setVisibility(View.GONE);
    }
}
