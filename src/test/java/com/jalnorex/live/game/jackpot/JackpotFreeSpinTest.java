/*
 * Feeds GameJackpotInfo values straight into the slot's view holder and reads the go button's text
 * and enabled state back. onRewardFinished is called as if one spin's reward display had ended,
 * and the tests check what the holder does next. The second test sets a CannedServer to answer the
 * start path with an empty JSON array, a reply the holder cannot read as a spin.
 */
package com.jalnorex.live.game.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnorex.live.R;
import com.jalnorex.live.bean.game.GameJackpotInfo;
import com.jalnorex.main.CannedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The fruit slot: free spins from the server switch auto-play on at the free stake (21
 * lines), each free spin uses one up, and auto-play that free spins started ends with them.
 */
@RunWith(RobolectricTestRunner.class)
public class JackpotFreeSpinTest {

    @Test
    public void freeSpinsPlayAtTheFreeStakeAndEndTheirAutoPlay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        GameJackpotViewHolder holder = new GameJackpotViewHolder(activity, parent);
        TextView go = parent.findViewById(R.id.im_go);

        // The arguments are positional: the sixth, 0, is the balance and the seventh, 3, the
        // free-spin count. The total 1,050 equals 21 lines * 50.
        holder.bindJackpotInfo(new GameJackpotInfo(0L, 50, 0, null, null, 0L, 3, 0L, ""), false);
        assertEquals("FREE 3", go.getText().toString());
        assertEquals("1,050", ((TextView) parent.findViewById(R.id.tv_join_total)).getText().toString());
        assertTrue(holder.isAutoPlay());

        // Ending a reward uses one free spin up, and go stays disabled while auto-play runs.
        holder.onRewardFinished();
        assertEquals("FREE 2", go.getText().toString());
        assertFalse(go.isEnabled());

        // A free count of 0 with a balance of 1000 brings the label back to SPIN. It also ends the
        // auto-play that the free spins started.
        holder.bindJackpotInfo(new GameJackpotInfo(0L, 50, 0, null, null, 1000L, 0, 0L, ""), false);
        assertEquals("SPIN", go.getText().toString());
        assertFalse(holder.isAutoPlay());
        assertEquals(1000L, holder.getRuby());
    }

    @Test
    public void unreadableSpinAnswerLetsTheUserSpinAgain() {
        // The empty array stands where a spin result is expected, so the spin request fails.
        new CannedServer().answerPath("/rubygame/fruitLaBa/start", "[]");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        GameJackpotViewHolder holder = new GameJackpotViewHolder(activity, parent);
        TextView go = parent.findViewById(R.id.im_go);
        holder.bindJackpotInfo(new GameJackpotInfo(0L, 50, 0, null, null, 1000L, 0, 0L, ""), false);

        // go is disabled as soon as the spin is asked for, and the test then waits until the
        // failed answer enables it again.
        holder.onRewardFinished();
        assertFalse(go.isEnabled());
        CannedServer.until(go::isEnabled);
        assertTrue(go.isEnabled());
    }
}
