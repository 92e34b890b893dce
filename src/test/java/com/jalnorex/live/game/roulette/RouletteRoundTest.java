package com.jalnorex.live.game.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnorex.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A roulette round: the pools of the eight bet areas only grow within a round, an accepted
 * bet of the user's own sets the balance the server sent, and repeating the last round needs a
 * saved stake that the balance covers.
 */
@RunWith(RobolectricTestRunner.class)
public class RouletteRoundTest {

    private GameRouletteViewHolder holder;
    private FrameLayout parent;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
        holder = new GameRouletteViewHolder(activity, parent);
        // the bet areas are measured and handed to the wheel after the first layout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private JSONObject accepted(long bet, long ruby) {
        JSONObject reply = new JSONObject();
        reply.put("result", 2000);
        reply.put("type", 2);
        reply.put("bet", bet);
        reply.put("allBet", 600L);
        reply.put("ruby", ruby);
        reply.put("gid", "g1");
        return reply;
    }

    @Test
    public void poolsOnlyGrowAndAnAcceptedBetSetsTheBalance() {
        JSONObject allBets = new JSONObject();
        allBets.put("roulette2", 500L);
        holder.onAllBet(allBets);
        allBets.put("roulette2", 300L);
        holder.onAllBet(allBets);
        assertEquals(500L, holder.getNodeBeans().get(2).getAllBet());

        holder.onBetResult(accepted(100L, 900L));
        assertEquals("900", ((TextView) parent.findViewById(R.id.tv_silver_coin)).getText().toString());
        assertEquals(600L, holder.getNodeBeans().get(2).getAllBet());
        assertFalse(holder.isNoBet(true));
    }

    @Test
    public void repeatingTheLastRoundNeedsASavedStakeWithinTheBalance() {
        assertFalse(holder.hasEnoughCoin());
        holder.onBetResult(accepted(100L, 900L));
        holder.resetBets();
        assertTrue(holder.hasEnoughCoin());
        holder.setRuby(50L);
        assertFalse(holder.hasEnoughCoin());
    }
}
