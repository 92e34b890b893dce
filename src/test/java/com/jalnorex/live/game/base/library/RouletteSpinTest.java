package com.jalnorex.live.game.base.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalnorex.live.game.base.ChipNode;
import com.jalnorex.live.game.base.controller.RouletteController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The roulette: the wheel turns one lap plus the winning number's angle and tells the game
 * when it stops; a bet shows one chip per tens to ten-thousands unit on its table area.
 */
@RunWith(RobolectricTestRunner.class)
public class RouletteSpinTest {

    private RouletteTextureView table;
    private RouletteTextureView pan;
    private RouletteController controller;
    private int stops;

    @Before
    public void setUp() {
        table = new RouletteTextureView(RuntimeEnvironment.getApplication());
        pan = new RouletteTextureView(RuntimeEnvironment.getApplication());
        pan.setLayoutParams(new android.view.ViewGroup.LayoutParams(1, 1));
        controller = new RouletteController(table, pan);
        controller.setAnimationActionListener(() -> stops++);
        controller.prepare();
    }

    /**
     * Steps the animation by hand; the view's own frame timer is stopped so that it can't step it too, and a
     * frame it had already begun is waited for through the lock that its frames hold.
     */
    private AnimParameter at(DisplayBase display, long time) {
        pan.stopRendering();
        synchronized (pan) {
            display.update(0);
            display.update(time);
            AnimParameter p = new AnimParameter();
            display.animator.apply(p);
            return p;
        }
    }

    @Test
    public void wheelStopsOneLapPastTheNumberAndReportsTheStop() {
        controller.spinTo(26);
        assertEquals(View.VISIBLE, pan.getVisibility());
        DisplayBase wheel = pan.getDisplayList().get(0);
        assertEquals(360 + 14.48f - 6, at(wheel, 2500).rotation, 0.02f);
        assertEquals(1, stops);

        controller.spinTo(0);
        assertEquals(360 + 364.76f - 6, at(pan.getDisplayList().get(0), 2500).rotation, 0.02f);
    }

    @Test
    public void betBecomesOneChipPerUnitAndPausedGameIgnoresSpins() {
        View area = new View(RuntimeEnvironment.getApplication());
        area.layout(100, 100, 400, 400);
        controller.addDesktop(area, "3");
        int before = table.getDisplayList().size();
        controller.addChip(23456L, "3", null);
        int chips = 0;
        for (DisplayBase d : table.getDisplayList()) {
            if (d instanceof ChipNode) chips++;
        }
        assertEquals(2 + 3 + 4 + 5, chips);
        assertEquals(before + chips, table.getDisplayList().size());

        controller.pause();
        controller.spinTo(7);
        assertTrue(pan.getDisplayList().isEmpty());
    }

    @Test
    public void wheelWorksWhereTheDecimalMarkIsAComma() {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("in", "ID"));
        try {
            RouletteController local = new RouletteController(table, pan);
            local.prepare();
            local.spinTo(26);
            assertEquals(360 + 14.48f - 6, at(pan.getDisplayList().get(0), 2500).rotation, 0.02f);
        } finally {
            java.util.Locale.setDefault(before);
        }
    }
}
