/*
 * Tests the fruit machine's view holder inside a bare Robolectric activity. Clicks go through real
 * views found by id, and stake totals are read back from the holder. The board's light is moved on
 * by idling the main looper. All tests but the last share one holder built in setUp. The last
 * builds its own GameFruitViewHolder against a CannedServer, so its balance comes from that canned
 * init reply.
 */
package com.jalnorex.live.game.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnorex.live.R;
import com.jalnorex.live.bean.game.GameFruitBetBean;
import com.jalnorex.main.CannedServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The fruit machine: stakes go on the fruits by the chosen step, at most 99000 a fruit, and
 * the light runs round the board until the result is known, then slows down and stops on it.
 */
@RunWith(RobolectricTestRunner.class)
public class FruitMachineTest {

    private GameFruitBaseViewHolder holder;
    private FrameLayout parent;

    /**
     * A missing id makes findViewById return null, and the click then fails with a
     * NullPointerException instead of passing silently.
     */
    private void click(int id) {
        parent.findViewById(id).performClick();
    }

    @Before
    public void setUp() {
        // setContentView attaches parent to the activity before the holder inflates its views into
        // it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
        holder = new GameFruitBaseViewHolder(activity, parent);
    }

    @Test
    public void stakesFollowTheStepAndTheCapAndUndoClearsThem() {
        // Staking on all fruits at once at the starting step gives a total of 80, the base the
        // later sums add to.
        click(R.id.im_all);
        assertEquals(80L, holder.getTotalBet());
        // Four presses of the step control move the shown step to 10,000, formatted with a
        // grouping comma.
        click(R.id.tv_ruby_up);
        click(R.id.tv_ruby_up);
        click(R.id.tv_ruby_up);
        click(R.id.tv_ruby_up);
        assertEquals("10,000", ((TextView) parent.findViewById(R.id.tv_ruby_balance)).getText().toString());
        // The first fruit is set straight to 95000, so one more step of 10000 would pass the 99000
        // cap. It stays at 95000 and only seven more stakes of 10000 are added: 80 + 70000 =
        // 70080.
        GameFruitBetBean bar = holder.getBetAdapter().getData().get(0);
        bar.setUserValue(95000L);
        click(R.id.im_all);
        assertEquals(95000L, bar.getUserValue());
        assertEquals(80L + 7 * 10000L, holder.getTotalBet());
        // Undo clears every stake, taking the total back to zero.
        click(R.id.im_undo);
        assertEquals(0L, holder.getTotalBet());
    }

    @Test
    public void lightRunsUntilTheResultThenStopsOnIt() {
        FruitDrawView board = parent.findViewById(R.id.fruit_view);
        List<String> events = new ArrayList<>();
        board.setOnLuckyDrawListener(new FruitDrawView.LuckyDrawListener() {
            public void start() { events.add("start"); }
            public void onSpinComplete() { events.add("slow"); }
            public void stop() { events.add("stop"); }
        });
        // With no result named, three idle seconds bring only the start event, because the light
        // keeps running without slowing.
        board.startSpin();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("start"), events);
        // Once index 17 is named, thirty idle seconds are enough for the slow-down and the stop,
        // in that order, ending on 17 with spinning over.
        board.spinTo(17);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(List.of("start", "slow", "stop"), events);
        assertEquals(17, board.getCurrentIndex());
        assertFalse(board.isSpinning());
    }

    @Test
    public void lightStopsOnTheResultNamedBeforeItsFirstStep() {
        // spinTo without an earlier startSpin still brings the light to rest on 17.
        FruitDrawView board = parent.findViewById(R.id.fruit_view);
        board.spinTo(17);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(17, board.getCurrentIndex());
    }

    @Test
    public void aRefusedRoundGivesTheStakeBackAndFreesGo() {
        // The canned init reply sets the balance to 1000. onMessage with a game id starts the
        // load, and the balance reading 1000 shows the reply has been applied.
        new CannedServer().answerPath("/rubygame/fruit/init", "{\"ruby\":1000}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        GameFruitViewHolder game = new GameFruitViewHolder(activity, box);
        game.onMessage("g1");
        CannedServer.until(() -> game.getBalance() == 1000L);
        // The round that follows is refused, so go must be enabled again and the stake returned,
        // leaving the balance at its starting 1000.
        box.findViewById(R.id.im_all).performClick();
        box.findViewById(R.id.im_go).performClick();
        CannedServer.until(() -> box.findViewById(R.id.im_go).isEnabled());
        assertTrue(box.findViewById(R.id.im_go).isEnabled());
        assertEquals(1000L, game.getBalance());
    }
}
