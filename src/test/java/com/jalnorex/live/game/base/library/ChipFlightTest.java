package com.jalnorex.live.game.base.library;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.jalnorex.live.game.base.ChipNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The chips of the in-room games: a bet's chip appears at the player's seat at 60% size,
 * waits its delay, then slides to its spot on the table; collected chips fly to the winner's spot
 * and the start and end of the flight are announced once each.
 */
@RunWith(RobolectricTestRunner.class)
public class ChipFlightTest {

    private final Bitmap chip = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);

    private AnimParameter at(ChipNode node, long time) {
        DisplayBase display = node;
        display.update(time);
        AnimParameter p = new AnimParameter();
        display.animator.apply(p);
        return p;
    }

    @Test
    public void betChipWaitsThenSlidesToItsSpot() {
        ChipNode node = new ChipNode(new PointF(0, 0), new PointF(100, 50), "10").setDelay(200);
        node.animateBitmap(chip);
        AnimParameter start = at(node, 1000);
        assertEquals(0f, start.x, 0.01f);
        assertEquals(0.6f, start.scaleX, 0.001f);
        assertEquals(0f, at(node, 1200).x, 0.01f);
        AnimParameter half = at(node, 1200 + ChipNode.moveDuration / 2);
        assertEquals(50f, half.x, 0.5f);
        assertEquals(25f, half.y, 0.5f);
        AnimParameter end = at(node, 1200 + ChipNode.moveDuration + 100);
        assertEquals(100f, end.x, 0.01f);
        assertEquals(50f, end.y, 0.01f);
    }

    @Test
    public void collectedChipAnnouncesStartAndEndOnce() {
        ChipNode node = new ChipNode(new PointF(0, 0), new PointF(100, 50), "10");
        node.animateBitmap(chip);
        List<String> calls = new ArrayList<>();
        node.animateCollect(new PointF(300, 300), new PointF(200, 400), () -> calls.add("start"), () -> calls.add("end"), 300L);
        at(node, 0);
        at(node, ChipNode.flyDuration / 2);
        AnimParameter target = at(node, ChipNode.flyDuration);
        assertEquals(300f, target.x, 0.01f);
        at(node, 10_000);
        at(node, 20_000);
        assertEquals("[start, end]", calls.toString());
    }
}
